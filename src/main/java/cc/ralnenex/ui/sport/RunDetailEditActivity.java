/*
 * Lets the user edit a recorded route's title, description, sport type and visibility, starting
 * from values passed in the intent extras. Saving goes to the server when routeId is positive, and
 * on success also updates the local store record when routeIndex is positive. With no server id
 * but a positive routeIndex, only the local record is written. Changing the visibility icon writes
 * the new value to the local store at once, separately from the save button. The isSend flag
 * blocks a second save request while one is pending.
 */
package cc.ralnenex.ui.sport;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cc.ralnenex.db.FailedPointStore;
import cc.ralnenex.entity.RouteInfo;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.JsonCallback;
import cc.ralnenex.http.RequestParam;
import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AppUtils;
import cc.ralnenex.utils.ErrorReporter;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RunDetailEditActivity extends BaseActivity {

	EditText et_title, et_desc;
	String title, liveContent;
	/**
	 * "0" is shown as cycling (骑行) and "1" as running (跑步); initView and the type dialog both use
	 * this mapping.
	 */
	String sportType = "0";
	/**
	 * Index into the three visibility icons built in initView (0 open, 1 friend, 2 my), so it must
	 * be 0 to 2 when initView runs.
	 */
	int visibleType = 0;
	/**
	 * Opened during field initialisation with the application context, so it is ready before
	 * onCreate runs.
	 */
	FailedPointStore dbClient = FailedPointStore.getInstance(RalnenexApplication.getAppContext(), "faildPoint");
	/**
	 * -1 means the extra was absent; only positive values enable the server or local save paths.
	 */
	Integer routeIndex = -1, routeId = -1;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		this.setContentView(R.layout.activity_rundetailedit);
		// Must run before initView, which fills the edit texts from title and liveContent and
		// selects an icon by visibleType.
		initData();
		initNav();
		initView();
	}

	private void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			if (intent.hasExtra("route_index"))
				this.routeIndex = intent.getIntExtra("route_index", -1);
			if (intent.hasExtra("route_id"))
				this.routeId = intent.getIntExtra("route_id", -1);
			if (intent.hasExtra("title"))
				this.title = intent.getStringExtra("title");
			if (intent.hasExtra("live_content"))
				this.liveContent = intent.getStringExtra("live_content");
			// 运动类型
			if (intent.hasExtra("sport_type"))
				this.sportType = intent.getStringExtra("sport_type");
			// The extra key has a capital T, unlike the other keys read here.
			if (intent.hasExtra("visible_Type")) {
				this.visibleType = intent.getIntExtra("visible_Type", -1);
				Log.i("RunDetailEdit", "visibleType=" + visibleType);
			}
		}
	}

	private void initNav() {
		findViewById(R.id.nav_leftbtn).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				RunDetailEditActivity.this.finish();
			}
		});
		((TextView) findViewById(R.id.tv_navtitle)).setText("编辑详情");
		findViewById(R.id.nav_sharebtn).setVisibility(View.GONE);
		findViewById(R.id.nav_morebtn).setVisibility(View.GONE);
		ImageView rightImv = (ImageView) findViewById(R.id.nav_rightbtn);
		rightImv.setVisibility(View.VISIBLE);
		rightImv.setImageResource(R.drawable.save_rundetailedit);
		rightImv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Ignores taps while a server save is in flight; the callback clears the flag in
				// both the success and the exception path.
				if (isSend)
					return;
				if (AppUtils.shouldIgnoreClick())
					return;
				// Reads the edited text at click time so both the request parameters and
				// saveToLocal use the current input.
				title = et_title.getText().toString();
				liveContent = et_desc.getText().toString();
				if (routeId > 0) {

					isSend = true;
					HttpHelper.sendRequest("services/mobile/route/updateinfo.shtml", new JsonCallback() {
						@Override
						public void getJSON(JSONObject theJson) throws JSONException {
							// Cleared before the result is checked, so a failed save can be
							// retried.
							isSend = false;
							if (theJson != null) {
								if (theJson.optBoolean("success")) {
									// A route that also has a local record gets the local copy
									// updated; the boolean result of saveToLocal is not checked
									// here.
									if (routeIndex > 0) {
										saveToLocal();
									}
									
									Toast.makeText(RunDetailEditActivity.this, "保存成功", Toast.LENGTH_LONG).show();
									// RESULT_OK tells the calling activity that the route details
									// changed.
									setResult(RESULT_OK);
									RunDetailEditActivity.this.finish();
								} else {
									// Shows the server's own error text when one is given,
									// otherwise a generic failure message (保存失败).
									if (theJson.has("message"))
										Toast.makeText(RunDetailEditActivity.this, theJson.getString("message"), Toast.LENGTH_LONG).show();
									else
										Toast.makeText(RunDetailEditActivity.this, "保存失败", Toast.LENGTH_LONG).show();
								}
							} else {
								Toast.makeText(RunDetailEditActivity.this, "保存失败", Toast.LENGTH_LONG).show();
							}
						}

						@Override
						public void getException(Exception e) {
							isSend = false;
							super.getException(e);
							ErrorReporter.report(e, getPackageName() + ":send fail ");
							Log.i("RunDetailEdit", e.toString() + "  message: " + (e.getMessage() != null ? e.getMessage() : ""));
							Toast.makeText(RunDetailEditActivity.this, "保存失败", Toast.LENGTH_LONG).show();
						}
					}, new RequestParam("id", "" + routeId), new RequestParam("name", title), new RequestParam("end_text", liveContent),
							new RequestParam("sport_type", "" + sportType), new RequestParam("visibleType", "" + visibleType));

				} else if (routeIndex > 0) {
					if (saveToLocal()) {
						Toast.makeText(RunDetailEditActivity.this, "保存成功", Toast.LENGTH_LONG).show();
						setResult(RESULT_OK);
						RunDetailEditActivity.this.finish();
					} else {
						Toast.makeText(RunDetailEditActivity.this, "保存失败", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(RunDetailEditActivity.this, "保存失败", Toast.LENGTH_LONG).show();
				}
			}
		});
	}
