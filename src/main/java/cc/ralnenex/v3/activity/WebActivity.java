/*
 * Shows a web page in MyWebView. The title and URL come from extras, with a string resource and
 * S.getHttpServerHost as defaults, and the URL is passed through Utils.dealUrl before loading. The
 * literal title "升级指引" switches to confirm mode: the back arrow is hidden, and a confirm button
 * stays disabled during a six-second countdown and then closes the screen. Otherwise the back key
 * and the back arrow step back through web history before closing.
 */
package cc.ralnenex.v3.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.config.S;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.view.ActionSheetDialog;
import cc.ralnenex.v3.view.MyProgressView;
import cc.ralnenex.v3.view.MyWebView;

public class WebActivity extends BaseActivity {
    MyWebView wv;
    String title;
    String url;
    TextView tv_navtitle;
    TextView tv_confirm;
    ImageView nav_leftbtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        nav_leftbtn = (ImageView) findViewById(R.id.nav_leftbtn);

        /*
        升级指引弹出需要
         */
        title = ResUtils.getString(R.string.WebActivity_1);
        // These defaults are replaced only when the matching extra is present.
        url = S.getHttpServerHost(this);
        Intent intent = getIntent();
        if (intent.hasExtra("title")) {
            title = intent.getStringExtra("title");
            if(title.equals("升级指引")){
                tv_confirm.setVisibility(View.VISIBLE);
                nav_leftbtn.setVisibility(View.INVISIBLE);
                // timer is a field initialised before onCreate runs, so it already exists here.
                timer.start();
            }
        }


        if (intent.hasExtra("url")) {
            url = intent.getStringExtra("url");
        }

        // The processed URL is stored back in url, so the web view, the external-browser action
        // and the copy action all use the same string.
        url = Utils.dealUrl(this,url);

        tv_navtitle = (TextView) findViewById(R.id.tv_navtitle);
        tv_navtitle.setText(title);
        tv_navtitle.setGravity(Gravity.CENTER);

        findViewById(R.id.nav_rightbtn).setVisibility(View.GONE);
        findViewById(R.id.iv_refrash).setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.iv_refrash)).setImageResource(R.drawable.slt_run_more);

        MyProgressView progress_view = (MyProgressView) findViewById(R.id.iv_progress);
        wv = (MyWebView) findViewById(R.id.web);
        wv.startWebView(url.toString(), progress_view);
        // The action sheet offers two items: opening the URL with an ACTION_VIEW intent, or
        // copying it to the clipboard and showing a toast.
        findViewById(R.id.iv_refrash).setOnClickListener(view -> new ActionSheetDialog(WebActivity.this).builder()
                .setTitle(getString(R.string.more))
                .setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(getString(R.string.use_web), ActionSheetDialog.SheetItemColor.Blue,
                        which -> {
                            Intent intent1 = new Intent();
                            intent1.setAction(Intent.ACTION_VIEW);
                            intent1.setData(Uri.parse(url));
                            startActivity(intent1);
                        }).addSheetItem(getString(R.string.cope_link), ActionSheetDialog.SheetItemColor.Blue, which -> {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(url);
            ToastUtil.show(R.string.copyed);
        }).show());
        findViewById(R.id.nav_leftbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In confirm mode the arrow closes the screen without stepping back through
                // history.
                if(title.equals("升级指引")){
                    finish();
                }else {
                    if (wv.canGoBack()) {
                        wv.goBack();
                        return;
                    }
                    finish();
                }
            }
        });

        tv_confirm.setOnClickListener(view -> {
            finish();
        });
    }

    /*
    升级指引使用的CountDownTimer
     */
    private CountDownTimer timer = new CountDownTimer(1000 * (6), 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tv_confirm.setText(getResources().getString(R.string.i_have_read_and_fully_understand)+"("+(int)((millisUntilFinished / 1000) % 60) + "s)");
            tv_confirm.setEnabled(false);
        }
        @Override
        public void onFinish() {
            tv_confirm.setText(getResources().getString(R.string.i_have_read_and_fully_understand));
            tv_confirm.setEnabled(true);
        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks web history. Only when there is no history left does the default
        // handling close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (wv.canGoBack()) {
                wv.goBack();
                return true;

            }
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onDestroy() {
        // Cancelled before teardown so ticks stop updating tv_confirm after the activity is
        // destroyed.
        timer.cancel();
        super.onDestroy();
    }
}
