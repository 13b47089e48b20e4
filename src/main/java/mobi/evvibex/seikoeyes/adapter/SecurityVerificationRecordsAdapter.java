/*
 * Lists past anti-counterfeit code checks, one row per CheckCode. Each row shows a month/day date,
 * an hour, a success or failure label with a green or red icon, the checked serial and sometimes a
 * reason. Rows are recycled through a ViewHolder kept in the view's tag, and msgCode selects the
 * label, icon and reason text.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import mobi.evvibex.commonlib.util.TimeUtils;
import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.entity.CheckCode;
import mobi.evvibex.seikoeyes.http.Services;

public class SecurityVerificationRecordsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference; it must not be null, and an empty list gives no rows.
     */
    private List<CheckCode> list;

    public SecurityVerificationRecordsAdapter(List<CheckCode> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CheckCode getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A row is inflated only when none can be recycled; the holder goes into the tag so reuse
        // skips the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_securityverification_records, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else holder = (ViewHolder) convertView.getTag();
        final CheckCode item = list.get(position);
        // The slices need Services.dateToString to return at least ten characters, with the month
        // at indexes 5–6 and the day at 8–9, as in a yyyy-MM-dd prefix. That gives text such as
        // MM/dd; a shorter string makes substring throw.
        String month = Services.dateToString(item.createTime).substring(5, 7);
        String day = Services.dateToString(item.createTime).substring(8, 10);
        holder.tvSaosecurityverificationTime.setText(month + "/" + day);
        // The empty-string prefix turns whatever TimeUtils.stampToHour returns into text for
        // setText.
        holder.tvSaosecurityverificationTimes.setText("" + TimeUtils.stampToHour(item.createTime));

        // Codes 1 and 2 are successes shown in green, with 2 adding a repeated-query note. Codes
        // 3, 4 and 5 are failures in red, with a reason for a voided, not yet enabled or
        // nonexistent code. Each listed case sets the reason view's visibility, so a recycled row
        // does not keep another item's reason.
        switch (item.msgCode) {
            case 1:

                holder.tvSaosecurityverificationStats.setText("验证成功");
                holder.ivSaosecurityverificationStats.setImageResource(R.mipmap.icon_green);
                holder.tvSaosecurityverificationContent.setText("商品验证序列号：" + item.authCode);
                // A first-time success needs no reason line, so it is hidden.
                holder.tvSaosecurityverificationReason.setVisibility(View.GONE);
                break;
            case 2:
                holder.tvSaosecurityverificationStats.setText("验证成功");
                holder.ivSaosecurityverificationStats.setImageResource(R.mipmap.icon_green);
                holder.tvSaosecurityverificationContent.setText("商品验证序列号：" + item.authCode);
                holder.tvSaosecurityverificationReason.setVisibility(View.VISIBLE);
                holder.tvSaosecurityverificationReason.setText("多次查询");
                break;
            case 3:
                holder.tvSaosecurityverificationStats.setText("验证失败");
                holder.ivSaosecurityverificationStats.setImageResource(R.mipmap.icon_red);
                holder.tvSaosecurityverificationContent.setText("商品验证序列号：" + item.authCode);
                holder.tvSaosecurityverificationReason.setVisibility(View.VISIBLE);
                holder.tvSaosecurityverificationReason.setText("防伪码作废");
                break;
            case 4:
                holder.tvSaosecurityverificationStats.setText("验证失败");
                holder.ivSaosecurityverificationStats.setImageResource(R.mipmap.icon_red);
                holder.tvSaosecurityverificationContent.setText("商品验证序列号：" + item.authCode);
                holder.tvSaosecurityverificationReason.setVisibility(View.VISIBLE);
                holder.tvSaosecurityverificationReason.setText("防伪码未启用");
                break;
            case 5:
                holder.tvSaosecurityverificationStats.setText("验证失败");
                holder.ivSaosecurityverificationStats.setImageResource(R.mipmap.icon_red);
                holder.tvSaosecurityverificationContent.setText("商品验证序列号：" + item.authCode);
                holder.tvSaosecurityverificationReason.setVisibility(View.VISIBLE);
                holder.tvSaosecurityverificationReason.setText("防伪码不存在");
                break;
            default:
                break;
        }
        return convertView;
    }

    /**
     * Caches the row's views; the fields are package-private because the binder assigns them
     * directly.
     */
    class ViewHolder {
        @Bind(R.id.tv_saosecurityverification_time)
        TextView tvSaosecurityverificationTime;
        @Bind(R.id.tv_saosecurityverification_times)
        TextView tvSaosecurityverificationTimes;
        @Bind(R.id.tv_saosecurityverification_stats)
        TextView tvSaosecurityverificationStats;
        @Bind(R.id.iv_saosecurityverification_stats)
        ImageView ivSaosecurityverificationStats;
        @Bind(R.id.tv_saosecurityverification_reason)
        TextView tvSaosecurityverificationReason;
        @Bind(R.id.tv_saosecurityverification_content)
        TextView tvSaosecurityverificationContent;
        @Bind(R.id.itme_layout)
        LinearLayout itmeLayout;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

}
