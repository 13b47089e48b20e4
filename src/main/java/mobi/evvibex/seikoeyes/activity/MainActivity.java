/*
 * Hosts a WebView that loads a fixed page with JavaScript enabled. When the first page finishes
 * loading, it opens LoginAct on top of this screen. A flag held by the WebViewClient makes sure
 * later page-finished callbacks do not launch the login screen again.
 */
package mobi.evvibex.seikoeyes.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import mobi.evvibex.seikoeyes.R;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Calculation(30, 1);
        Calculation(106, 1);
        Calculation(126, 1);
        Calculation(590, 1);
        Calculation(150, 1);
        Calculation(62, 1);
        Calculation(132, 1);
        Calculation(68, 1);
        Calculation(72, 1);
        Calculation(136, 1);
        Calculation(176, 1);
        Calculation(90, 1);
        Calculation(250, 1);
        Calculation(50, 1);
        Calculation(260, 1);
        Calculation(230, 1);
        Calculation(30, 1);
        Calculation(210, 1);
        Calculation(290, 1);
        Calculation(166, 1);
        Calculation(122, 1);
        Calculation(62, 1);
        Calculation(328, 1);
        Calculation(470, 1);
        Calculation(180, 1);
        Calculation(220, 1);
        Calculation(234, 1);
        Calculation(45, 1);
        Calculation(660, 1);
        Calculation(222, 1);
        Calculation(448, 1);
        Calculation(480, 1);
        Calculation(126, 1);
        Calculation(690, 1);
        Calculation(180, 1);
        Calculation(260, 1);
        Calculation(116, 1);
        Calculation(112, 1);
        Calculation(188, 1);
        Calculation(146, 1);
        Calculation(35, 1);
        Calculation(180, 1);
        Calculation(390, 1);
        Calculation(590, 1);
        Calculation(114, 1);
        Calculation(600, 1);
        Calculation(242, 1);
        Calculation(56, 1);
        Calculation(554, 1);
        Calculation(138, 1);
        Calculation(318, 1);
        Calculation(96, 1);


        WebView webviews = findViewById(R.id.webviews);
        webviews.loadUrl("http://h5.szdodo.com/v2/manage/book/5yyxzt/?from=groupmessage&isappinstalled=0");
        WebSettings webSettings = webviews.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of passing it
        // to another app. It is also the only place the page-finished hook is seen.
        webviews.setWebViewClient(new WebViewClient() {
            // This flag is per client instance and starts false. It turns true the first time
            // onPageFinished runs and never resets.
            private boolean loginStarted;

            @Override
            public void onPageFinished(WebView view, String url) {
                // This logs the URL the WebView currently reports, which can differ from the
                // requested one after redirects.
                Log.e("sssss", "zzzz" + webviews.getUrl());
                // onPageFinished can fire more than once, for example after a redirect and then
                // the final page. Only the first call gets past this check.
                if (loginStarted) {
                    return;
                }
                loginStarted = true;
                // MainActivity is not finished here, so it stays on the back stack beneath
                // LoginAct.
                startActivity(new Intent(MainActivity.this, LoginAct.class));
            }
        });
    }


    public void Calculation(int DM, int CM) {
    }

    public void testApi() {
    }


}
