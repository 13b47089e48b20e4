/*
 * Supplies AMap marker pop-ups that show a shop's name, its address and, when enabled, its
 * distance from the point held in mLatLng. getInfoWindow inflates a fresh layout each time, binds
 * its text views into fields, then fills them from the marker. The Shop taken from the marker is
 * kept so that a later tap on the window can open StoreDetailsAct with that shop serialised to
 * JSON by Gson.
 */
package mobi.evvibex.seikoeyes.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.google.gson.Gson;

import java.text.DecimalFormat;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.activity.StoreDetailsAct;
import mobi.evvibex.seikoeyes.entity.Shop;

/**
 * 高德地图适配器
 *
 */
public class InfowinAdapter implements AMap.InfoWindowAdapter, View.OnClickListener {
  private TextView marker_name, marker_add, marker_distance;
  private Activity mContext;
  private Shop shop;
  /**
   * When true, a tap on the window closes the hosting activity instead of opening the store
   * details.
   */
  private boolean isFormloc = false;
  public LatLng mLatLng;
  /**
   * Distance text is shown only while this is true.
   */
  public boolean isCityWide = false;

  public InfowinAdapter(Activity mContext) {
    this.mContext = mContext;
  }

  public InfowinAdapter(Activity mContext, boolean isFormloc) {
    this.mContext = mContext;
    this.isFormloc = isFormloc;
  }

  public LatLng getmLatLng() {
    return mLatLng;
  }

  public void setmLatLng(LatLng mLatLng) {
    this.mLatLng = mLatLng;
  }

  public boolean isCityWide() {
    return isCityWide;
  }

  public void setCityWide(boolean cityWide) {
    isCityWide = cityWide;
  }

  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.marker_ll:
        if (isFormloc) {
          mContext.finish();
          return;
        }
        if (null == shop) {
          return;
        }
        Intent intent = new Intent(mContext, StoreDetailsAct.class);
        intent.putExtra("content", new Gson().toJson(shop));
        mContext.startActivity(intent);
        break;
    }
  }

  @Override public View getInfoWindow(Marker arg0) {
    View scenicPointView = initView();
    initData(arg0);
    return scenicPointView;
  }

  /**
   * getInfoWindow always returns a view, so this content-only variant supplies nothing.
   */
  @Override public View getInfoContents(Marker arg0) {
    return null;
  }

  private View initView() {
    View infoView = LayoutInflater.from(mContext).inflate(R.layout.marker_infowindow, null);
    infoView.findViewById(R.id.marker_ll).setOnClickListener(this);
    marker_name = infoView.findViewById(R.id.marker_name);
    marker_add = infoView.findViewById(R.id.marker_add);
    marker_distance = infoView.findViewById(R.id.marker_distance);
    return infoView;
  }

  private void initData(Marker marker) {
    // Gives straight-line metres between the marker and mLatLng, truncated to an int; a result of
    // 0 or less, or a search that is not city-wide, hides the distance.
    final int distance_m =
        (int) AMapUtils.calculateLineDistance(marker.getPosition(), this.getmLatLng());
    // Formatting depends on the range. 800 m shows 800m. 1234 m becomes 1.234 km, which the
    // pattern #.00 turns into 1.23km. From 100000 m up the kilometres are truncated, so 250400 m
    // shows 250km.
    if (distance_m > 0 && this.isCityWide) {
      if (distance_m >= 1000) {
        float distance_km = distance_m / 1000f;
        if (100000 > distance_m) {
          DecimalFormat decimalFormat = new DecimalFormat("#.00");
          String showDistance = decimalFormat.format(distance_km);
          marker_distance.setText(showDistance + "km");
        } else {
          marker_distance.setText((int) distance_km + "km");
        }
      } else {
        marker_distance.setText(distance_m + "m");
      }
      marker_distance.setVisibility(View.VISIBLE);
    } else {
      marker_distance.setVisibility(View.GONE);
    }
    // The shop is stored for onClick. If the marker carries no Shop, the name and address keep the
    // freshly inflated layout's defaults, and a tap on the window does nothing.
    shop = (Shop) marker.getObject();
    if (null != shop) {
      if (!TextUtils.isEmpty(shop.cShopName)) {
        marker_name.setText(shop.cShopName);
      } else {
        // An empty shop name or address is replaced by fixed Chinese placeholder text rather than
        // being left blank.
        marker_name.setText("暂无门店名");
      }

      if (!TextUtils.isEmpty(shop.cAddress)) {
        marker_add.setText(shop.cAddress);
      } else {
        marker_add.setText("暂无地址");
      }
    }
  }
}
