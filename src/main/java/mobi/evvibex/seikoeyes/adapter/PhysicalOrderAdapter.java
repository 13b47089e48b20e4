/*
 * Builds one list row per TryBean, a physical try-on order. Each row shows the order number, name,
 * phone, try-on number, submit time, frame and lens details with thumbnails, and the audit state.
 * getView reuses recycled rows through the ViewHolder kept in the row's tag, then rewrites the
 * shown texts from the current item, using an empty string when a value is missing. Images load
 * asynchronously through Glide with a placeholder. The order's iStatus decides which status labels
 * and the resubmit area are visible, and the resubmit button opens PhysicalOrderFormAct with the
 * whole item as JSON.
 */
package mobi.evvibex.seikoeyes.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.List;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.activity.PhysicalOrderFormAct;
import mobi.evvibex.seikoeyes.entity.TryBean;
import mobi.evvibex.seikoeyes.http.Services;

public class PhysicalOrderAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, so edits the owner makes to this list are what the next
     * getCount and getView see.
     */
    private List<TryBean> list;
    /**
     * Used to inflate rows, to scope Glide requests and to start PhysicalOrderFormAct; an Activity
     * context lets that startActivity run without extra intent flags.
     */
    private Context context;

    public PhysicalOrderAdapter(List<TryBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list must not be null; an empty list simply yields no rows.
        return list.size();
    }

    @Override
    public TryBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A row is inflated only when there is none to recycle, and with a null parent the root's
        // XML layout params are not applied. The holder is stored as the tag so later reuse skips
        // the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_physicalorder, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final TryBean item = list.get(position);

        // tryOnOrderDto may be null, so each of its fields is read behind that check. Each falls
        // back to an empty string, which also clears text left over from a recycled row.
        if (item.tryOnOrderDto != null && !TextUtils.isEmpty(item.tryOnOrderDto.cOrderNo)) {
            holder.tvFromOrderid.setText(item.tryOnOrderDto.cOrderNo);
        } else {
            holder.tvFromOrderid.setText("");
        }
        if (item.tryOnOrderDto != null && !TextUtils.isEmpty(item.tryOnOrderDto.cName)) {
            holder.tvFromOrdername.setText(item.tryOnOrderDto.cName);
        } else {
            holder.tvFromOrdername.setText("");
        }

        if (!TextUtils.isEmpty(item.cTryOnNo)) {
            holder.tvFromTryId.setText(item.cTryOnNo);
        } else {
            holder.tvFromTryId.setText("");
        }

        if (item.tryOnOrderDto != null && !TextUtils.isEmpty(item.tryOnOrderDto.cTel)) {
            holder.tvFromOrderphone.setText(item.tryOnOrderDto.cTel);
        } else {
            holder.tvFromOrderphone.setText("");
        }
        // A timestamp of 0 stands for no submission date and leaves the field blank; any other
        // value is formatted by Services.dateToString.
        if (item.dSubmitEntityOrderDate != 0) {
            holder.tvFromOrdertime.setText(Services.dateToString(item.dSubmitEntityOrderDate));
        } else {
            holder.tvFromOrdertime.setText("");
        }
        // frameDto and lensDto are dereferenced without a null check, so each item is expected to
        // carry both objects and their image lists.
        if (!TextUtils.isEmpty(item.frameDto.cFrameModel)) {
            holder.tvFromFrmesname.setText(item.frameDto.cFrameModel);
        } else {
            holder.tvFromFrmesname.setText("");
        }
        if (!TextUtils.isEmpty(item.cLensAttr)) {
            holder.tvFromLenssname.setText(item.cLensAttr);
        } else {
            holder.tvFromLenssname.setText("");
        }
        // Only the first frame image is used. With no images or an empty first URL, the
        // placeholder resource is loaded directly into the view.
        if (item.frameDto.imagesList.size() > 0
                && !TextUtils.isEmpty(item.frameDto.imagesList.get(0).cImageUrl)) {
                Glide.with(context)
                        .load(item.frameDto.imagesList.get(0).cImageUrl)
                        .placeholder(R.mipmap.bacn)
                        .crossFade()
                        .dontAnimate()
                        .into(holder.ivFromOrderfrmes);
        } else {
            Glide.with(context).load(R.mipmap.bacn).dontAnimate().into(holder.ivFromOrderfrmes);
        }
        // With an empty lens image list, a stock lens picture is loaded instead of the usual
        // placeholder.
        if (item.lensDto.imagesList.size() > 0) {
            if (!TextUtils.isEmpty(item.lensDto.imagesList.get(0).cImageUrl)) {
                Glide.with(context)
                        .load(item.lensDto.imagesList.get(0).cImageUrl)
                        .placeholder(R.mipmap.bacn)
                        .crossFade()
                        .dontAnimate()
                        .into(holder.ivFromOrderlens);
            }
        } else {
            Glide.with(context)
                    .load(R.mipmap.photo_baise_jingp)
                    .placeholder(R.mipmap.bacn)
                    .crossFade()
                    .dontAnimate()
                    .into(holder.ivFromOrderlens);


        }

        // The lens colour is hidden entirely when absent instead of being shown blank.
        if (!TextUtils.isEmpty(item.lensDto.cColor)) {    // 镜片颜色
            holder.tvFromLenssColor.setText("" + item.lensDto.cColor);
            holder.tvFromLenssColor.setVisibility(View.VISIBLE);
        } else {
            holder.tvFromLenssColor.setVisibility(View.GONE);
        }


        // The actual-order photo lives on the audit record, which may be missing; without a URL
        // the placeholder is shown.
        if (item.tryOnOrderDto != null && item.tryOnOrderDto.tryOnOrderAudit != null
                && !"".equals(item.tryOnOrderDto.tryOnOrderAudit)
                && !TextUtils.isEmpty(item.tryOnOrderDto.tryOnOrderAudit.cActualOrderImageUrl)) {
                Glide.with(context)
                        .load(item.tryOnOrderDto.tryOnOrderAudit.cActualOrderImageUrl)
                        .placeholder(R.mipmap.bacn)
                        .crossFade()
                        .dontAnimate()
                        .into(holder.ivFromOrder);
        } else {
            Glide.with(context).load(R.mipmap.bacn).dontAnimate().into(holder.ivFromOrder);
        }
        // Each branch sets all five status views so a recycled row carries nothing over. iStatus 1
        // shows only the pending label, and 2 shows only the approved label. 3 shows the failure
        // label, the resubmit area and llItemLin. Any other value, or no order at all, hides all
        // five. For example, iStatus 3 leaves tvFromOrderstatus and tvFromOrderchecksuccess GONE.
        if (item.tryOnOrderDto != null) {
            if (item.tryOnOrderDto.iStatus == 1) {   // 待审核
                holder.llFromOrderagin.setVisibility(View.GONE);
                holder.tvFromOrderchecksuccess.setVisibility(View.GONE);

                holder.tvFromOrderstatus.setVisibility(View.VISIBLE);

                holder.tvFromOrderfailure.setVisibility(View.GONE);

                holder.llItemLin.setVisibility(View.GONE);
            } else if (item.tryOnOrderDto.iStatus == 2) { // 成功审核
                holder.llFromOrderagin.setVisibility(View.GONE);

                holder.tvFromOrderchecksuccess.setVisibility(View.VISIBLE);

                holder.tvFromOrderstatus.setVisibility(View.GONE);

                holder.tvFromOrderfailure.setVisibility(View.GONE);

                holder.llItemLin.setVisibility(View.GONE);
            } else if (item.tryOnOrderDto.iStatus == 3) {  // 审核不通过
                holder.llFromOrderagin.setVisibility(View.VISIBLE);

                holder.tvFromOrderchecksuccess.setVisibility(View.GONE);

                holder.tvFromOrderstatus.setVisibility(View.GONE);

                holder.tvFromOrderfailure.setVisibility(View.VISIBLE);

                holder.llItemLin.setVisibility(View.VISIBLE);
            } else {
                holder.tvFromOrderstatus.setVisibility(View.GONE);
                holder.llFromOrderagin.setVisibility(View.GONE);
                holder.tvFromOrderchecksuccess.setVisibility(View.GONE);

                holder.tvFromOrderstatus.setVisibility(View.GONE);

                holder.tvFromOrderfailure.setVisibility(View.GONE);

                holder.llItemLin.setVisibility(View.GONE);
            }
        } else {
            holder.llFromOrderagin.setVisibility(View.GONE);
            holder.tvFromOrderchecksuccess.setVisibility(View.GONE);
            holder.tvFromOrderstatus.setVisibility(View.GONE);
            holder.tvFromOrderfailure.setVisibility(View.GONE);
            holder.llItemLin.setVisibility(View.GONE);
        }
        // A new listener is set on every getView, replacing the one from the row's previous item,
        // so a tap always resubmits the order now shown. item is final so the listener can capture
        // it.
        holder.btFromOrderagin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PhysicalOrderFormAct.class);
                // Gson serialises the whole TryBean, nested DTOs included, into one string under
                // the extra key result.
                intent.putExtra("result", new Gson().toJson(item));
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Caches the row's views so lookups run once per inflated row; the fields are package-private
     * because the binder assigns them directly.
     */
    class ViewHolder {
        @Bind(R.id.tv_from_orderid)
        TextView tvFromOrderid;
        @Bind(R.id.tv_from_ordername)
        TextView tvFromOrdername;
        @Bind(R.id.tv_from_orderphone)
        TextView tvFromOrderphone;
        @Bind(R.id.tv_from_ordertime)
        TextView tvFromOrdertime;

        @Bind(R.id.tv_from_orderstatus)
        TextView tvFromOrderstatus;
        @Bind(R.id.tv_from_orderfailure)
        TextView tvFromOrderfailure;
        @Bind(R.id.tv_from_orderchecksuccess)
        TextView tvFromOrderchecksuccess;
        @Bind(R.id.iv_from_order)
        ImageView ivFromOrder;
        @Bind(R.id.tv_from_name)
        TextView tvFromName;
        @Bind(R.id.iv_from_orderfrmes)
        ImageView ivFromOrderfrmes;
        @Bind(R.id.tv_from_frmesname)
        TextView tvFromFrmesname;
        @Bind(R.id.iv_from_orderlens)
        ImageView ivFromOrderlens;
        @Bind(R.id.tv_from_lenssname)
        TextView tvFromLenssname;
        @Bind(R.id.ll_item_lin)
        PercentLinearLayout llItemLin;
        @Bind(R.id.bt_from_orderagin)
        Button btFromOrderagin;
        @Bind(R.id.ll_from_orderagin)
        PercentLinearLayout llFromOrderagin;
        @Bind(R.id.tv_from_tryid)
        TextView tvFromTryId;
        @Bind(R.id.tv_from_lensscolor)
        TextView tvFromLenssColor;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