// 编辑详情
	private void initView() {
		et_title = (EditText) findViewById(R.id.et_title);
		et_title.setText(title);
		et_desc = (EditText) findViewById(R.id.et_desc);
		et_desc.setText(liveContent);

		// Any value other than "0" or "1" leaves the sport label and icon as the layout defines
		// them.
		if (sportType.equals("0")) {
			((TextView) this.findViewById(R.id.tv_sporttype)).setText("骑行");
			findViewById(R.id.iv_sporttype).setSelected(false);
		} else if (sportType.equals("1")) {
			((TextView) this.findViewById(R.id.tv_sporttype)).setText("跑步");
			findViewById(R.id.iv_sporttype).setSelected(true);
		}

		findViewById(R.id.rl_sporttype).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(RunDetailEditActivity.this).setTitle("请选择运动类型：")
						.setItems(new String[] { "骑行", "跑步" }, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								// which is the position in the items array, so 0 maps to "0"
								// (cycling) and 1 to "1" (running).
								switch (which) {
								case 0:
									((TextView) RunDetailEditActivity.this.findViewById(R.id.tv_sporttype)).setText("骑行");
									RunDetailEditActivity.this.findViewById(R.id.iv_sporttype).setSelected(false);
									sportType = "0";
									break;
								case 1:
									((TextView) RunDetailEditActivity.this.findViewById(R.id.tv_sporttype)).setText("跑步");
									RunDetailEditActivity.this.findViewById(R.id.iv_sporttype).setSelected(true);
									sportType = "1";
									break;
								default:
									break;
								}

							}
						}).create().show();
			}
		});

		// The list order fixes the meaning of visibleType: an icon's position in the list becomes
		// the stored value.
		final List<View> list = new ArrayList<View>();
		list.add(findViewById(R.id.iv_open));
		list.add(findViewById(R.id.iv_friend));
		list.add(findViewById(R.id.iv_my));
		list.get(visibleType).setSelected(true);
		final ImageView cursor = (ImageView) findViewById(R.id.iv_cursor);
		for (final View view : list) {
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					int index = list.indexOf(v);
					if (visibleType != index) {
						list.get(visibleType).setSelected(false);
						v.setSelected(true);
						// div is the signed number of steps to move, and the left edge of the
						// middle icon is used as the width of one step. For example, moving from 0
						// to 2 gives div = 2, so the cursor slides from startX by twice
						// iv_friend's left offset over 200 ms.
						final int div = index - visibleType;
						float startX = ViewHelper.getTranslationX(cursor);
						final float length = list.get(1).getLeft();
						ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
						animator.setDuration(200);
						animator.addUpdateListener(new AnimatorUpdateListener() {
							@Override
							public void onAnimationUpdate(ValueAnimator arg0) {
								float fraction = arg0.getAnimatedFraction();
								ViewHelper.setTranslationX(cursor, startX + fraction * length * div);
							}
						});
						animator.start();
						// Updated right away; the running animation uses only the startX and div
						// it captured.
						visibleType = index;
						// Writes the visibility to the local store as soon as it changes, before
						// the user presses save.
						dbClient.updateVisibleType(dbClient.getDatabase(), routeIndex, visibleType);
					}
				}
			});
		}
		// 位移到列表
		if (visibleType == 1) {

			// Both variables hold the same params object from getLayoutParams, so the rule added
			// to nowParams is applied when params is set back. This puts the cursor under the
			// friend icon on first display.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cursor.getLayoutParams();
			RelativeLayout.LayoutParams nowParams = (RelativeLayout.LayoutParams) cursor.getLayoutParams();
			nowParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.iv_friend);
			cursor.setLayoutParams(params);

		}
		// 位移到个人
		if (visibleType == 2) {
			// Same as above, but aligns the cursor with the my icon for visibleType 2.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cursor.getLayoutParams();
			RelativeLayout.LayoutParams nowParams = (RelativeLayout.LayoutParams) cursor.getLayoutParams();
			nowParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.iv_my);
			cursor.setLayoutParams(params);
		}
	}

	boolean isSend = false;

	/**
	 * Returns true only when updateRouteInfo reports a positive count; a routeIndex of 0 or less
	 * skips the update and returns false.
	 */
	public boolean saveToLocal() {
		int rst = 0;
		if (routeIndex > 0) {
			RouteInfo mRouteinfo = new RouteInfo();
			mRouteinfo.setRouteIndex(routeIndex);
			mRouteinfo.setName(title);
			mRouteinfo.setSportType(sportType);
			mRouteinfo.setVisibleType(visibleType);
			mRouteinfo.setEndText(liveContent);
			rst = dbClient.updateRouteInfo(mRouteinfo);
		}
		if (rst > 0)
			return true;
		else
			return false;
	}
}
