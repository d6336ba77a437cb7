/*
 * Lets the user find a team to join, either by typing a four-digit code on an on-screen keypad or
 * by scanning a QR code, and hands the server's reply to TeamJoinActivity. Both paths go through
 * searchTeam, which shows a blocking progress dialog, and then sendReqestForSearchTeam, which
 * queries the server. The result branches that end an attempt dismiss that dialog. When the reply
 * says the user already belongs to a troop, the activity first leaves it through TeamUtils and
 * then repeats the same search. The page closes itself after opening the join screen or when a
 * "TeamJoin" event arrives.
 */
package cc.ralnenex.v3.activity.team;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.MessageBus;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.ThrowableUtil;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.activity.codescan.CodeScanActivity;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.biz.PermissionBiz;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.view.AutoTableLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class TeamCreateActivity extends BaseActivity {

	/**
	 * Request code that onActivityResult matches to recognise a returning scan.
	 */
	private static final int REQUEST_QRCODE_SEARCH = 10002;
	
	private DisplayMetrics sdm;// 屏幕模型
	private AutoTableLayout ll_content;// 键盘所在的table布局

	private ImageView iv_rollback;// 数字回退
	/**
	 * Digit slots and their indicator views. onClick addresses positions 0 to 3, so slot i shows
	 * the i-th typed digit.
	 */
	private List<TextView> tv_codes = new ArrayList<>();
	private List<ImageView> iv_codes = new ArrayList<>();
	/**
	 * Digits typed so far, in order. onClick never lets it grow past four entries.
	 */
	private List<Integer> nums = new ArrayList();
	/**
	 * Name of the code type of the latest search. It is set in sendReqestForSearchTeam and
	 * forwarded to TeamJoinActivity as "codeType".
	 */
	private String codyTypes;
	private ProgressDialog progressDialog;// 等待提示

	/**
	 * Kept so that onDestroy unregisters exactly the listener instance that
	 * openSocketForJoinMessage registered.
	 */
	MessageBus.MessageListener socketListener;
	/**
	 * Location sent with a search. While it is null, sendReqestForSearchTeam substitutes fixed
	 * fallback coordinates.
	 */
	private LocationPoint currentLocationPt = null;

	/**
	 * Chooses which query parameter carries the code: "code" for typed input, or URI-encoded
	 * "qr_code" for scans.
	 */
	enum CodeType{
		INPUT_CODE,
		QR_CODE
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setActivityAnimType(ActivityAnimType.upAnim);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teamcreate);
		initNav();
		initView();
		openSocketForJoinMessage();
		operateBus();
	}

	/**
	 * 收到"TeamJoin"事件后关闭页面
	 */
	private void operateBus(){
		// Errors from the event stream are ignored, so after an error the subscription ends and no
		// longer closes the page.
		getEvent(String.class).subscribe(

				(action)->{

					if(action.equals("TeamJoin")){
						this.finish();
					}

				},(ex)->{

				}
				);

	}


	public void openSocketForJoinMessage(){

		// The registered listener ignores every message. It only serves as a registration that
		// onDestroy later removes.
		MessageBus.MessageListener msgListner = jsonbus -> {};
		socketListener=msgListner;
		MessageBus.listen("janedoe_null",msgListner);
	}
	
	@Override
	protected void onDestroy() {
		// Dismissed here so that a dialog still showing when the page closes does not outlive its
		// window.
		if(progressDialog != null){
			progressDialog.dismiss();
			progressDialog = null;
		}
		
		if(socketListener != null){
			MessageBus.unListen("janedoe_null",socketListener);
		}
		
		super.onDestroy();
	}

	private void initView() {
		sdm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(sdm);
		for (int i = 0; i < 4; i++) {
			tv_codes.add((TextView) findViewById(R.id.tv_codenum1));
			tv_codes.add((TextView) findViewById(R.id.tv_codenum2));
			tv_codes.add((TextView) findViewById(R.id.tv_codenum3));
			tv_codes.add((TextView) findViewById(R.id.tv_codenum4));
			
			iv_codes.add((ImageView) findViewById(R.id.iv_codeimg1));
			iv_codes.add((ImageView) findViewById(R.id.iv_codeimg2));
			iv_codes.add((ImageView) findViewById(R.id.iv_codeimg3));
			iv_codes.add((ImageView) findViewById(R.id.iv_codeimg4));
		}
		
		ll_content = (AutoTableLayout) findViewById(R.id.ll_content);
		// Twelve cells in keypad order. Indices 0-8 become digits 1-9 (tag i + 1), 9 is a blank
		// non-clickable spacer, 10 is digit 0 (tag 0) and 11 is the backspace image (tag -1). The
		// tag is what onClick reads.
		for (int i = 0; i < 12; i++) {
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);// 设置table的布局参数
			TextView new_tv = new TextView(this);
			new_tv.setLayoutParams(lp);
			new_tv.setGravity(Gravity.CENTER);
			if (i < 9) {
				new_tv.setTag(i + 1);
				new_tv.setText(i + 1 + "");
				new_tv.setClickable(true);
				new_tv.setOnClickListener(click);
			} else if (i == 9) {
				new_tv.setText("");
				new_tv.setClickable(false);
			} else if (i == 10) {
				new_tv.setTag(0);
				new_tv.setText("0");
				new_tv.setClickable(true);
				new_tv.setOnClickListener(click);
			} else {
				// Padding is one twentieth of the screen width, e.g. 54 px on a 1080 px wide
				// screen, which shrinks the backspace icon inside its cell.
				int w = (int) (sdm.widthPixels / 20f);
				iv_rollback = new ImageView(this);
				iv_rollback.setClickable(true);
				iv_rollback.setOnClickListener(click);
				iv_rollback.setTag(-1);
				iv_rollback.setPadding(w, w, w, w);
				iv_rollback.setBackgroundResource(R.drawable.slt_btn_white_gray);
				ll_content.addView(iv_rollback);
			}
			// Styles and adds cells 0-10 as text. The backspace cell was already added as an
			// ImageView in the branch above.
			if (i < 11) {
				new_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
				new_tv.setTextColor(Color.rgb(0x69, 0x67, 0x71));
				new_tv.setBackgroundResource(R.drawable.slt_btn_white_gray);
				ll_content.addView(new_tv);
			}
		}
	}

	/**
	 * Shared handler for every clickable keypad cell. It appends a digit or removes the last one,
	 * then redraws the four slots and the backspace icon.
	 */
	View.OnClickListener click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Digit cells carry tags 0-9 and backspace carries -1. The spacer has no listener, so
			// it never reaches this handler.
			int tag = (Integer) v.getTag();
			String codeNum = null;
			if (tag >= 0) {
				// Digits beyond the fourth are ignored until backspace frees a slot.
				if (nums.size() < 4) {
					nums.add(tag);
					// The search fires as the fourth digit arrives, e.g. taps 3, 0, 7, 1 send
					// "3071".
					if (nums.size() == 4) {
						codeNum = nums.get(0) + "" + nums.get(1) + ""
								+ nums.get(2) + "" + nums.get(3);
						searchTeam(codeNum,CodeType.INPUT_CODE);
					}
				}
			} else {
				if (nums.size() > 0){
					nums.remove(nums.size() - 1 );
				}
			}
			// Filled slots show their digit with a dark indicator. Empty slots are cleared and
			// turned light grey.
			for (int i = 0; i < 4; i++) {
				if (i < nums.size()) {
					tv_codes.get(i).setText(""+ nums.get(i));
					iv_codes.get(i).setBackgroundColor(Color.parseColor("#202020"));
				} else {
					tv_codes.get(i).setText("");
					iv_codes.get(i).setBackgroundColor(Color.parseColor("#e4e4e4"));
				}
			}

			// With no digits, the backspace cell shows only the plain button drawable instead of
			// the rollback icon.
			if(nums.size() ==0)
			{
				iv_rollback.setImageResource(R.drawable.slt_btn_white_gray);
			}else if(nums.size()>0){
				iv_rollback.setImageResource(R.drawable.slt_btn_teamcreate_rollback);
			}
		}
	};
	
	/**
	 * Shows a progress dialog that cannot be cancelled. It stays up until a result branch
	 * dismisses it, including while an unjoin and retry run.
	 */
	private void searchTeam(String inputCode, CodeType codeType){
		progressDialog = ProgressDialog.show(this, null,
				ResUtils.getString(R.string.TeamCreateActivity_1), true, false);// 显示等待提示

		progressDialog.setCancelable(false);
		sendReqestForSearchTeam(inputCode, codeType, currentLocationPt);
	}

	public void sendReqestForSearchTeam(final String codeCore,final CodeType codeType, LocationPoint locationPt){
		// Without a location point, fixed fallback coordinates are sent instead.
		double latitude = locationPt == null ? 24.462014:locationPt .getLatitude();
		double longitude = locationPt == null ? 118.096355:locationPt .getLongitude();

		String url = null;
		// QR text is URI-encoded because it may contain characters that would break the query
		// string. Keypad codes are plain digits and go in unchanged.
		if (codeType == CodeType.INPUT_CODE) {
			url = "services/mobile/troop/search.shtml?&code="+codeCore+"&latitude="+latitude+"&longitude="+longitude;
			codyTypes ="INPUT_CODE";
		} else if(codeType == CodeType.QR_CODE){
			url = "services/mobile/troop/search.shtml?&qr_code="+Uri.encode(codeCore)+"&latitude="+latitude+"&longitude="+longitude;
			codyTypes = "QR_CODE";
		}

		// Reached only when codeType is null, since both enum values build a URL.
		if (url == null) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			ToastUtil.show(R.string.TeamCreateActivity_3);
			return;
		}

		HTTPUtils.httpGet(url, new ResultJSONListener() {

			@Override
			public void getJSON(JSONObject json) throws JSONException {
				if (json == null) {
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					ToastUtil.show("搜索小队失败");
					return;
				}
				// A reply without success=true is treated as a failed search.
				if (json.has("success") && json.getBoolean("success")) {
					if (json.has("joined")) {
						// For joined=0 the dialog closes. When index_id and users are both
						// present, the raw reply, code and code type go to TeamJoinActivity and
						// this page finishes; without them nothing further happens.
						if (json.getInt("joined") == 0) {
							if (progressDialog != null) {
								progressDialog.dismiss();
							}
							if (json.has("index_id") && json.has("users")) {
								Intent intent = new Intent(TeamCreateActivity.this,TeamJoinActivity.class);
								intent.putExtra("join_inf", json.toString());
								intent.putExtra("code", codeCore);
								intent.putExtra("codeType", codyTypes);
								// Scanned searches also pass the raw scanned text as "qr_code".
								if(codeType == CodeType.QR_CODE){
									intent.putExtra("qr_code", codeCore);
								}
								TeamCreateActivity.this.startActivity(intent);
								TeamCreateActivity.this.finish();
							}
						} else if (json.getInt("joined") == 1) {
							Log.i("CZJ","TeamCreateActivity_sendReqestForSearchTeam()_joined=1");
							if (json.has("troop_id") && json.getInt("troop_id") >= 0){
								Log.i("CZJ","TeamCreateActivity_sendReqestForSearchTeam()_troop_id="+json.getInt("troop_id"));
								unjoinTeamThenSearchTeam(codeCore, codeType, locationPt, json.getInt("troop_id"));
							} else {
								if (progressDialog != null) {
									progressDialog.dismiss();
								}
								ToastUtil.show(R.string.TeamCreateActivity_4);
							}
						}
					} else {
						if (progressDialog != null) {
							progressDialog.dismiss();
						}
						ToastUtil.show(R.string.TeamCreateActivity_4);
					}
				} else {
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					ToastUtil.show(R.string.TeamCreateActivity_5);
				}
			}

			@Override
			public void getException(Exception e) {
				super.getException(e);
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				// A message mentioning networking terms gets a connection toast. Other messages
				// get a generic error with the parsed message appended. A null message shows no
				// toast.
				if (e.getMessage() != null){
					if (e.getMessage().contains("java.net")
							|| e.getMessage().contains("host")
							|| e.getMessage().contains("connect")
							|| e.getMessage().contains("http")
							|| e.getMessage().contains("apache")) {
						ToastUtil.show(R.string.TeamCreateActivity_6);
						return;
					} else {
						ToastUtil.show(ResUtils.getString(R.string.TeamCreateActivity_7)
										+ ThrowableUtil.parseThrowableMessage(e));
					}
				}
			};
		});
	}

	/**
	 * 初始化导航栏
	 */
	private void initNav() {
		((TextView) findViewById(cc.ralnenex.mobile.R.id.title)).setText(R.string.zudui);
		((ImageView) findViewById(R.id.left_btn)).setImageResource(R.drawable.close_set_sportmain);
		// The right nav button starts a scan only after camera permission is granted. Otherwise it
		// routes to the camera permission prompt.
		ImageView bt_scan = (ImageView) findViewById(R.id.right_btn);
		bt_scan.setVisibility(View.VISIBLE);
		bt_scan.setImageResource(R.drawable.scan_teamcreate);
		bt_scan.setOnClickListener((v)-> {
			PermissionBiz.requestPermission(this, (permission)->{
				if(permission.granted){

					Intent intent = new Intent(this, CodeScanActivity.class);
					intent.putExtra("title", ResUtils.getString(R.string.MipcaActivityCapture_2));
					startActivityForResult(intent, REQUEST_QRCODE_SEARCH);
				}else{
					PermissionBiz.AskFor_CAMERA_Permission(this);
				}
			},new String[]{Manifest.permission.CAMERA});

		});
		findViewById(R.id.left_btn).setOnClickListener(v -> finish());
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A scan return carrying a "result" extra starts a QR-code search with that text.
		if (requestCode == REQUEST_QRCODE_SEARCH && null != data && data.hasExtra("result")){
			String resultImei = data.getStringExtra("result");
			searchTeam(resultImei,CodeType.QR_CODE);
		}
	}

	/**
	 * Leaves troopId, then repeats the search with the same arguments if the reply reports
	 * success. Unjoin info is saved locally after success.
	 */
	public void unjoinTeamThenSearchTeam(final String codeCore, final CodeType codeType, final LocationPoint locationPt, int troopId){

		// Results are delivered on the main thread because the callbacks touch the dialog and show
		// toasts.
		TeamUtils.unjoinTeam(troopId).
				observeOn(AndroidSchedulers.mainThread()).
				subscribe(new Subscriber<com.alibaba.fastjson.JSONObject>(){
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						Log.i("CZJ","TeamCreateActivity_unjoinTeamThenSearchTeam():error="+e.toString());
						if (progressDialog != null) {
							progressDialog.dismiss();
						}
						ToastUtil.show(R.string.TeamCreateActivity_6);
					}

					@Override
					public void onNext(com.alibaba.fastjson.JSONObject json) {
						Log.i("CZJ","TeamCreateActivity_unjoinTeamThenSearchTeam():json="+json.toString());
						// On success the search is resent directly rather than through searchTeam,
						// so the dialog already showing is reused. A failed unjoin closes the
						// dialog without a message.
						if (json.containsKey("success")&&json.getBoolean("success")) {
							TeamUtils.saveUnjoinInfoToLocal();
							sendReqestForSearchTeam(codeCore,codeType,locationPt);
						} else {
							if (progressDialog != null) {
								progressDialog.dismiss();
							}
						}
					}
				});
	}
}
