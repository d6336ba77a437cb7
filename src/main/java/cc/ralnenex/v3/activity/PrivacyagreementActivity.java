package cc.ralnenex.v3.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cc.ralnenex.config.S;
import cc.ralnenex.mobile.R;

/**
 * First-run privacy agreement, opened by FlashActivity while guide/app is not 2100.
 * Agreeing stores 2100 there, so the next start goes past this screen, and opens the main tabs;
 * declining closes the app without storing anything.
 */
public class PrivacyagreementActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        title.setText(R.string.privacyagreement);
        title.setTextSize(20);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        TextView body = new TextView(this);
        body.setText(R.string.privacy_agreement_body);
        body.setPadding(0, pad, 0, pad);
        root.addView(body);

        TextView userAgreement = new TextView(this);
        userAgreement.setText(R.string.auth_agrement3);
        userAgreement.setPadding(0, 0, 0, pad);
        userAgreement.setOnClickListener(v -> toWebView(getString(R.string.auth_agrement3), S.host("http://static.example/privacy_policy/app/user_agreement.html")));
        root.addView(userAgreement);

        TextView privacy = new TextView(this);
        privacy.setText(R.string.privacyagreement);
        privacy.setPadding(0, 0, 0, pad);
        privacy.setOnClickListener(v -> toWebView(getString(R.string.privacyagreement), S.host("http://static.example/privacy_policy/app/privacy_policy.html")));
        root.addView(privacy);

        Button agree = new Button(this);
        agree.setText(R.string.sure);
        agree.setOnClickListener(v -> agree());
        root.addView(agree, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button disagree = new Button(this);
        disagree.setText(R.string.cancel);
        disagree.setOnClickListener(v -> finish());
        root.addView(disagree, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }

    private void agree() {
        SharedPreferences sPre = getSharedPreferences("guide", 0);
        sPre.edit().putInt("app", 2100).commit();
        Intent intent = new Intent(this, MainTabActivity.class);
        intent.putExtra("autologin", false);
        startActivity(intent);
        finish();
    }

    private void toWebView(String title, String url) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }
}
