/*
 * Base FragmentActivity with a modal loading dialog: progresss shows it with a message (reusing
 * one dialog per activity), hideProgresss dismisses it, and onDestroy dismisses it too so it does
 * not outlive its window.
 */
package mobi.evvibex.commonlib.activity;

import android.support.v4.app.FragmentActivity;

import mobi.evvibex.commonlib.widget.ProgressDialog;

public class ProgressFragmentActivity extends FragmentActivity {

    private ProgressDialog progressDialog;

    /**
     * 显示加载对话框
     *
     * @param msg 提示语
     */
    public void progresss(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMesage(msg);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * 隐藏加载对话框
     */
    public void hideProgresss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        hideProgresss();
        super.onDestroy();
    }
}
