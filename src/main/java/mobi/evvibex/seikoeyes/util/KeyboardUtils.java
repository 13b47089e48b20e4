/*
 * Shows, hides or toggles the soft keyboard through the system InputMethodManager, and skips the
 * call when that service is unavailable.
 */
package mobi.evvibex.seikoeyes.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {
    //显示键盘
    public static void showKeyboard(View editText) {
        //调用系统输入法
        InputMethodManager inputManager = (InputMethodManager)
                editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            //请求获得焦点
            editText.requestFocus();
            // showSoftInput acts only on the focused view, which is why focus is requested just
            // before it.
            inputManager.showSoftInput(editText, 0);
        }
    }
    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(View editText){
        InputMethodManager manager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager !=null) {
            // Hiding goes by the view's window token, so any view in the same window will do.
            manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
    /**
     * 切换键盘显示与否状态
     */
    public static void toggleSoftInput(View editText) {
        InputMethodManager manager = (InputMethodManager)editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager !=null) {
            // The view is used only to reach the service; the call flips whatever state the
            // keyboard is in.
            manager.toggleSoftInput(0, 0);
        }
    }
}
