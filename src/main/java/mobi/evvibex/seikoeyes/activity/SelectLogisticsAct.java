/*
 * Shows provinces grouped under their initial letter beside a list of letters for jumping, and
 * opens SelectCity with the tapped province's id and name. addCity loads the provinces from
 * SharedPreferences. On first use it instead parses the cityNew.csv asset through getJson and
 * StirngToMap, which also caches city and area lists. It then derives each province's initial with
 * getFirstBigWord and calls init, which builds letterToCity and listA to back the two adapters. An
 * address-close broadcast and a login-update broadcast each close the screen.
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

public class SelectLogisticsAct extends BaseActivity implements AdapterView.OnItemClickListener {

    // 26个字母
    String[] letter = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X",
            "Y", "Z"};
    @Bind(R.id.listView1)
    ListView listView1;
    @Bind(R.id.listView2)
    ListView listView2;
    String[] cityName;
    String[] cityId;
    String[] cityLetter;
    /**
     * Provinces with their upper-case initial as code. addCity fills it and init reads it.
     */
    City[] sc;
    CityAdapter adpter;
    /**
     * Letters that have at least one province, in A to Z order. This backs the letter list.
     */
    List<String> listA = new ArrayList<String>();
    /**
     * Flat rows for the province list: a header row per letter whose code is that letter, followed
     * by that letter's provinces with code "0".
     */
    List<City> letterToCity = new ArrayList<City>();
    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_select_city);
        ButterKnife.bind(this);
        context=this;
        setTitle("选择省份");
        addCity();
        registerReceiver(receiver,new IntentFilter("action_colose_address"));
        registerReceiver(receiver1,new IntentFilter("action_update_login"));
    }
    @Override
    public void clickLeft() {
        super.clickLeft();
        finish();
    }
    private void init() {

        // 将同一个字母的市放在一个集合里面
        for (int i = 0; i < letter.length; i++) {
            String llt = letter[i];
            boolean flag = false;
            // Each letter scans all provinces, so rows come out sorted by letter while provinces
            // sharing a letter keep shengList order. For example, initials B, C, B for p1, p2, p3
            // give the rows B, p1, p3, C, p2 and listA B, C. An initial outside A to Z gets no
            // row.
            for (int n = 0; n < sc.length; n++) {
                if (llt.equals(sc[n].code)) {
                    // flag makes the header row and the listA entry appear once per letter, and
                    // only when some province matches.
                    if (!flag) {
                        City city = new City(llt, "", "");
                        letterToCity.add(city);
                        listA.add(llt);
                        flag = true;
                    }
                    // Code "0" marks a selectable province. onItemClick tells headers apart by
                    // checking the code against the letters.
                    City city = new City("0", sc[n].id, sc[n].name);
                    letterToCity.add(city);
                }
            }
        }

        adpter = new CityAdapter(getApplicationContext(), letterToCity, listA);
        listView1 = this.findViewById(R.id.listView1);
        listView1.setAdapter(adpter);
        listView1.setOnItemClickListener(this);

        listView2 = this.findViewById(R.id.listView2);
        listView2.setAdapter(new LetterAdapter());
        listView2.setOnItemClickListener(this);
        adpter.notifyDataSetChanged();

    }
    private final String mPageName = "SelectCityAct";
    private List<City> shengList = new ArrayList<>();
    private List<City> cityList = new ArrayList<>();
    private List<City> areaList = new ArrayList<>();
    private List<City> newCityList = new ArrayList<>();

    // 解析地区字符串，按级别缓存省、市、区列表
    public List StirngToMap(String regionString) {

        List regionMap = new ArrayList();
        // Records arrive as quoted pairs run together with no separator, such as
        // "110","X""120","Y". Splitting on two quotes cuts between records and removes one quote
        // from each side of the cut.
        String[] strArray = regionString.split("\"\"");

        // Restores the lost quotes. The first piece gets a trailing quote and middle pieces get
        // both. The last piece gets only a leading quote, because its closing quote was never
        // split off.
        for (int i = 0; i < strArray.length; i++) {
            StringBuilder builder = new StringBuilder();
            if (i == 0) {
                builder.append(strArray[i]).append("\"");
            } else if (i < strArray.length - 1) {
                builder.append("\"").append(strArray[i]).append("\"");
            } else {
                builder.append("\"").append(strArray[i]);
            }
            String[] childStrArray = builder.toString().split(",");
            // Takes the text inside the quotes. For "110", the first substring gives 110" and
            // cutting at the original length minus 2 leaves 110. The name field is trimmed the
            // same way.
            String key = childStrArray[0].substring(1,
                    childStrArray[0].length()).substring(0,
                    childStrArray[0].length() - 2);
            String name = childStrArray[1].substring(1, childStrArray[1]
                    .length()).substring(0, childStrArray[1].length() - 2);
            City city=new City();
            city.id=key;
            city.name=name;
            // Id length decides the level: 3 characters is a province, 6 is a city, and anything
            // else is an area.
            if (city.id.length()==3){
                shengList.add(city);
            } else if (city.id.length()==6){
                cityList.add(city);
            }else{
                areaList.add(city);
            }
            regionMap.add(city);
        }
        String shengString = new Gson().toJson(shengList);
        String cityString = new Gson().toJson(cityList);
        String areaString = new Gson().toJson(areaList);
        // The three lists are cached as JSON so later visits skip the CSV. addCity checks only the
        // sheng key.
        SharedPreferencesHelper.saveString("sheng",shengString);
        SharedPreferencesHelper.saveString("cityString",cityString);
        SharedPreferencesHelper.saveString("areaString",areaString);
        return regionMap;
    }

    /**
     * Reads cityNew.csv from assets and joins its lines with nothing between them, which is the
     * shape StirngToMap splits on. On a read error it returns an empty string. The reader is
     * closed either way.
     */
    public static String getJson(Context context) {
        StringBuilder sb = new StringBuilder();
        AssetManager am = context.getAssets();
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(am.open(
                    "cityNew.csv")));
            String next = "";
            while (null != (next = br.readLine())) {
                sb.append(next);
            }
        } catch (IOException e) {
            e.printStackTrace();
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

    /**
     * Parsing the CSV fills shengList as it goes, so both branches leave shengList ready for
     * building sc.
     */
    public void addCity() {
        String shengString = SharedPreferencesHelper.getString("sheng");
        if (TextUtils.isEmpty(shengString)){
            String json = getJson(context);
            StirngToMap(json);
        }else{
            shengList = new Gson().fromJson(shengString, new TypeToken<List<City>>() {
            }.getType());
        }

        cityName = new String[shengList.size()];
        cityLetter = new String[shengList.size()];
        cityId = new String[shengList.size()];
        sc = new City[shengList.size()];

        for (int i = 0; i < shengList.size(); i++) {
            // Each province becomes a City whose code is the upper-case initial of its name.
            City city = new City(getFirstBigWord(shengList.get(i).name).toString(), shengList.get(i).id, shengList.get(i).name);
            sc[i] = city;
        }
        init();
    }

    /**
     * 获得字符串的首字母
     */
    public static String getFirstBigWord(String str) {
        // A name starting with 重 is given C directly, without the pinyin lookup that would
        // otherwise take the first reading returned.
        if("重".equals(""+str.charAt(0))){
            return "C";
        }
        String[] pinyinArray = null;
        if (str == null || str.equals("")) {
            return null;
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE); // 设置大小写格式
        try {
            pinyinArray = PinyinHelper.toHanyuPinyinStringArray(str.charAt(0),
                    format);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        // Characters with no pinyin reading, such as Latin letters, fall back to their own
        // upper-cased form. Otherwise the first letter of the first reading is used.
        if (pinyinArray == null)
            return (("" + str.charAt(0)).toUpperCase());
        else
            return (pinyinArray[0].charAt(0) + "");
    }



    /**
     * Backs the letter index from listA. Each getView call inflates a fresh row and shows the
     * letter in blue.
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
        public View getView(int position, View view, ViewGroup parent) {
            View convertView;
            LayoutInflater inflater;
            inflater = LayoutInflater.from(SelectLogisticsAct.this
                    .getApplicationContext());
            convertView = inflater.inflate(R.layout.letter_list, null);
            TextView tx = convertView
                    .findViewById(R.id.letterListTextView);
            tx.setText(listA.get(position));
            tx.setTextColor(getResources().getColor(R.color.blue));
            return convertView;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Both lists send their clicks here, and the list's view id decides which one was tapped.
        switch (parent.getId()) {
            case R.id.listView1:
                boolean flag1 = false;
                for (int i = 0; i < letter.length; i++) {
                    // A row whose code is one of the 26 letters is a header, and tapping it does
                    // nothing.
                    if (letter[i].equals(letterToCity.get(position).code)) {
                        flag1 = true;
                        break;
                    }
                }
                if (!flag1) {
                    Intent intent = new Intent(SelectLogisticsAct.this
                            .getApplication(), SelectCity.class);
                    intent.putExtra("id", letterToCity.get(position).id);
                    intent.putExtra("name", letterToCity.get(position).name);
                    startActivity(intent);
                }
                break;
            case R.id.listView2:
                // Jumps to the first row whose code is the tapped letter, which is that letter's
                // header row.
                for (int j = 0; j < letterToCity.size(); j++) {
                    if (listA.get(position).equals(letterToCity.get(j).code)) {
                        listView1.setSelection(j);
                        break;
                    }
                }
                break;
        }

    }
    private  BroadcastReceiver receiver;
        private  BroadcastReceiver receiver1 = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
    {
        // Set in an instance initializer, which runs during construction, so the receiver exists
        // when onCreate registers it.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        unregisterReceiver(receiver1);
    }
    @Override
    public void onResume() {
        super.onResume();
        // The same page name goes to onPageStart here and to onPageEnd in onPause, so the
        // analytics calls pair up.
        MobclickAgent.onPageStart("选择省份");
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("选择省份");
        MobclickAgent.onPause(this);
    }
}
