/*
 * Collects a team application through text fields, a city picker and an address picker, then
 * submits it. The two pickers return through onActivityResult, which tells them apart by
 * cityRequestCode and addressRequestCode. A city result updates cityText. An address result fills
 * addressEdit, applyInfo and the latitude and longitude fields. submitApply reads the fields and
 * cityText as they stand and posts them with ApplyCallback, sending coordinates only after an
 * address with a location was picked.
 */
package cc.ralnenex.mobile;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.entity.EventEntity;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.RequestParam;

public class GroupApplyActivity extends BaseActivity {
	
	// 团队地址
	EditText addressEdit;
	// 团队名称
	EditText nameEdit;
	// 联系人
	EditText contactNameEdit;
	// 电话
	EditText telEdit;
	// 微博
	EditText weiboEdit;
	// QQ
	EditText qqEdit;
	// 微信
	EditText weixinEdit;
	// 所在城市
	TextView cityText;
	// 定位
	TextView locationText;

	RalnenexApplication app;
	// 申请信息
	EventEntity applyInfo;
	// 纬度
	private double latitude = Double.NaN;
	// 经度
	private double longitude = Double.NaN;
	// 城市选择Activity requestCode
	int cityRequestCode = 999;
	// 地址选择Activity requestCode
	int addressRequestCode = 10005;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_groupapply);
		// initTitle and initApp run before initViews, and initViews creates applyInfo, which
		// onActivityResult writes into, so it exists before any picker can return.
		initTitle();
		initApp();
		initViews();
	}

	private void initViews() {
		cityText = (TextView) findViewById(R.id.tv_city);
		applyInfo = new EventEntity();
		// 提交申请
		TextView submitButton = (TextView) findViewById(R.id.nav_rightbtn);
		// Submitting is wired to the title bar's right button, whose text initTitle has already
		// set.
		submitButton.setOnClickListener(new ApplySubmitClickListener(this));
		// 返回
		findViewById(R.id.nav_leftbtn).setOnClickListener(new ApplyBackClickListener(this));
		// 点击选择城市
		RelativeLayout cityLayout = (RelativeLayout) findViewById(R.id.rl_choosecity);
		cityLayout.setOnClickListener(new ChooseCityListener(this));

		// 团队地址输入
		addressEdit = (EditText) findViewById(R.id.et_address);

		
		nameEdit = (EditText) findViewById(R.id.et_name);
		contactNameEdit = (EditText) findViewById(R.id.et_username);
		telEdit = (EditText) findViewById(R.id.et_tel);
		
		weiboEdit = (EditText) findViewById(R.id.et_sina);
		qqEdit = (EditText) findViewById(R.id.et_qq);
		weixinEdit = (EditText) findViewById(R.id.et_weixin);
		
		locationText = (TextView) findViewById(R.id.tv_location);

		// 点击跳转后选择地址
		RelativeLayout addressLayout = (RelativeLayout) findViewById(R.id.rl_chooseaddress);
		addressLayout.setOnClickListener(new ChooseAddressListener(this));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == cityRequestCode && resultCode == RESULT_OK) {// 如果是更换城市，则更新界面中的城市信息
			String city = data.getStringExtra("city");
			// Picking the GroupApplyActivity_8 option is refused: cityText shows a warning in red
			// instead of a city name, and a later valid pick turns the text black again.
			if (city.equals(RalnenexApplication.getAppContext().getResources().getString(R.string.GroupApplyActivity_8))){
				cityText.setTextColor(Color.RED);
				cityText.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.You_can_not_select_all_cities_please_reselect_a_city));
			}
			else {
				cityText.setTextColor(Color.BLACK);
				cityText.setText(city);
			
			}
			
		} else if (requestCode == addressRequestCode && data != null) {
			// The address result is used for any result code as long as data is present and
			// carries content; without content nothing changes. Missing latitude or longitude
			// extras read as 0, and 0 for both makes submitApply send no coordinates.
			if (data.hasExtra("content")) {
				// 选择的地址，非手动输入
				addressEdit.setText(data.getStringExtra("content"));
				// 更新城市
				applyInfo.setCity(data.getStringExtra("city"));
				// 更新纬度
				applyInfo.setLatitude(Double.valueOf(data.getDoubleExtra(
						"latitude", 0)));
				// 更新经度
				applyInfo.setLongitude(Double.valueOf(data.getDoubleExtra(
						"longitude", 0)));
				// 更新地址
				applyInfo.setAddress(data.getStringExtra("content"));
				// 经纬度有用
				latitude = data.getDoubleExtra("latitude", 0);
				longitude = data.getDoubleExtra("longitude", 0);
			}
		}
		// super is called for every result, whether handled here or not.
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void initApp() {
		app = (RalnenexApplication) this
				.getApplicationContext();
	}

	private void initTitle() {
		((TextView) this.findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.GroupApplyActivity_10));
		((TextView) this.findViewById(R.id.nav_rightbtn)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.GroupApplyActivity_11));
	}

	/**
	 * 申请登记
	 */
	final void submitApply() {

		// Coordinates are sent only when a location was picked. For example, 31.2 and 121.5 or
		// -33.9 and 18.4 are sent, but the initial NaN or a default 0 for both sends null for both.
		HttpHelper.sendRequest("services/mobile/team/apply.shtml", new ApplyCallback(this),
				// 城市名称
				new RequestParam("cityName", cityText.getText().toString()),
				// 团队地址
				new RequestParam("apply.address", addressEdit.getText().toString()),
				// 团队名称
				new RequestParam("apply.name", nameEdit.getText().toString()),
				// 联系人
				new RequestParam("apply.contact_name", contactNameEdit.getText().toString()),
				// 电话
				new RequestParam("apply.contact_tel", telEdit.getText().toString()),
				// 微博
				new RequestParam("apply.contact_weibo", weiboEdit.getText().toString()),
				// QQ
				new RequestParam("apply.contact_qq", qqEdit.getText().toString()),
				// 微信
				new RequestParam("apply.contact_weixin", weixinEdit.getText().toString()),
				// 纬度
				new RequestParam("apply.latitude", (!Double.isNaN(latitude) && !(latitude == 0 && longitude == 0)) ? "" + latitude : null),
				// 经度
				new RequestParam("apply.longitude", (!Double.isNaN(latitude) && !(latitude == 0 && longitude == 0)) ? "" + longitude : null));

	}

	

}
