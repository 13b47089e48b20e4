/*
 * Shows a web page whose address arrives in the "jumpUrl" intent extra. A loading dialog stays up
 * until the page finishes, and the back button closes the screen. onCreate inflates the layout and
 * binds views before InitUI, because InitUI uses the bound fields. onResume and onPause report the
 * page to Umeng analytics under one page name.
 */
package mobi.evvibex.seikoeyes.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

import mobi.evvibex.seikoeyes.R;
import mobi.evvibex.seikoeyes.widget.CustomDialog;

public class ApplicationActivity extends Activity {

    @Bind(R.id.btn_h5_left)
    ImageButton btnLeft;
    @Bind(R.id.webviews)
    WebView webviews;
    String jumpUrl;
    CustomDialog customDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_application);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, or webviews and btnLeft are still null here.
        InitUI();
    }

    public void InitUI() {
        // The dialog is shown before loading starts and is closed only in onPageFinished below.
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        customDialog.show();

        // If the starting intent has no "jumpUrl" extra, this is null and is passed to loadUrl as
        // it is.
        jumpUrl = getIntent().getStringExtra("jumpUrl");
        webviews.getSettings().setJavaScriptEnabled(true);
        webviews.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0及以上允许混合内容加载
            webviews.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webviews.loadUrl(jumpUrl);

        webviews.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

        });
        webviews.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Closes the dialog opened at the start of InitUI once a page load completes.
                customDialog.dismiss();
            }
        });
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplicationActivity.this.finish();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Umeng pairs onPageStart with onPageEnd by this name, so the string in onPause must
        // match.
        MobclickAgent.onPageStart("立即报名");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("立即报名");
        MobclickAgent.onPause(this);
    }
}
