/*
 * Shows the cities under one id as an alphabetically grouped list with a side letter strip, and
 * opens SelectAreaAct for the city tapped. addCity reads the city records from JSON cached in
 * shared preferences, or parses the cityNew.csv asset when nothing is cached. It keeps the cities
 * whose id starts with the three-character id in the intent, and init builds the grouped rows and
 * wires both lists. The screen stays open beneath SelectAreaAct and finishes when the
 * "action_colose_address" broadcast sent after a pick arrives, or on "action_update_login".
 */
package mobi.evvibex.seikoeyes.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import mobi.evvibex.commonlib.util.SharedPreferencesHelper;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.adapter.CityAdapter;
import mobi.evvibex.seikoeyes.base.BaseActivity;
import mobi.evvibex.seikoeyes.entity.City;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class SelectCity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.listView1)
    ListView listView1;
    @Bind(R.id.listView2)
    ListView listView2;

    /**
     * Sets the group order for init and the codes that onItemClick treats as header rows.
     */
    String[] letter = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    String[] cityLetter;
    String[] cityName;
    String[] cityId;
    /**
     * Letters that have at least one city, in alphabetical order; positions in listView2 index
     * this list.
     */
    List<String> listA = new ArrayList<String>();
    /**
     * Rows for listView1: a header City whose code is the letter, then one City with code "0" for
     * each city in that group.
     */
    List<City> letterToCity = new ArrayList<>();
    CityAdapter adpter;
    City[] sc;

    private Context context;

    private final String mPageName = "SelectCityAct";

    private List<City> shengList = new ArrayList<>();
    private List<City> cityList = new ArrayList<>();
    private List<City> areaList = new ArrayList<>();
    private List<City> newCityList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_select_city);
        ButterKnife.bind(this);
        setTitle("选择城市");

        // Set before addCity; init and LetterAdapter use it as the context for the adapter and
        // inflater.
        context = this;
        addCity();
        // SelectAreaAct sends this action after an area is chosen, so this screen closes with it.
        // Both receivers are unregistered in onDestroy.
        registerReceiver(receiver, new IntentFilter("action_colose_address"));
        registerReceiver(receiver1, new IntentFilter("action_update_login"));
    }

    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        unregisterReceiver(receiver1);
    }

    /**
     * For each letter A–Z it scans all of sc. The first match adds a header row and appends the
     * letter to listA, and every match adds an item row, so each group keeps cityList order.
     * Example: codes Z, B, B give B-header, B, B, Z-header, Z and listA [B, Z].
     */
    private void init() {
        int le = letter.length;
        int jc = sc.length;
        for (int i = 0; i < le; i++) {
            boolean f = true;
            String no = letter[i];
            for (int j = 0; j < jc; j++) {
                if (no.equals(sc[j].code)) {
                    if (f) {
                        letterToCity.add(new City(no, "", ""));
                        listA.add(no);
                        f = false;
                    }
                    letterToCity.add(new City("0", sc[j].id, sc[j].name));
                }
            }
        }
        adpter = new CityAdapter(context, letterToCity,
                listA);
        listView1 = findViewById(R.id.listView1);
        listView1.setAdapter(adpter);
        listView1.setOnItemClickListener(this);

        listView2 = findViewById(R.id.listView2);
        listView2.setAdapter(new LetterAdapter());
        listView2.setOnItemClickListener(this);
        adpter.notifyDataSetChanged();
    }

    /**
     * Splits the joined CSV text at doubled quotes. These appear where one record's closing quote
     * meets the next record's opening quote, because getJson drops line breaks. Each branch
     * restores the quote that the split removed.
     */
    public List StirngToMap(String temp){
        List<City> list = new ArrayList<>();
        String newStr1[] = temp.split("\"\"");
        for (int i = 0; i < newStr1.length; i++) {
            StringBuilder sb = new StringBuilder();
            if(i==0){
                sb.append(newStr1[i]).append("\"");
            }else if(i<newStr1.length-1){
                sb.append("\"").append(newStr1[i]).append("\"");
            }else{
                sb.append("\"").append(newStr1[i]);
            }

            String newST2[] = sb.toString().split(",");
            // Strips one character from each end. Example: "130" (5 chars) becomes 130" and then
            // its first 3 characters, 130.
            String id = newST2[0].substring(1,newST2[0].length()).substring(0,newST2[0].length()-2);
            String name = newST2[1].substring(1,newST2[1].length()).substring(0,newST2[1].length()-2);
            City city = new City();
            city.id = id;
            city.name = name;
            // Ids of 3 characters go to shengList, 6 to cityList and others to areaList. The
            // prefix filters in addCity and in SelectAreaAct rely on this length split.
            if(city.id.length()==3){
               shengList.add(city);
            }else if(city.id.length()==6){
                cityList.add(city);
            }else{
                areaList.add(city);
            }
            list.add(city);
        }
        String jsonStringSheng = new Gson().toJson(shengList);
        String jsonStringCity = new Gson().toJson(cityList);
        String jsonStringArea = new Gson().toJson(areaList);
        // SelectAreaAct reads and writes the same keys, so one parse serves both screens on later
        // runs.
        SharedPreferencesHelper.saveString("sheng",jsonStringSheng);
        SharedPreferencesHelper.saveString("cityString",jsonStringCity);
        SharedPreferencesHelper.saveString("areaString",jsonStringArea);
        return list;
    }

    /**
     * 读取assets中cityNew.csv的全部内容，读取失败时返回空串
     *
     * @param context 用于获取assets
     * @return String
     */
    public static String getJson(Context context) {
        StringBuilder sb = new StringBuilder();
        AssetManager am = context.getAssets();
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(am
                    .open("cityNew.csv")));
            String next = "";
            // Lines are joined with no separator, which produces the doubled quotes that
            // StirngToMap splits on.
            while (null != (next = br.readLine())) {
                sb.append(next);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Content read before a failure is dropped, so callers get the whole file or "".
            sb.delete(0, sb.length());
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString().trim();
    }
    public void addCity() {

        String cityString = SharedPreferencesHelper.getString("cityString");
        // A null or empty cached value both count as no cache.
        if (TextUtils.isEmpty(cityString)) {
            StirngToMap(getJson(getApplication()));
        }else {
            Gson gson = new Gson();
            // In this branch shengList and areaList stay empty; only cityList is read below.
            cityList = gson.fromJson(cityString,new TypeToken<List<City>>(){}.getType());
        }

        // The intent must carry this id, since id.equals is called on it. A city matches when the
        // first three characters of its id equal it.
        String id = getIntent().getStringExtra("id");
        for(int j = 0; j < cityList.size();j++){

            if(id.equals(cityList.get(j).id.substring(0,3))){
                newCityList.add(cityList.get(j));
            }
        }

        cityName = new String[newCityList.size()];
        cityLetter = new String[newCityList.size()];
        cityId = new String[newCityList.size()];
        sc = new City[newCityList.size()];
        for (int i = 0; i < newCityList.size(); i++) {
            // The computed letter goes in as the first argument, which init compares with code.
            City city = new City(getFirstBigWord(newCityList.get(i).name).toString(),newCityList.get(i).id, newCityList.get(i).name);
            sc[i] = city;
        }
        init();
    }

    /**
     * Only 重 is overridden here, so 重庆 gives C. Any other name takes the first letter of the first
     * uppercase pinyin reading of its first character, or that character uppercased when it has no
     * Chinese reading, so "abc" gives "A".
     */
    public static String getFirstBigWord(String word) {
        // 多音字开头的城市名，首字母单独指定
        if ("重".equals("" + word.charAt(0))) {
            return "C";
        }

        // 将汉字转换为汉语拼音
        String pingyin[] = null;

        if (word == null || word.equals("")) {
            return null;
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        // 输出设置为大写
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);

        try {
            // 转换为汉语拼音数组
            pingyin = PinyinHelper.toHanyuPinyinStringArray(word.charAt(0),
                    format);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        if (pingyin == null) {
            return ("" + word.charAt(0)).toUpperCase();
        } else {
            return "" + pingyin[0].charAt(0);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int options, long id) {
        switch (parent.getId()) {
            case R.id.listView1:
                // Header rows have a letter as code; tapping one does nothing.
                boolean is = true;
                for (int i = 0; i < letter.length; i++) {
                    if (letter[i].equals(letterToCity.get(options).code)) {
                        is = false;
                        break;
                    }
                }
                if (is) {
                    Intent intent = new Intent(getApplication(), SelectAreaAct.class);
                    // id and name identify the tapped city. ids and names pass this screen's own
                    // id and name extras down, and SelectAreaAct puts them into its result
                    // broadcast.
                    intent.putExtra("id", letterToCity.get(options).id);
                    intent.putExtra("name", letterToCity.get(options).name);
                    intent.putExtra("ids", getIntent().getStringExtra("id"));
                    intent.putExtra("names", getIntent().getStringExtra("name"));
                    startActivity(intent);
                }
                break;

            case R.id.listView2:
                // Jumps to the tapped letter's header, the first row whose code equals that
                // letter. With listA [B, Z], tapping Z selects row 3.
                for (int i = 0; i < letterToCity.size(); i++) {
                    if (listA.get(options).equals(letterToCity.get(i).code)) {
                        listView1.setSelection(i);
                        break;
                    }
                }
                break;
        }

    }

    /**
     * Side letter list backed by listA; getView inflates a fresh row on each call.
     */
    class LetterAdapter extends BaseAdapter {

        @Override
        public int getCount() {

            return listA.size();
        }

        @Override
        public Object getItem(int position) {

            return listA.get(position);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.letter_list, null);
            TextView letterText = convertView
                    .findViewById(R.id.letterListTextView);
            letterText.setText(listA.get(position));
            letterText.setTextColor(getResources().getColor(R.color.blue));
            return convertView;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page name is used in start and end so the two calls pair up.
        MobclickAgent.onPageStart("选择城市"); //统计页面
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("选择城市");
        MobclickAgent.onPause(this);

    }

    /**
     * Finishes this screen when SelectAreaAct broadcasts the chosen area.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
                finish();
        }
    };
    private BroadcastReceiver receiver1= new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
}
