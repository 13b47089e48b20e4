/*
 * Connects the six views of the PushAct layout to the activity's fields during ButterKnife
 * binding, and nulls every one of them on unbind. Each view is looked up by id with
 * findRequiredView, which fails if the id is absent. It is then cast to the field's declared type
 * with castView.
 */
package mobi.evvibex.seikoeyes.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import mobi.evvibex.seikoeyes.R;

public class PushAct$$ViewBinder<T extends PushAct> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_push_main, "field 'ivPushMain'");
        target.ivPushMain = finder.castView(view, R.id.iv_push_main, "field 'ivPushMain'");
        view = finder.findRequiredView(source, R.id.tv_push_text, "field 'tvPushText'");
        target.tvPushText = finder.castView(view, R.id.tv_push_text, "field 'tvPushText'");
        view = finder.findRequiredView(source, R.id.tv_push_detail, "field 'tvPushDetail'");
        target.tvPushDetail = finder.castView(view, R.id.tv_push_detail, "field 'tvPushDetail'");
        view = finder.findRequiredView(source, R.id.tv_push_ok, "field 'tvPushOk'");
        target.tvPushOk = finder.castView(view, R.id.tv_push_ok, "field 'tvPushOk'");
        view = finder.findRequiredView(source, R.id.tv_push_look, "field 'tvPushLook'");
        target.tvPushLook = finder.castView(view, R.id.tv_push_look, "field 'tvPushLook'");
        // The view with this id must really be an ImageButton, or castView reports a type mismatch
        // naming btnPushLeft.
        view = finder.findRequiredView(source, R.id.btn_push_left, "field 'btnPushLeft'");
        target.btnPushLeft = finder.castView(view, R.id.btn_push_left, "field 'btnPushLeft'");
    }

    /**
     * Any field added to bind must also be cleared here, so a destroyed activity keeps no view
     * references.
     */
    @Override public void unbind(T target) {
        target.ivPushMain = null;
        target.tvPushText = null;
        target.tvPushDetail = null;
        target.tvPushOk = null;
        target.tvPushLook = null;
        target.btnPushLeft = null;
    }
}
