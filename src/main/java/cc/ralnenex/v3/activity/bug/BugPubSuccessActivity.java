/*
 * Confirmation screen shown after a feedback submission. It takes an optional "bug_url" extra and
 * shows it as one tappable link, drawn by URLSpanNoUnderline without an underline and in a fixed
 * color. The back button closes the screen and the right nav button is hidden.
 */
package cc.ralnenex.v3.activity.bug;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.base.BaseActivity;

public class BugPubSuccessActivity extends BaseActivity{

    /**
     * Stays null when the intent has no "bug_url" extra.
     */
    private String bug_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bug_sendsuccess);
        if (getIntent()!=null) {
            if (getIntent().hasExtra("bug_url")) {
                bug_url=getIntent().getStringExtra("bug_url");
            }
        }
        initNav();
        initView();
    }

    private void initView() {
        TextView tv_bug_url = (TextView) findViewById(R.id.tv_sendsuccess_url);
        if (bug_url!=null) {
            // The span covers the whole string, from 0 to its length, so tapping anywhere on the
            // text opens the URL through URLSpan's default click handling. LinkMovementMethod is
            // needed for the TextView to pass those taps to the span.
            SpannableString spannableString = new SpannableString(bug_url);
            //添加url点击事件
            spannableString.setSpan(new URLSpanNoUnderline(bug_url), 0, bug_url.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_bug_url.setText(spannableString);
            tv_bug_url.setMovementMethod(LinkMovementMethod.getInstance());
        }else{
            // Without a URL the view is set to empty text, so no link is shown.
            tv_bug_url.setText("");
        }
    }

    private void initNav() {
        ImageView mBugReturnBtn = (ImageView) findViewById(R.id.nav_leftbtn);
        mBugReturnBtn.setImageResource(R.drawable.slt_btn_community_return);
        mBugReturnBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        TextView mBugTitle = (TextView) findViewById(R.id.tv_centertitle);
        mBugTitle.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.BugPubSuccessActivity_1));
        findViewById(R.id.nav_rightbtn).setVisibility(View.GONE);
    }

    public class URLSpanNoUnderline extends URLSpan{

        public URLSpanNoUnderline(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super runs first because it applies the default link color and underline. The two
            // lines after it then override both.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(Color.argb(255, 113, 93, 217));
        }

    }

}
