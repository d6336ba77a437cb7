/*
 * Opens a titled web page in an in-app web view that has a progress bar. The title falls back to a
 * string resource and the address falls back to AppConfig.getWebUrl. Either one is replaced by the
 * title or url intent extra when that extra is present, and the address then goes through
 * AppUtils.formatUrl before loading.
 */
package cc.ralnenex.mobile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.config.AppConfig;
import cc.ralnenex.utils.AppUtils;
import cc.ralnenex.view.MyProgressView;
import cc.ralnenex.view.MyWebView;

public class WebActivity  extends BaseActivity{

	String url;

	@SuppressLint("SetJavaScriptEnabled") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);

		String title = RalnenexApplication.getAppContext().getResources().getString(R.string.WebActivity_1);
		url = AppConfig.getWebUrl(this);

		Intent intent = this.getIntent();
		if (intent.hasExtra("title")){
			title = intent.getStringExtra("title");
		}
		
		if (intent.hasExtra("url")){
			url = intent.getStringExtra("url");
		}
		
		// Formatting applies whether the address came from AppConfig or from the caller.
		url = AppUtils.formatUrl(this, url);      

		//init view
		((TextView)this.findViewById(R.id.tv_navtitle)).setText(title);
		((TextView)this.findViewById(R.id.nav_rightbtn)).setVisibility(View.GONE);
		((ImageView)this.findViewById(R.id.iv_refrash)).setVisibility(View.VISIBLE);
		((ImageView)this.findViewById(R.id.iv_refrash)).setImageResource(R.drawable.slt_run_more);
		// The refresh image is made visible, given the slt_run_more drawable and wired to a
		// listener holding this activity, while the right text button is removed from the layout
		// with GONE.
		this.findViewById(R.id.iv_refrash).setOnClickListener(new WebRefreshListener(this));
		this.findViewById(R.id.nav_leftbtn).setOnClickListener(new WebBackListener(this));

		MyProgressView progressbar = (MyProgressView) this.findViewById(R.id.iv_progress);

		//init webview
		MyWebView web = (MyWebView) this.findViewById(R.id.web);
		web.loadWithProgress(url.toString(),progressbar);
	}
}
