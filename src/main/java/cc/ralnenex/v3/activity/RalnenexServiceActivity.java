/*
 * Shows the service agreement and privacy policy page in a web view under a fixed title, with a
 * left button that closes the screen.
 */
package cc.ralnenex.v3.activity;

import cc.ralnenex.config.S;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.view.MyWebView;

public class RalnenexServiceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cc.ralnenex.mobile.R.layout.activity_faq);
        TextView title = (TextView) findViewById(cc.ralnenex.mobile.R.id.title);
        title.setText("骑记服务协议及隐私政策");
        findViewById(cc.ralnenex.mobile.R.id.left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        MyWebView webView = (MyWebView) findViewById(cc.ralnenex.mobile.R.id.web);
        // JavaScript, file access and zoom controls are all set before startWebView is called.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(true); // 设置可以访问文件
        settings.setBuiltInZoomControls(false);
        webView.startWebView(S.host("https://image.app.example/privacy_policy/app/%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96.html"), null);

    }

}
