/*
 * Drop-down popup under an anchor view: the content view (for example an inflated list) shows
 * below the anchor, as wide as the anchor (or as wide as its content when the anchor has no
 * width yet). A touch outside or the back key closes it, and every close, hide() included,
 * reaches the OnDismissLisener.
 */
package mobi.evvibex.seikoeyes.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopWinDownUtil {
    private View contentView;
    private View relayView;
    private PopupWindow popupWindow;
    private OnDismissLisener onDismissLisener;

    /**
     * @param context     the screen the popup belongs to
     * @param contentView 弹出的内容
     * @param relayView   弹窗所依附的控件，弹窗显示在它的下方
     */
    public PopWinDownUtil(Context context, View contentView, View relayView) {
        this.contentView = contentView;
        this.relayView = relayView;
        init();
    }

    private void init() {
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 需要设置背景，点击外部才能关闭弹窗
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onDismissLisener != null) {
                    onDismissLisener.onDismiss();
                }
            }
        });
    }

    /** 显示在依附控件的下方 */
    public void show() {
        if (popupWindow.isShowing()) {
            return;
        }
        int width = relayView.getWidth();
        popupWindow.setWidth(width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAsDropDown(relayView);
    }

    public void hide() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void setOnDismissListener(OnDismissLisener onDismissLisener) {
        this.onDismissLisener = onDismissLisener;
    }

    public interface OnDismissLisener {
        void onDismiss();
    }
}
