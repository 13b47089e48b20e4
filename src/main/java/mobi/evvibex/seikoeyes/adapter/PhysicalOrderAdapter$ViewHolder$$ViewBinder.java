/*
 * Copies each widget of one physical-order list row into the matching field of a
 * PhysicalOrderAdapter.ViewHolder, and clears those fields again in unbind. bind runs when the
 * holder's constructor calls ButterKnife.bind, so it happens once per inflated row rather than on
 * every getView. Each lookup goes by resource id. The quoted field name only labels the exception
 * thrown when the id is absent from the row or the view has another type. unbind sets the same
 * eighteen fields back to null so the holder stops referencing the row's views.
 */
package mobi.evvibex.seikoeyes.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhy.android.percent.support.PercentLinearLayout;

import mobi.evvibex.seikoeyes.R;

/**
 * T may be ViewHolder or any subclass of it, but only the fields ViewHolder declares are read or
 * written.
 */
public class PhysicalOrderAdapter$ViewHolder$$ViewBinder<T extends PhysicalOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the inflated row and finder searches within it. findRequiredView throws instead of
     * returning null, so each id below must exist in the row layout.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One scratch variable is reused for all eighteen lookups, each done as a find followed by
        // a cast.
        View view;
        view = finder.findRequiredView(source, R.id.tv_from_orderid, "field 'tvFromOrderid'");
        // castView takes its target type from the field being assigned, here TextView, so changing
        // a field's type in ViewHolder also changes what the layout element must be.
        target.tvFromOrderid = finder.castView(view, R.id.tv_from_orderid, "field 'tvFromOrderid'");
        view = finder.findRequiredView(source, R.id.tv_from_ordername, "field 'tvFromOrdername'");
        target.tvFromOrdername = finder.castView(view, R.id.tv_from_ordername, "field 'tvFromOrdername'");
        view = finder.findRequiredView(source, R.id.tv_from_orderphone, "field 'tvFromOrderphone'");
        target.tvFromOrderphone = finder.castView(view, R.id.tv_from_orderphone, "field 'tvFromOrderphone'");
        view = finder.findRequiredView(source, R.id.tv_from_ordertime, "field 'tvFromOrdertime'");
        target.tvFromOrdertime = finder.castView(view, R.id.tv_from_ordertime, "field 'tvFromOrdertime'");
        view = finder.findRequiredView(source, R.id.tv_from_orderstatus, "field 'tvFromOrderstatus'");
        target.tvFromOrderstatus = finder.castView(view, R.id.tv_from_orderstatus, "field 'tvFromOrderstatus'");
        view = finder.findRequiredView(source, R.id.tv_from_orderfailure, "field 'tvFromOrderfailure'");
        target.tvFromOrderfailure = finder.castView(view, R.id.tv_from_orderfailure, "field 'tvFromOrderfailure'");
        view = finder.findRequiredView(source, R.id.tv_from_orderchecksuccess, "field 'tvFromOrderchecksuccess'");
        target.tvFromOrderchecksuccess = finder.castView(view, R.id.tv_from_orderchecksuccess, "field 'tvFromOrderchecksuccess'");
        // The three ImageView fields are the order photo and the frame and lens thumbnails that
        // getView fills through Glide.
        view = finder.findRequiredView(source, R.id.iv_from_order, "field 'ivFromOrder'");
        target.ivFromOrder = finder.castView(view, R.id.iv_from_order, "field 'ivFromOrder'");
        view = finder.findRequiredView(source, R.id.tv_from_name, "field 'tvFromName'");
        target.tvFromName = finder.castView(view, R.id.tv_from_name, "field 'tvFromName'");
        view = finder.findRequiredView(source, R.id.iv_from_orderfrmes, "field 'ivFromOrderfrmes'");
        target.ivFromOrderfrmes = finder.castView(view, R.id.iv_from_orderfrmes, "field 'ivFromOrderfrmes'");
        view = finder.findRequiredView(source, R.id.tv_from_frmesname, "field 'tvFromFrmesname'");
        target.tvFromFrmesname = finder.castView(view, R.id.tv_from_frmesname, "field 'tvFromFrmesname'");
        view = finder.findRequiredView(source, R.id.iv_from_orderlens, "field 'ivFromOrderlens'");
        target.ivFromOrderlens = finder.castView(view, R.id.iv_from_orderlens, "field 'ivFromOrderlens'");
        view = finder.findRequiredView(source, R.id.tv_from_lenssname, "field 'tvFromLenssname'");
        target.tvFromLenssname = finder.castView(view, R.id.tv_from_lenssname, "field 'tvFromLenssname'");
        // Both containers are cast to PercentLinearLayout, so the layout must declare that class
        // for ll_item_lin and ll_from_orderagin.
        view = finder.findRequiredView(source, R.id.ll_item_lin, "field 'llItemLin'");
        target.llItemLin = finder.castView(view, R.id.ll_item_lin, "field 'llItemLin'");
        view = finder.findRequiredView(source, R.id.bt_from_orderagin, "field 'btFromOrderagin'");
        target.btFromOrderagin = finder.castView(view, R.id.bt_from_orderagin, "field 'btFromOrderagin'");
        view = finder.findRequiredView(source, R.id.ll_from_orderagin, "field 'llFromOrderagin'");
        target.llFromOrderagin = finder.castView(view, R.id.ll_from_orderagin, "field 'llFromOrderagin'");
        view = finder.findRequiredView(source, R.id.tv_from_tryid, "field 'tvFromTryId'");
        target.tvFromTryId = finder.castView(view, R.id.tv_from_tryid, "field 'tvFromTryId'");
        view = finder.findRequiredView(source, R.id.tv_from_lensscolor, "field 'tvFromLenssColor'");
        target.tvFromLenssColor = finder.castView(view, R.id.tv_from_lensscolor, "field 'tvFromLenssColor'");
    }

    /**
     * Drops every reference set in bind; after this, any read of these fields yields null.
     */
    @Override
    public void unbind(T target) {
        target.tvFromOrderid = null;
        target.tvFromOrdername = null;
        target.tvFromOrderphone = null;
        target.tvFromOrdertime = null;
        target.tvFromOrderstatus = null;
        target.tvFromOrderfailure = null;
        target.tvFromOrderchecksuccess = null;
        target.ivFromOrder = null;
        target.tvFromName = null;
        target.ivFromOrderfrmes = null;
        target.tvFromFrmesname = null;
        target.ivFromOrderlens = null;
        target.tvFromLenssname = null;
        target.llItemLin = null;
        target.btFromOrderagin = null;
        target.llFromOrderagin = null;
        target.tvFromTryId = null;
        target.tvFromLenssColor = null;
    }
}
