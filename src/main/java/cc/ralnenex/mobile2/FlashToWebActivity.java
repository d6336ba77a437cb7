/*
 * Shows a web page whose address arrives in the launching intent's "url" extra and lets the user
 * share it. onCreate reads the extra into shareUrl, blanks the navigation bar texts, then loads
 * the page into the web view with a progress view and sets a ShareCallback as the web view's share
 * listener. showSharePopup reveals the share panel and binds one listener per channel, and the
 * shareTo* methods send to each channel. The timeline and session shares send shareUrl with the
 * launcher icon, while the Weibo, QQ and Qzone shares pass the title and text.
 */
package cc.ralnenex.mobile2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AppUtils;
import cc.ralnenex.utils.BitmapUtils;
import cc.ralnenex.utils.ShareChannel;
import cc.ralnenex.utils.ShareUtils;
import cc.ralnenex.utils.ShareUtils2;
import cc.ralnenex.view.MyProgressView;
import cc.ralnenex.view.MyWebView;
import org.dialog.LoadingDialogUtil;

/**
 * 加载传入的网页并提供分享操作的页面
 */
public class FlashToWebActivity extends BaseActivity {
	/**
	 * Address taken from the "url" extra. initWebView loads it, and shareToTimeline and
	 * shareToSession send it as the link instead of their strText argument.
	 */
	private String shareUrl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_eventdetail_bluesky_rank);
		// Has to run before initWebView, which reads shareUrl to load the page.
		readUrlExtra();
		initNavBar();
		initWebView();
	}
	/**
	 * Calls finish() when there is no intent or it has no "url" extra, leaving shareUrl unset.
	 */
	private void readUrlExtra() {
		Intent intent = getIntent();
		if (intent!=null) {
			if (intent.hasExtra("url")) {
				shareUrl = intent.getStringExtra("url");
			}else {
				finish();
			}
		}else {
			finish();
		}

	}

	private void initWebView(){
		MyProgressView progressBar= (MyProgressView) findViewById(R.id.iv_progress);
		MyWebView webview = (MyWebView) findViewById(R.id.web);
		webview.loadWithProgress(this.shareUrl,progressBar);
		webview.setShareListener(new ShareCallback(this));
	}
	private void initNavBar(){
		TextView tv_title = (TextView) findViewById(R.id.tv_navtitle);
		// Title and right button text are set to empty strings, so the bar shows no labels on this
		// page.
		tv_title.setText("");

		TextView textViewrightbtn = (TextView) findViewById(R.id.nav_rightbtn);
		textViewrightbtn.setText("");

		findViewById(R.id.nav_leftbtn).setOnClickListener(
				new NavLeftClickListener(this));

	}


	/****************************通用分享页面和操作的开始*********************************/
	final void showSharePopup(final String strUrl,final String title){
		// ts starts as the raw URL and is replaced by AppUtils.formatShareUrl only when the URL is
		// non-null, so a null URL reaches every listener as null.
		String ts=strUrl;
		
		if(strUrl!=null)
		{
			ts=AppUtils.formatShareUrl(this, strUrl);
		}

		
		final LinearLayout llpop = (LinearLayout) findViewById(R.id.ll_pop);
		final LinearLayout llpyq = (LinearLayout) findViewById(R.id.ll_pop_pyq);
		final LinearLayout llwx = (LinearLayout) findViewById(R.id.ll_pop_wx);
		final LinearLayout llwb = (LinearLayout) findViewById(R.id.ll_pop_wb);
		final LinearLayout llqq = (LinearLayout) findViewById(R.id.ll_pop_qq);
		final LinearLayout llqqkj = (LinearLayout) findViewById(R.id.ll_pop_qqkj);
		
		// The panel is made visible first. The panel itself gets the dismiss listener, and each
		// channel row's listener also receives llpop.
		llpop.setVisibility(View.VISIBLE);
		llpop.setOnClickListener(new SharePopupDismissListener(this,llpop));//隐藏popup的点击监听器
		llpyq.setOnClickListener(new SharePopupTimelineClickListener(this,ts, title, llpop));
		llwx.setOnClickListener(new SharePopupWeixinClickListener(this,ts, title, llpop));
		llwb.setOnClickListener(new SharePopupWeiboClickListener(this,ts, title, llpop));
		llqq.setOnClickListener(new SharePopupQqClickListener(this,ts, title, llpop));
		llqqkj.setOnClickListener(new SharePopupQqZoneClickListener(this,ts, title, llpop));
		
	}

	
		/**
		 * 分享到朋友圈
		 * @param strText
		 * @param title
		 */
	final void shareToTimeline(String strText, String title) {
			// The share runs only when ShareUtils2.isShareAvailable passes. Otherwise a long toast
			// shows the LiveDetailActivity_34 string.
			if (ShareUtils2.isShareAvailable(this)) {
				try {
					// The launcher icon is decoded for every share and recycled right after
					// ShareUtils2.share returns. An exception from either step is only printed.
					Bitmap bitmap = BitmapUtils.decodeResource(this,
							R.drawable.ic_launcher);
					// 以上是设置分享用的bitmap,share方法调用
					ShareUtils2.share(this, ShareChannel.timeline, shareUrl,
							bitmap, strText, null);
					bitmap.recycle();

				} catch (Exception e) {
					e.printStackTrace();

				}
			} else {
				Toast.makeText(
						this,
						RalnenexApplication
								.getAppContext()
								.getResources()
								.getString(
										R.string.LiveDetailActivity_34),
						Toast.LENGTH_LONG).show();
			}
	}
	
	/**
	 * 分享到微信好友
	 * @param strText
	 * @param title
	 */
	final void shareToSession(String strText, String title) {
		// Same flow as shareToTimeline, but the share goes to ShareChannel.session.
		if (ShareUtils2.isShareAvailable(this)) {


			try {
				Bitmap bitmap = BitmapUtils.decodeResource(this,
						R.drawable.ic_launcher);
				// 以上是设置分享用的bitmap,share方法调用
				ShareUtils2.share(this, ShareChannel.session,
						shareUrl, bitmap,strText, null);
				bitmap.recycle();
			} catch (Exception e) {
				e.printStackTrace();

			}


		} else {
			Toast.makeText(
					this,
					RalnenexApplication.getAppContext().getResources()
							.getString(
									R.string.LiveDetailActivity_34),
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 分享到微博
	 * @param strText
	 * @param title
	 */	
	final void shareToWeibo(String strText, String title) {
		


		// Sharing requires a bound Weibo account that has not expired. Each failed check shows its
		// own LoadingDialogUtil message instead of sharing.
		if (ShareUtils.isWeiboBound()) {
			if (!ShareUtils.isWeiboExpired()) {
				try {
					// A null or blank title falls back to LiveDetailActivity_19, and non-null text
					// is appended after a space. For example, title "Race" with text "abc" gives
					// "Race abc", while a blank title with null text gives only the fallback
					// string.
					if(title==null||"".equals(title.trim()))
					{
						title=RalnenexApplication.getAppContext().getResources().getString(R.string.LiveDetailActivity_19);
					}
					if(null!=strText){
						title=title+" "+strText;
					}
					ShareUtils.shareToWeibo(this, title, null,
							new WeiboShareCallback(this));
				} catch (Exception e) {
					e.printStackTrace();
					
				}
			} else {
				LoadingDialogUtil.show(this, RalnenexApplication.getAppContext().getResources()
						.getString(R.string.Weibo_authorization_expired_please_go_to_my_page_authorize_reassociate), 3.0F);
			}
		} else {
			LoadingDialogUtil.show(this, RalnenexApplication.getAppContext().getResources()
					.getString(R.string.Not_associated_with_Sina_Weibo_go_to_my_associated_pages), 3.0F);
		}
	}
	
	final void shareToQq(String strText,String title){
		try {
			// Uses the same blank-title fallback as shareToWeibo, but strText is passed as its own
			// argument instead of being appended to the title.
			if(title==null||"".equals(title.trim()))
			{
				title=RalnenexApplication.getAppContext().getResources().getString(R.string.LiveDetailActivity_19);
			}
			ShareUtils.shareToQq(this, title, null, null, strText, new QqShareCallback(this));
		} catch (Exception e) {
			e.printStackTrace();

		}
	}
	
	
	/**
	 * Mirrors shareToQq, sending through ShareUtils.shareToQzone with a QzoneShareCallback.
	 */
	final void shareToQzone(String strText,String title){
		try {
			if(title==null||"".equals(title.trim()))
			{
				title=RalnenexApplication.getAppContext().getResources().getString(R.string.LiveDetailActivity_19);
			}
			ShareUtils.shareToQzone(this, title, null, null, strText, new QzoneShareCallback(this));
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	/****************************通用分享页面和操作的结束*********************************/
}
