/*
 * Shows one bike shop, loaded from shop/detail using the bikeshop_id extra. Each button or row
 * gets its own listener class that holds this activity. BikeShopDetailCallback receives the detail
 * data. startBulletinTimer runs BikeShopBulletinTask immediately and then every 5 seconds on one
 * Timer; the TextSwitcher's views come from BikeShopBulletinFactory. onDestroy cancels that timer.
 * followShop chooses between the follow and unfollow endpoints.
 */
package cc.ralnenex.mobile;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import cc.ralnenex.entity.RoutePoint;
import cc.ralnenex.entity.gson.Shop;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.utils.AsynImageView;

import java.util.Timer;

import org.apache.http.message.BasicNameValuePair;

/**
 * 单车店详情
 *
 */
public class BikeShopDetailActivity extends BaseActivity {

	/**
	 * Stays 0 if the intent has no bikeshop_id extra. The detail and follow requests then send id
	 * 0.
	 */
	int shopId;						// 店铺Id
	Shop shop;						// 店铺实体

	private RalnenexApplication app;

	Button followButton;
	Button callButton;
	TextSwitcher bulletinSwitcher;

	int refreshCount = 0;
	/**
	 * Reset to false in every onResume.
	 */
	boolean following = false;

	RoutePoint bulletin = null;
	String bulletinText = "";
	private BikeShopBulletinFactory bulletinFactory;

	/**
	 * Created at most once by startBulletinTimer, and cancelled and cleared in onDestroy.
	 */
	private Timer timer;

	String[] photoUrls;

	String phoneNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The application object is fetched before super.onCreate, so it is set before any later
		// code in onCreate runs.
		this.app = (RalnenexApplication) getApplicationContext();

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bikeshopdetail);

		this.readIntent(savedInstanceState);

		this.initTitleBar();
		
		this.initViews();
		
		this.loadDetail();
	}

	@Override
	protected void onResume() {
		this.following = false;
		super.onResume();
	}

	/**
	 * 读取Bundle
	 */
	private void readIntent(Bundle savedInstanceState) {
		Bundle bundle = getIntent().getExtras();
		// When the key is absent, shopId keeps its earlier value, and the new Shop gets that same
		// id.
		if (bundle.containsKey("bikeshop_id")) {
			this.shopId = bundle.getInt("bikeshop_id");
		}
		this.shop = new Shop();
		shop.setId(this.shopId);
	}

	private void initTitleBar() {
		TextView title_nav = (TextView) findViewById(R.id.tv_navtitle);
		title_nav.setText(RalnenexApplication.getAppContext().getResources()
				.getString(R.string.BikeShopDetailActivity_1));
		((TextView) findViewById(R.id.nav_rightbtn)).setVisibility(View.GONE);
	}

	/**
	 * 初始化页面
	 */
	private void initViews() {

		this.bulletinSwitcher = (TextSwitcher) findViewById(R.id.ts_bulletins);
		// The factory is created once only. Calling setFactory again would try to add more
		// children than a ViewSwitcher holds.
		if (this.bulletinFactory == null) {
			this.bulletinFactory = new BikeShopBulletinFactory(this);
			this.bulletinSwitcher.setFactory(this.bulletinFactory);
		}
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.push_down_in);
		this.bulletinSwitcher.setInAnimation(animation);
		Animation animation2 = AnimationUtils.loadAnimation(this,
				R.anim.push_down_out);
		this.bulletinSwitcher.setOutAnimation(animation2);

		findViewById(R.id.nav_leftbtn).setOnClickListener(new BikeShopDetailBackListener(this));
		findViewById(R.id.btn_phone).setOnClickListener(new BikeShopDetailPhoneListener(this));
		findViewById(R.id.btn_location).setOnClickListener(new BikeShopDetailLocationListener(this));
		((RelativeLayout) findViewById(R.id.rl_bikeshop_comment))
				.setOnClickListener(new BikeShopDetailCommentListener(this));
		((RelativeLayout) findViewById(R.id.rl_message))
				.setOnClickListener(new BikeShopDetailMessageListener(this));
		((RelativeLayout) findViewById(R.id.rl_bikeshop_product))
				.setOnClickListener(new BikeShopDetailProductListener(this));
		
		((HorizontalScrollView) findViewById(R.id.livelistsv))
				.setOnTouchListener(new BikeShopDetailTouchListener(this));

		this.followButton = ((Button) findViewById(R.id.shopdetail_follow));
		this.followButton.setOnClickListener(new BikeShopDetailFollowListener(this));

		((AsynImageView) findViewById(R.id.aiv_shopphoto)).setOnClickListener(new BikeShopDetailPhotoListener(this));
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.pure_right_in, R.anim.pure_right_out);
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops future task runs so they no longer reach this activity. Clearing the
		// field lets startBulletinTimer build a new timer if it is called again.
		if (this.timer != null) {
			this.timer.cancel();
			this.timer = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * action true calls follow and false calls unfollow. The same flag is given to
	 * BikeShopFollowCallback.
	 */
	void followShop(boolean action) {
		String url = action ? "services/mobile/shop/follow.shtml"
				: "services/mobile/shop/unfollow.shtml";
		HttpHelper.request(url, new BikeShopFollowCallback(this, action), new BasicNameValuePair("id", "" + this.shopId));
	}

	/**
	 * 下载实铺数据
	 */
	private void loadDetail() {
		HttpHelper.request("services/mobile/shop/detail.shtml",
				new BikeShopDetailCallback(this), new BasicNameValuePair("id",
						"" + this.shopId));
	}

	final void startBulletinTimer() {
		// The null check means repeated calls do not start a second timer running the same task.
		if (this.timer == null) {
			// true makes the Timer's thread a daemon. The task runs on that thread, not on the UI
			// thread.
			this.timer = new Timer(true);
			// Delay 0 runs the first bulletin at once, and then it runs every 5000 ms.
			this.timer.schedule(new BikeShopBulletinTask(this), 0, 5000L);// 间隔5秒
		}
	}

}
