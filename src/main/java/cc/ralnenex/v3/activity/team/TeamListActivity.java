/*
 * Shows a cycling team's member list, a QR code for joining the team, and an exit-team action.
 * Member rows are fetched page by page by the list view and kept in one shared list that the inner
 * adapter renders. The adapter also handles follow and unfollow requests and opens member
 * profiles. The QR code is requested from the server with a recent or freshly obtained location,
 * using the team id from the launching intent. Exiting clears local team state, tells a running
 * ride about it, then asks the server to remove the user.
 */
package cc.ralnenex.v3.activity.team;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cc.ralnenex.cache.SportSPUtils;
import cc.ralnenex.config.S;
import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.entity.Record;
import cc.ralnenex.entity.Route;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.location.BaiduLocationListener;
import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.ThrowableUtil;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.PersonalTabActivity;
import cc.ralnenex.v3.activity.sport.sporting.Sport;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.function.rxjava.message.TeamEvent;
import cc.ralnenex.v3.function.rxjava.message.UserInfoEditMsg;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.view.MyXListView;
import cc.ralnenex.v3.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 车队列表
 */
public class TeamListActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * The same list instance is handed to the adapter, so clearing or appending here and then
	 * calling notifyDataSetChanged is all the adapter needs.
	 */
	private List<JSONObject> memberList;
	private MyAdapter memberAdaptor;

	/**
	 * One dialog field is shared by the exit flow and the adapter's follow flow, since the adapter
	 * is an inner class; whichever started last is the one dismissed later.
	 */
	private ProgressDialog progressDialog;
	private MyXListView memberListView;
	private Button BtnRefreshData;
	/**
	 * Stays -1 when the intent carries no team id, and -1 is then sent as is in both request URLs.
	 */
	private int troop_id = -1;
	private TeamPullScrollLinearLayout pullScrollLinearLayout;
	private final float OFFSET_RADIO = 1.8f;
	/**
	 * Non-null only while a location request is in flight; the location callback and onDestroy
	 * both stop it and set it back to null.
	 */
	BaiduLocationListener baidulocationlisten;
	private boolean fromSportMain = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initData must run before setActivityAnim, because the animation choice reads
		// fromSportMain, which initData fills from the intent. Both run before super.onCreate.
		initData();
		setActivityAnim();
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_teamlist);
		initNav();
		initView();
	}

	public void setActivityAnim() {
		if (fromSportMain) {
			setActivityAnimType(ActivityAnimType.upAnim);
		} else {
			setActivityAnimType(ActivityAnimType.leftAnim);
		}
	}

	public void initData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			if (bundle.containsKey("troop_id"))
				troop_id = bundle.getInt("troop_id", -1);
			if (bundle.containsKey("from_SportMain"))
				fromSportMain = bundle.getBoolean("from_SportMain");
		}
	}

	/**
	 * 退出队伍
	 */
	public void unjoinMyTeam() {
		// Does nothing at all when TeamUtils reports no joined team.
		if (TeamUtils.isJoinTeam()) {
			progressDialog = ProgressDialog.show(this, null,
					ResUtils.getString(R.string.Exiting_squad), true, false);
			progressDialog.setCancelable(true);
			int myTroop_id = TeamUtils.getTroopId();
			// Local team state is cleared before any server reply, so the app acts as outside the
			// team even if the request later fails.
			TeamUtils.saveUnjoinInfoToLocal();

			// The saved offline setting is read before resumeOutlineSet restores it, because it
			// decides what the ride is told below.
			boolean isOutline = TeamUtils.getSavedOutlineSet();
			TeamUtils.resumeOutlineSet();

			if (Sport.isOnSport()) {
				// 正在骑行，告诉定位服务，将troop设置为-1；
				Intent intent = new Intent();
				intent.setAction("ralnenex.locutils.action.online");
				// This "0"/"1" string is written to the stored route row; it becomes "1" only when
				// the saved setting was offline.
				String offline = "0";
				if (isOutline) {
					offline = "1";
					Log.i("CZJ", "isOnRiding=" + S.isOnRiding
							+ " isOutline=" + isOutline);
					Log.i("CZJ", "join team change to outline");
					intent.putExtra("change_online", "outline");
				}

				intent.putExtra("troop_id", -1);
				sendBroadcast(intent);

				// 在退出车队时，将车队id同时清空
				if (S.routeIndex != null && S.routeIndex > 0
						&& S.routeIndex != Integer.MAX_VALUE) {
					Route route = new Route();
					route.setOffline(offline);
					route.setId(S.routeIndex);
					route.setTroop_id(null);

					RecordDBClient
							.getHelper(RalnenexApplication.getAppContext(),
									"faildPoint")
							.updateRouteOffLineStatus(route);
				}
			}

			// The troop id was read before the local info was cleared. A negative id ends the flow
			// here, after the local and ride-side clean-up already ran.
			if (myTroop_id < 0) {
				progressDialog.dismiss();
				ToastUtil.show(R.string.EndRidingActivity_25);
				return;
			}

			TeamUtils.unjoinTeam(myTroop_id)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Subscriber<com.alibaba.fastjson.JSONObject>() {

						@Override
						public void onCompleted() {
						}

						@Override
						public void onError(Throwable e) {
							Log.i("CZJ",
									"TeamListActivity_unjoinMyTeam():error="
											+ e.toString());
							if (progressDialog != null)
								progressDialog.dismiss();
						}

						@Override
						public void onNext(com.alibaba.fastjson.JSONObject json) {
							Log.i("CZJ",
									"TeamListActivity_unjoinMyTeam():json="
											+ json);
							if (progressDialog != null) {
								progressDialog.dismiss();
							}
							if (json.containsKey("success")
									&& json.getBoolean("success")) {
								// Saves the unjoin state a second time after the server confirms,
								// then closes this screen.
								TeamUtils.saveUnjoinInfoToLocal();
								ToastUtil.show(R.string.Exit_team_success);
								finish();
							} else {
								ToastUtil.show(R.string.EndRidingActivity_26);
							}
						}
					});

			// Posted once the subscription is set up, without depending on whether the server call
			// succeeds.
			IrBus.getInstance().post(new TeamEvent(1));
		}
	}

	private void initNav() {
		View centertv = findViewById(R.id.nav_centertv);
		centertv.setVisibility(View.GONE);
		ImageView leftiv = (ImageView) findViewById(R.id.nav_leftiv);
		// A launch from the sport main screen gets a close icon, which matches the upward
		// animation chosen in setActivityAnim; other launches get a back icon.
		if (fromSportMain) {
			leftiv.setImageResource(R.drawable.close_set_sportmain);
		} else {
			leftiv.setImageResource(R.drawable.slt_btn_community_return);
		}
		TextView lefttv = (TextView) findViewById(R.id.nav_lefttv);
		lefttv.setVisibility(View.VISIBLE);
		lefttv.setText(RalnenexApplication.getAppContext().getResources()
				.getString(R.string.TeamListActivity_1));

		TextView righttv = (TextView) findViewById(R.id.nav_right);
		righttv.setVisibility(View.VISIBLE);
		righttv.setText(RalnenexApplication.getAppContext().getResources()
				.getString(R.string.Exit_squad));
		righttv.setTextColor(Color.rgb(32, 32, 32));
		righttv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		righttv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(TeamListActivity.this,
						R.style.AlertDialogTheme)
						.setIcon(android.R.drawable.ic_dialog_info)
						.setTitle(
								RalnenexApplication
										.getAppContext()
										.getResources()
										.getString(
												R.string.Please_confirm))
						.setMessage(
								RalnenexApplication
										.getAppContext()
										.getResources()
										.getString(
												R.string.Whether_to_exit_squad))
						.setPositiveButton(
								RalnenexApplication
										.getAppContext()
										.getResources()
										.getString(
												R.string.Exit_squad),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog,
											int whichButton) {
										// The exit runs only after the user confirms in this
										// dialog; cancel does nothing.
										unjoinMyTeam();
									}
								})
						.setNegativeButton(getString(R.string.cancel), null)
						.show();
			}
		});

		View rightiv = findViewById(R.id.nav_rightiv);
		rightiv.setVisibility(View.GONE);

		View leftrl = findViewById(R.id.nav_leftrl);
		leftrl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	private void initView() {

		pullScrollLinearLayout = (TeamPullScrollLinearLayout) findViewById(R.id.psll_jointeam);
		memberListView = (MyXListView) findViewById(R.id.list_myteam);
		BtnRefreshData = (Button) findViewById(R.id.btn_refreshData);

		// The list view loads members from this path itself; the team id is added straight into
		// the query string.
		memberListView
				.setUrlString("services/mobile/troop/gettroopuserlist.shtml?troop_id="
						+ troop_id);
		memberList = new ArrayList<JSONObject>();
		memberAdaptor = new MyAdapter(TeamListActivity.this, memberList);
		memberListView.setAdapter(memberAdaptor);

		BtnRefreshData.setOnClickListener(this);
		// Only loading more pages is enabled; pull-to-refresh and over-scroll are off, so a reload
		// goes through the refresh button.
		memberListView.setPullLoadEnable(true);
		memberListView.setPullRefreshEnable(false);
		memberListView.setPullOverScrollEnable(false);
		RefreshData();

	}

	public void RefreshData() {
		// Pull distances from the list are passed on to the header layout; updateHeaderHeight is
		// called while isMax is false and resetHeaderHeight once it is true.
		memberListView
				.setScrollDistanceListener(new XListView.ScrollDistanceListener() {
					@Override
					public void onPullUp(float downDistance, boolean isMax) {
						if (!isMax) {
							pullScrollLinearLayout
									.updateHeaderHeight(downDistance);
						} else {
							pullScrollLinearLayout
									.resetHeaderHeight(downDistance);
						}
					}

					@Override
					public void onPullDown(float downDistance, boolean isMax) {
						if (!isMax) {
							pullScrollLinearLayout
									.updateHeaderHeight(downDistance);
						} else {
							pullScrollLinearLayout
									.resetHeaderHeight(downDistance);
						}
					}
				});
		memberListView.startLoadData(new MyXListView.CallBackListener() {

			@Override
			public void onCallBack(JSONArray jArray, boolean isMax) {
				try {

					// When isMax is false the rows replace the current list, and when it is true
					// they are appended. The list is cleared only on success, so a failed
					// conversion leaves the old rows in place.
					if (!isMax) {
						memberList.clear();
					}
					memberList.addAll(Utils
							.convertJSONArrayToJSONObjectList(jArray));
					memberAdaptor.notifyDataSetChanged();
				} catch (Exception ex) {
					ex.printStackTrace();
				}

			}

			@Override
			public void onCallBack(boolean res) {
			}
		});
		pullScrollLinearLayout.mHeaderView.findViewById(R.id.rl_qrcode)
				.setVisibility(View.VISIBLE);
		// Runs on every refresh, so each refresh also asks for a new QR code.
		getLocationAndLoadQrCodeImage(troop_id);

	}

	public void getLocationAndLoadQrCodeImage(int troop_id) {
		// progressBar is assigned here and used by every later QR callback, so this method must
		// run before any of them.
		progressBar = (ProgressBar) pullScrollLinearLayout.mHeaderView
				.findViewById(R.id.pb_loadqrcodeimg);
		progressBar.setVisibility(View.VISIBLE);

		// During a ride, the newest recorded point of the current route is used as the user's
		// location, and its time is set to now. This makes the freshness check below treat it as
		// new.
		if (S.isOnRiding) {
			// 读取自己的位置信息
			RecordDBClient helper = RecordDBClient.getHelper(
					RalnenexApplication.getAppContext(), "faildPoint");
			S.routeIndex = SportSPUtils.getInt("routeIndex",
					S.routeIndex);
			S.routeId = SportSPUtils.getInt("routeid",
					S.getRouteId());
			Record recordDB = helper.selectNowRecord(
					helper.getSQLiteDatabase(), S.routeIndex);
			if (recordDB != null) {
				S.setUserLocationPoint(new LocationPoint(recordDB));
				S.setUserLocationPointGetTime(System
						.currentTimeMillis());
			}
		}
		if (S.getUserLocationPoint() != null) {
			// 当前时间-上次获取定位时间>120秒则重新获取定位
			if ((System.currentTimeMillis() - S
					.getUserLocationPointGetTime()) / 1000 <= 120) {
				LocationPoint lp = S.getUserLocationPoint();
				getQrCodeImageAddressAndLoad(troop_id, lp.getLatitude(),
						lp.getLongitude());
			} else {
				loadQrCodeImageByGps(troop_id);
			}
		} else {
			loadQrCodeImageByGps(troop_id);
		}
	}

	private void loadQrCodeImageByGps(final int troop_id) {
		// Any earlier request is stopped first, so only one listener can report a location at a
		// time.
		if (baidulocationlisten != null) {
			baidulocationlisten.StopLocation();
		}
		baidulocationlisten = new BaiduLocationListener(TeamListActivity.this,
				5 * 1000);
		baidulocationlisten
				.StartLocation(new BaiduLocationListener.GetLocationListener() {
					@Override
					public void onGetLocation(LocationPoint LocationPoint) {
						// The field check ignores callbacks that arrive after the listener was
						// stopped or the screen was destroyed. Clearing the field here means only
						// the first fix is used.
						if (baidulocationlisten != null) {
							baidulocationlisten.StopLocation();
							baidulocationlisten = null;
							if (LocationPoint != null) {
								S.setUserLocationPoint(LocationPoint);
								S
										.setUserLocationPointGetTime(System
												.currentTimeMillis());
								getQrCodeImageAddressAndLoad(troop_id,
										LocationPoint.getLatitude(),
										LocationPoint.getLongitude());
							} else {
								// With no location there is no QR request, so the spinner is
								// hidden here.
								progressBar.setVisibility(View.INVISIBLE);
								ToastUtil
										.show(R.string.TeamListActivity_3);
							}
						}
					}
				});
	}

	public void getQrCodeImageAddressAndLoad(int troop_id, double latitude,
			double longitude) {
		HTTPUtils.httpGet("services/mobile/troop/createjointroopqrcode.shtml?troop_id="
				+ troop_id
				+ "&latitude="
				+ latitude
				+ "&longitude="
				+ longitude, new ResultJSONListener() {

			@Override
			public void getJSON(JSONObject json) throws JSONException {
				// Every branch of this listener hides the spinner: a bad reply, a missing "data"
				// field, an image error, a finished image load, or a request exception.
				if (json.has("success") && json.getBoolean("success") == true) {
					if (json.has("data")) {

						AsynImageView qrcodeImg = (AsynImageView) pullScrollLinearLayout.mHeaderView
								.findViewById(R.id.iv_picture);

						// "data" holds the full image URL, which the header image view loads
						// itself and reports through the callback.
						qrcodeImg.loadFromFullUrlHasReturn(json.getString("data"),
								new AsynImageView.CallBack() {

									@Override
									public void getError(Throwable tr) {
										progressBar.setVisibility(View.INVISIBLE);
										// A throwable with a null message only hides the spinner
										// and shows no toast.
										if (tr.getMessage() != null) {
											// Messages with network-like words such as "host",
											// "connect" or "http" get the network toast. Any other
											// message is shown after a generic prefix.
											if (tr.getMessage().contains("java.net")
													|| tr.getMessage().contains("host")
													|| tr.getMessage().contains("connect")
													|| tr.getMessage().contains("http")
													|| tr.getMessage().contains("apache")) {
												ToastUtil
														.show(R.string.TeamListActivity_6);
											} else {
												ToastUtil
														.show(ResUtils
																.getString(R.string.TeamListActivity_7)
																+ ThrowableUtil
																		.parseThrowableMessage(tr));
											}
										}

									}

									@Override
									public void result(boolean res) {
										progressBar.setVisibility(View.INVISIBLE);
										if (!res) {
											ToastUtil
													.show(R.string.TeamListActivity_5);
										}

									}
								});
					} else {
						progressBar.setVisibility(View.INVISIBLE);
						ToastUtil.show(R.string.TeamListActivity_8);
					}

				} else {
					progressBar.setVisibility(View.INVISIBLE);
					ToastUtil.show(R.string.TeamListActivity_9);
				}
			}

			@Override
			public void getException(Exception e) {
				progressBar.setVisibility(View.INVISIBLE);
				super.getException(e);
				// Uses the same keyword split as the image error handler, but with its own network
				// message resource; a null message again shows nothing.
				if (e.getMessage() != null) {
					if (e.getMessage().contains("java.net")
							|| e.getMessage().contains("host")
							|| e.getMessage().contains("connect")
							|| e.getMessage().contains("http")
							|| e.getMessage().contains("apache")) {
						ToastUtil.show(R.string.TeamListActivity_10);
					} else {
						ToastUtil.show(ResUtils
								.getString(R.string.TeamListActivity_7)
								+ ThrowableUtil.parseThrowableMessage(e));
					}
				}

			}

		});
	}

	private ProgressBar progressBar;

	class MyAdapter extends BaseAdapter {
		Context context;
		List<JSONObject> list;

		public MyAdapter() {
			super();
		}

		public MyAdapter(Context context, List<JSONObject> list) {
			super();
			this.context = context;
			this.list = list;
		}

		@Override
		public int getCount() {
			// A null or empty list both count as zero rows.
			return list != null && list.size() > 0 ? list.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = convertView;
			// Rows are recycled, so every visibility, text, tag and icon below is set again on
			// each bind instead of relying on the inflated defaults.
			if (view == null) {
				view = ((Activity) context).getLayoutInflater().inflate(
						R.layout.item_team_userlist, null);
			}

			try {
				final JSONObject json = list.get(position);
				view.findViewById(R.id.iv_blankavator).setVisibility(View.GONE);
				// getInt throws if "id" is missing. The catch below then returns the view with the
				// rest of its fields left from whatever row used it before.
				view.setTag(R.id.tag_i, json.getInt("id"));

				TextView tv_jointype = (TextView) view
						.findViewById(R.id.tv_jointype);
				tv_jointype.setVisibility(View.VISIBLE);
				tv_jointype.setText(RalnenexApplication.getAppContext()
						.getResources()
						.getString(R.string.TeamListActivity_11));
				if (json.has("inviter_name")) {
					String nickname = json.getString("inviter_name");
					// A blank inviter name becomes an empty string, so the text is just the two
					// resource strings joined.
					if (nickname == null || "".equals(nickname.trim())) {
						nickname = "";
					}
					tv_jointype
							.setText(RalnenexApplication
									.getAppContext()
									.getResources()
									.getString(
											R.string.TeamListActivity_12) + nickname
									+ RalnenexApplication
											.getAppContext()
											.getResources()
											.getString(
													R.string.TeamListActivity_13));
				}

				TextView txtName = (TextView) view.findViewById(R.id.txtName);
				txtName.setVisibility(View.VISIBLE);
				if (json.has("name")) {
					txtName.setText(json.getString("name"));
				}
				ImageView imgHead = (ImageView) view.findViewById(R.id.imgHead);
				imgHead.setVisibility(View.VISIBLE);
				if (json.has("avatar_path")
						&& !json.getString("avatar_path").equals("")) {
					PhotoTool.loadAvator(imgHead, json.getString("avatar_path"));
				}
				ImageView btn_isfollow = (ImageView) view
						.findViewById(R.id.btn_isfollow);
				btn_isfollow.setVisibility(View.VISIBLE);
				btn_isfollow.setTag(R.id.tag_i, position);
				btn_isfollow.setTag(R.id.tag_ii, json.getInt("id"));

				// Both follow tags and the icon are reset to "not following" before the JSON is
				// checked, so recycled buttons don't keep the old row's state.
				btn_isfollow.setTag(R.id.tag_iii, false);
				btn_isfollow.setTag(R.id.tag_iiii, false); // 代表对方是否关注了我
				btn_isfollow.setImageResource(R.drawable.ic_v4_unfollow);

				// "otherFollow" == 1 together with "isFollow" == 1 shows the mutual icon.
				// "isFollow" == 1 alone shows the following icon, and everything else shows not
				// following.
				if (json.has("otherFollow") && json.getInt("otherFollow") == 1) {
					btn_isfollow.setTag(R.id.tag_iiii, true); // 代表对方是否关注了我
					if (json.has("isFollow")) {
						if (json.getInt("isFollow") == 1) {
							btn_isfollow.setTag(R.id.tag_iii, true);
							btn_isfollow
									.setImageResource(R.drawable.falloweachother_relation);
						} else {
							btn_isfollow.setImageResource(R.drawable.ic_v4_unfollow);
						}
					}

				} else {
					if (json.has("isFollow")) {
						if (json.getInt("isFollow") == 1) {
							btn_isfollow.setTag(R.id.tag_iii, true);
							btn_isfollow.setImageResource(R.drawable.ic_v4_follow);
						} else if (json.getInt("isFollow") == 0) {
							btn_isfollow.setImageResource(R.drawable.ic_v4_unfollow);
						}
					}
				}

				ImageView imgGender = (ImageView) view
						.findViewById(R.id.imgGender);
				imgGender.setVisibility(View.VISIBLE);
				if (json.has("sex")) {
					// Only sex 2 shows the female icon; any other value present shows male, and a
					// missing "sex" leaves the icon unchanged.
					if (json.getInt("sex") == 2) {
						imgGender.setImageResource(R.drawable.ic_live_female);
					} else {
						imgGender.setImageResource(R.drawable.ic_live_male);
					}
				}

				View vBottomLine = view.findViewById(R.id.v_bottomline);
				vBottomLine.setVisibility(View.VISIBLE);

				if (json.has("id")) {
					// On the current user's own row the follow button is hidden and the row is not
					// clickable.
					if (User.single != null
							&& json.getInt("id") == User.single.getId()) {
						btn_isfollow.setVisibility(View.GONE);
						view.setOnClickListener(null);
					} else {
						// getInt throws when "user_flag" is absent, so such a row keeps no flag
						// and shows the cancelled-account message.
						view.setTag(R.id.tag_flag, null);
						view.setOnClickListener(convertViewListener);
						view.setTag(R.id.tag_flag, json.getInt("user_flag"));
						btn_isfollow.setOnClickListener(followBtnListener);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return view;
		}

		View.OnClickListener convertViewListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A missing flag counts as 0, so rows whose "user_flag" failed to load show the
				// cancelled-account toast instead of opening a profile.
				int user_flag = 0;
				if (v.getTag(R.id.tag_flag) != null) {
					user_flag = (int) v.getTag(R.id.tag_flag);
				}
				int user_id = (int) v.getTag(R.id.tag_i);
				if (user_flag == 0) {
					ToastUtil.show(R.string.account_cancellation);
					return;
				}
				Intent intent = new Intent(context, PersonalTabActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("user_id", user_id);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		};

		View.OnClickListener followBtnListener = new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				// Quick repeat taps are dropped, so the same follow toggle is not sent twice.
				if (Utils.isFastDoubleClick())
					return;

				final int position = Integer.parseInt(view
						.getTag(R.id.tag_i).toString());
				final Integer userID = Integer.parseInt(view.getTag(R.id.tag_ii)
						.toString());
				// Tags are read through toString and then parsed, which accepts both the Boolean
				// set in getView and the "true"/"false" strings set after a successful request.
				final boolean isFollow = Boolean.parseBoolean(view.getTag(
						R.id.tag_iii).toString());
				final boolean isFollowedMe = Boolean.parseBoolean(view.getTag(
						R.id.tag_iiii).toString());
				// The request toggles the current state: a followed user is unfollowed and the
				// other way round.
				final boolean tofollowHer = isFollow ? false : true;

				progressDialog = ProgressDialog
						.show(context,
								null,
								tofollowHer ? RalnenexApplication
										.getAppContext().getResources()
										.getString(
												R.string.TeamListActivity_14)
										: RalnenexApplication
												.getAppContext()
												.getResources()
												.getString(
														R.string.TeamListActivity_15),
								true, false);
				HTTPUtils.httpPostJava(S.host("http://newapi.example/app/user/follow"),
						new ResultJSONListener() {
							@Override
							public void getJSON(JSONObject json) {
								if (progressDialog != null) {
									progressDialog.dismiss();
								}
								try {
									// Only code 0 counts as success; otherwise the server's
									// "message" is shown, or a generic failure text if there is
									// none.
									if (json.getInt("code") == 0) {
										ImageView fllowBtn = (ImageView) view;
										if (tofollowHer) {
											fllowBtn.setTag(R.id.tag_iii,
													"true");
											if (isFollowedMe)
												fllowBtn.setImageResource(R.drawable.falloweachother_relation);
											else
												fllowBtn.setImageResource(R.drawable.ic_v4_follow);
										} else {
											fllowBtn.setTag(R.id.tag_iii,
													"false");
											fllowBtn.setImageResource(R.drawable.ic_v4_unfollow);
										}
										// The model row is updated as well, because
										// notifyDataSetChanged rebinds from the JSON. Without this
										// the icon would go back to the old state on the next
										// bind.
										list.get(
												position)
												.put("isFollow",
														tofollowHer ? 1
																: 0);
										notifyDataSetChanged();
										// The second argument is +1 after a follow and -1 after an
										// unfollow.
										IrBus.getInstance().post(
												new UserInfoEditMsg(
														5,
														tofollowHer ? 1
																: -1));

									} else {
										ToastUtil
												.show(json.has("message") ? json
														.getString("message")
														: MyAdapter.this.context.getString(R.string.operationfailure));
									}
								} catch (JSONException ex) {
									ex.printStackTrace();
									if (progressDialog != null) {
										progressDialog.dismiss();
									}

									ToastUtil
											.show(R.string.operationfailure);
								}
							}

							@Override
							public void getException(Exception e) {
								super.getException(e);
								if (progressDialog != null) {
									progressDialog.dismiss();
								}
								ToastUtil.show(R.string.operationfailure);

							}
						}, new BasicNameValuePair("id", userID + ""));
			}
		};

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_refreshData:
				// Restarts loading and the QR request; the list itself is cleared only when the
				// first non-appending page arrives.
				RefreshData();
				memberAdaptor.notifyDataSetChanged();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onDestroy() {

		// Dismisses whichever dialog the exit or follow flow left open, so it is not left attached
		// to a destroyed activity.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}

		// Stops a pending location request so its callback can no longer reach this activity's
		// views.
		if (baidulocationlisten != null) {
			baidulocationlisten.StopLocation();
			baidulocationlisten = null;
		}
		super.onDestroy();
	}

}
