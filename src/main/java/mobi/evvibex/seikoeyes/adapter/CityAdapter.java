/*
 * Feeds a list view from one flat list of City entries in which section headers and cities are
 * mixed together. An entry counts as a header when its code equals one of the strings in the
 * letter list. getItemViewType makes that choice for each row. getView then uses the type to pick
 * the layout to inflate or the holder to reuse, and shows either the header's code or the city's
 * name with its selection state.
 */
package mobi.evvibex.seikoeyes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.entity.City;

/**
 * 城市adpter
 *
 */
public class CityAdapter extends BaseAdapter {
  private Context mContext;
  /**
   * The empty list is replaced by the constructor's list, which is stored as given; positions
   * index into it for every row, headers included.
   */
  private List<City> letterToCity = new ArrayList<>();
  private List<String> letter;

  static final int TYPE_LETTER = 1;
  static final int TYPE_CITY = 2;

  public CityAdapter(Context mContext, List<City> letterToCity, List<String> letter) {
    this.mContext = mContext;
    this.letterToCity = letterToCity;
    this.letter = letter;
  }

  @Override public int getCount() {
    return letterToCity.size();
  }

  @Override public Object getItem(int position) {
    return letterToCity.get(position);
  }

  @Override public long getItemId(int position) {
    return position;
  }

  /**
   * Reporting three types keeps both values returned by getItemViewType, 1 and 2, inside the range
   * 0 to count minus one that the list view expects.
   */
  @Override public int getViewTypeCount() {
    return 3;
  }

  /**
   * Each call scans the whole letter list with one string comparison per letter. For example, with
   * letters A and B, an entry whose code is B is a header, and one whose code matches neither is a
   * city.
   */
  @Override public int getItemViewType(int position) {
    for (int j = 0; j < letter.size(); j++) {
      if (letterToCity.get(position).code.equals(letter.get(j))) {
        return TYPE_LETTER;
      }
    }
    return TYPE_CITY;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder = null;
    int type = getItemViewType(position);
    // The list view hands back a recycled view only for a row of the same type, so the tag on it
    // holds a holder built for that type's layout.
    if (convertView == null) {
      switch (type) {
        case TYPE_LETTER:
          holder = new ViewHolder();
          convertView = LayoutInflater.from(mContext).inflate(R.layout.letter, null);
          holder.letterText = convertView.findViewById(R.id.letterTextView);
          convertView.setTag(holder);
          break;
        case TYPE_CITY:
          holder = new ViewHolder();
          convertView = LayoutInflater.from(mContext).inflate(R.layout.city, null);
          holder.cityText = convertView.findViewById(R.id.cityTextView);
          holder.iv = convertView.findViewById(R.id.iv_city_select);
          holder.ll_city_item = convertView.findViewById(R.id.ll_city_item);
          convertView.setTag(holder);
          break;
        default:
          break;
      }
    } else {
      switch (type) {
        case TYPE_LETTER:
          holder = (ViewHolder) convertView.getTag();
          break;
        case TYPE_CITY:
          holder = (ViewHolder) convertView.getTag();
          break;
        default:
          break;
      }
    }
    switch (type) {
      case TYPE_LETTER:
        holder.letterText.setText(letterToCity.get(position).code);
        break;
      case TYPE_CITY:
        holder.cityText.setText(letterToCity.get(position).name);
        ImageView iv = holder.iv;
        // Only isSelect equal to 1 marks the chosen city; any other value clears the state so a
        // recycled row does not keep another city's selection.
        if (1 == letterToCity.get(position).isSelect) {
          iv.setSelected(true);
        } else {
          iv.setSelected(false);
        }
        break;
      default:
        break;
    }
    return convertView;
  }

  private class ViewHolder {
    TextView letterText, cityText;
    ImageView iv;
    LinearLayout ll_city_item;
  }
}
