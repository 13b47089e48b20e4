/*
 * Lists the user's pending reimbursement orders, each row showing the order number, content type,
 * creation date, points and an audit status icon. getView reuses a ViewHolder kept in the row's
 * tag and maps the numeric iContent and iStatus codes to text and icons. It then attaches two
 * listeners bound to the row's item. Tapping the row opens MySaleDetailsAct with the MySale passed
 * as a Serializable. The resubmit button, visible only for a rejected audit, opens
 * UpLoadOrderVoucherAct.
 */
package mobi.evvibex.seikoeyes.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.activity.MySaleDetailsAct;
import mobi.evvibex.seikoeyes.activity.UpLoadOrderVoucherAct;
import mobi.evvibex.seikoeyes.entity.MySale;
import mobi.evvibex.seikoeyes.http.Services;

/**
 * 我的待报销
 *
 */
public class MySaleAdapter extends BaseAdapter {
  /**
   * Held as given by the constructor and read directly by getCount, getItem and getView.
   */
  private ArrayList<MySale> list;
  private Context context;

  public MySaleAdapter(ArrayList<MySale> myGuaranteeList, Context context) {
    this.list = myGuaranteeList;
    this.context = context;
  }

  @Override public int getCount() {
    return list.size();
  }

  @Override public MySale getItem(int i) {
    return list.get(i);
  }

  @Override public long getItemId(int i) {
    return i;
  }

  @Override public View getView(int i, View view, ViewGroup viewGroup) {
    ViewHolder holder = null;
    if (view == null) {
      holder = new ViewHolder();
      view = LayoutInflater.from(context).inflate(R.layout.item_sale, null);
      holder.tv_date = view.findViewById(R.id.tv_date);
      holder.tv_content = view.findViewById(R.id.tv_content);
      holder.tv_number = view.findViewById(R.id.tv_number);
      holder.tv_integral = view.findViewById(R.id.tv_integral);
      holder.iv_status = view.findViewById(R.id.iv_status);
      holder.lin_resubmit = view.findViewById(R.id.lin_resubmit);
      holder.bt_submit = view.findViewById(R.id.bt_submit);
      view.setTag(holder); //保存ViewHolder对象
    } else {
      holder = (ViewHolder) view.getTag();
    }

    final MySale item = list.get(i);
    holder.tv_number.setText("订单编号：" + item.cNumber);
    // iContent codes map to: 1 single-focus lenses, 2 multifocal lenses, 3 and 4 those same lenses
    // plus a frame, and 5 frame only.
    if (item.iContent == 1) {
      holder.tv_content.setText("订单内容：单焦点镜片");
    } else if (item.iContent == 2) {
      holder.tv_content.setText("订单内容：多焦点镜片");
    } else if (item.iContent == 3) {
      holder.tv_content.setText("订单内容：单焦点镜片+镜架");
    } else if (item.iContent == 4) {
      holder.tv_content.setText("订单内容：多焦点镜片+镜架");
    } else if (item.iContent == 5) {
      holder.tv_content.setText("订单内容：镜架");
    }
    // dCreateDate is turned into display text by Services.dateToString.
    holder.tv_date.setText(Services.dateToString(item.dCreateDate));
    holder.tv_integral.setText(item.iIntegral + "积分");
    // iStatus 1 means under review and 3 means approved, and both hide the resubmit bar; 2 means
    // rejected and is the only status that shows it.
    if (item.iStatus == 1) {
      holder.iv_status.setImageResource(R.mipmap.icon_state_audit);
      holder.lin_resubmit.setVisibility(View.GONE);
    } else if (item.iStatus == 2) {
      holder.iv_status.setImageResource(R.mipmap.icon_state_fail);
      holder.lin_resubmit.setVisibility(View.VISIBLE);
    } else if (item.iStatus == 3) {
      holder.iv_status.setImageResource(R.mipmap.icon_state_success);
      holder.lin_resubmit.setVisibility(View.GONE);
    }

    // Listeners are set on every bind so they capture the current item rather than the one a
    // recycled view showed before.
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        Intent intent = new Intent(context,MySaleDetailsAct.class);
        Bundle bundle = new Bundle();
        // MySaleDetailsAct receives the item through the bundle under the key saleList, which
        // requires MySale to be Serializable.
        bundle.putSerializable("saleList", item);
        intent.putExtras(bundle);
        context.startActivity(intent);
      }
    });

    holder.bt_submit.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // Hands the upload screen this order's voucher image URL, sale id, points and content code
        // under the keys shown, together with type 1.
        Intent intent = new Intent(context, UpLoadOrderVoucherAct.class);
        intent.putExtra("img_url", item.cImageUrl);
        intent.putExtra("sale_id", item.id);
        intent.putExtra("iIntegral", item.iIntegral);
        intent.putExtra("iContents", item.iContent);
        intent.putExtra("type", 1);
        context.startActivity(intent);
      }
    });
    return view;
  }

  //定义一个ViewHolder去保存子项的View对象
  static class ViewHolder {
    TextView tv_date, tv_content, tv_number, tv_integral;
    ImageView iv_status;
    Button bt_submit;
    LinearLayout lin_resubmit;
  }
}
