/*
 * Shows one bike shop's detail screen for the id passed as the int "bikeshop_id" extra. onCreate
 * wires the navigation and click handlers first, then posts the id to the shop detail service. The
 * JSON reply fills the name, address, tags, counts, product strip and photo, and stores the phone,
 * coordinates and bulletin texts in fields that the click handlers and the bulletin ticker read
 * later. The follow button's selected state mirrors the server's follow flag and changes only
 * after the server confirms it. A daemon Timer rotates the bulletins every five seconds until
 * onDestroy cancels it.
 */
package cc.ralnenex.v3.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.app.AlertDialog;

import cc.ralnenex.entity.Record;
import cc.ralnenex.entity.gson.Shop;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.model.Talk;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BikeShopDetailActivity extends BaseActivity {

	private RalnenexApplication appState;
	/**
	 * Built in initPar with only the id set; the detail reply then fills in name, address, phone
	 * and coordinates.
	 */
	private Shop shop; //商铺
	/**
	 * Stays 0 when the extra is absent. It is sent as "id" to the detail, follow and unfollow
	 * services and passed to each child screen.
	 */
	private int shop_id;// 商家ID

	private TextSwitcher bulletins_switcher; // 公告
	private LiveView bulletins_liveview;
	private Timer updateTextTimer;
	/**
	 * Index of the next bulletin to show; the timer wraps it back to 0 once it reaches the array
	 * length.
	 */
	private int i_liveindex = 0;
	/**
	 * Set on the first press of the product area so one touch opens the product screen only once;
	 * onResume clears it.
	 */
	private boolean isOnTouch = false;

	private Button btn_follow;// 关注

	/**
	 * Null until a reply carries "bulletins"; the ticker does nothing while it is null or empty.
	 */
	private String[] live_res; // 公告
	private Button btn_contact;
	/**
	 * Null until a reply carries "telephone"; the phone button does nothing while it is null or
	 * empty.
	 */
	private String s_phone; // 电话
	/**
	 * Set only when the reply carries both latitude and longitude; the location button checks it.
	 */
	private Record record = null;
	private String address = "";

	/**
	 * loadShopData comes last because its reply handler writes to btn_follow and to the switcher
	 * that initView sets up.
	 */
	protected void onCreate(Bundle paramBundle) {
		appState = (RalnenexApplication) getApplicationContext();
		super.onCreate(paramBundle);
		setContentView(R.layout.activity_bikeshopdetail);
		initPar(paramBundle);
		initNav();
		initView();
		loadShopData();
	}
	
	protected void onResume() {
		// 重置触摸标记，允许再次进入商品页
		isOnTouch = false;
		super.onResume();
	}

	/**
	 * If the key is missing, shop_id stays 0 and the detail request is sent for id 0.
	 */
	private void initPar(Bundle paramBundle) {
		Bundle localBundle = getIntent().getExtras();
		if (localBundle.containsKey("bikeshop_id")) {
			this.shop_id = localBundle.getInt("bikeshop_id");
		}
		shop = new Shop();
		shop.setId(shop_id);
	}

	private void initNav() {
		TextView localTextView = (TextView) findViewById(R.id.tv_navtitle);
		localTextView.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.BikeShopDetailActivity_1));
		localTextView = (TextView) findViewById(R.id.nav_rightbtn);
		localTextView.setVisibility(View.GONE);
	}

	private void initView() {
		this.bulletins_switcher = ((TextSwitcher) findViewById(R.id.ts_bulletins));
		// A ViewSwitcher accepts at most two child views and the factory adds them, so it is
		// attached only on the first call.
		if (bulletins_liveview == null) {
			this.bulletins_liveview = new LiveView();
			this.bulletins_switcher.setFactory(this.bulletins_liveview);
		}
		this.bulletins_switcher.setInAnimation(this, R.anim.push_down_in);
		this.bulletins_switcher.setOutAnimation(this, R.anim.push_down_out);
		View localView = findViewById(R.id.nav_leftbtn);
		localView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v0) {
				finish();
			}
		});
		localView = findViewById(R.id.btn_phone);
		localView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v0) {
				if ((BikeShopDetailActivity.this.s_phone != null)
						&& (!BikeShopDetailActivity.this.s_phone.equals(""))) {
					// The positive button has no listener and only closes the dialog. The negative
					// button opens the dialer with a "tel:" URI, which fills in the number without
					// placing the call.
					new AlertDialog.Builder(BikeShopDetailActivity.this,
							R.style.AlertDialogTheme)
							.setCancelable(true)
							.setTitle(RalnenexApplication.getAppContext().getResources().getString(R.string.BikeShopDetailActivity_2))
							.setIcon(android.R.drawable.ic_dialog_info)
							.setMessage(BikeShopDetailActivity.this.s_phone)
							.setPositiveButton(
									RalnenexApplication.getAppContext().getResources().getString(R.string.BikeShopDetailActivity_3),
									null)
							.setNegativeButton(
									RalnenexApplication.getAppContext().getResources().getString(R.string.BikeShopDetailActivity_4),
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog0,
												int paramAnonymous3Int) {
											Uri localUri = Uri
													.parse("tel:"
															+ BikeShopDetailActivity.this.s_phone);
											Intent localIntent = new Intent(
													"android.intent.action.DIAL",
													localUri);
											BikeShopDetailActivity.this
													.startActivity(localIntent);
										}
									}).show();
				}
			}
		});
		localView = findViewById(R.id.btn_location);
		localView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v0) {
				// The button only closes this screen, and only after coordinates have arrived.
				if (BikeShopDetailActivity.this.record != null) {
					BikeShopDetailActivity.this.finish();
				}
			}
		});
		localView = findViewById(R.id.rl_bikeshop_comment);
		localView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v0) {
				Intent localIntent = new Intent(BikeShopDetailActivity.this,
						BikeShopCommentActivity.class);
				// The comment screen gets the id as a String, while the message, product and photo
				// screens get the int; the message screen reads it with getInt.
				localIntent.putExtra("id", "" + BikeShopDetailActivity.this.shop_id);
				BikeShopDetailActivity.this.startActivity(localIntent);
			}
		});
		localView = findViewById(R.id.rl_message);
		localView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v0) {
				Intent localIntent = new Intent(BikeShopDetailActivity.this,
						BikeShopMessageActivity.class);
				localIntent.putExtra("id", BikeShopDetailActivity.this.shop_id);
				BikeShopDetailActivity.this.startActivity(localIntent);
			}
		});
		localView = findViewById(R.id.rl_bikeshop_product);
		localView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v0) {
				Intent localIntent = new Intent(BikeShopDetailActivity.this,
						BikeShopProductActivity.class);
				localIntent.putExtra("id", BikeShopDetailActivity.this.shop_id);
				BikeShopDetailActivity.this.startActivity(localIntent);
			}
		});
		localView = findViewById(R.id.livelistsv);
		localView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v0, MotionEvent paramAnonymousMotionEvent) {
				// Action 0 is ACTION_DOWN. Returning false leaves the touch to the view itself, so
				// scrolling still works.
				if (paramAnonymousMotionEvent.getAction() == 0
						&& !BikeShopDetailActivity.this.isOnTouch) {
					BikeShopDetailActivity.this.isOnTouch = true;
					Intent localIntent = new Intent(BikeShopDetailActivity.this,
							BikeShopProductActivity.class);
					localIntent.putExtra("id",
							BikeShopDetailActivity.this.shop_id);
					BikeShopDetailActivity.this.startActivity(localIntent);
				}
				return false;
			}
		});
		// 关注/取消关注商家
		this.btn_follow = ((Button) findViewById(R.id.shopdetail_follow));
		this.btn_follow.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Asks for the opposite of the current state; the button itself changes only when
				// the server reports success.
				changeFollowState(!btn_follow.isSelected());
			}
		});
		localView = findViewById(R.id.aiv_shopphoto);
		localView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v0) {
				Intent localIntent = new Intent(BikeShopDetailActivity.this,
						BikeShopPhotoActivity.class);
				localIntent.putExtra("id", BikeShopDetailActivity.this.shop_id);
				BikeShopDetailActivity.this.startActivity(localIntent);
			}
		});
	}
	
	public void finish() {
		super.finish();
	}
	
	/**
	 * Cancelling the timer stops its task from posting text updates to a destroyed screen.
	 */
	protected void onDestroy(){
		if (this.updateTextTimer != null) {
			this.updateTextTimer.cancel();
			this.updateTextTimer = null;
		}
		super.onDestroy();
	}
	
	protected void onStop(){
		super.onStop();
	}

	// 关注和取消关注
	private void changeFollowState(final boolean follow) {
		String url = "";
		if (follow) {
			url = "services/mobile/shop/follow.shtml";
		} else {
			url = "services/mobile/shop/unfollow.shtml";
		}
		HTTPUtils.httpPost(url, new ResultJSONListener() {
			public void getJSON(JSONObject result) {
				try {
					Log.i("send", RalnenexApplication.getAppContext().getResources().getString(R.string.BikeShopDetailActivity_6));
					if (result.getBoolean("success")) {
						if (follow) {
							btn_follow
									.setBackgroundResource(R.drawable.slt_shopdetail_unfollow);
							btn_follow.setSelected(true);
						} else {
							btn_follow
									.setBackgroundResource(R.drawable.slt_shopdetail_follow);
							btn_follow.setSelected(false);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			public void getException(Exception exception){
				Log.i("Alarm",RalnenexApplication.getAppContext().getResources().getString(R.string.load_data_error));
				super.getException(exception);
			}
		}, new BasicNameValuePair[] { new BasicNameValuePair("id",
				String.valueOf(shop_id)) });
	}

	/**
	 * Each section is applied only when its key is present, so missing fields keep the layout's
	 * defaults. One try block wraps every section, so a JSONException stops all the sections after
	 * it. For example, a tag without "name" leaves the address, phone and products unset.
	 */
	private void loadShopData() {
		String url = "services/mobile/shop/detail.shtml";

		HTTPUtils.httpPost(url, new ResultJSONListener() {
			public void getJSON(JSONObject result) {
				try {
					Log.i("Alarm",RalnenexApplication.getAppContext().getResources().getString(R.string.BikeShopDetailActivity_8)
							+ RalnenexApplication.getAppContext().getResources().getString(R.string.BikeShopDetailActivity_9));
					// 1.tags
					if (result.getBoolean("success")) {
						JSONObject data = result.getJSONObject("data");
						if (data.has("tags")) {
							// Tag names are joined with "/" and no slash follows the last one;
							// tags A, B and C give "A/B/C".
							String tag_array = "";
							JSONArray tag_jo = data.getJSONArray("tags");
							for (int i = 0; i < tag_jo.length(); i++) {
								JSONObject tagobj = tag_jo.getJSONObject(i);
								String tag_name = tagobj.getString("name");
								tag_array += tag_name;
								if (!(i == (tag_jo.length() - 1))) {
									tag_array += "/";
								}
							}
							TextView tv_tag = (TextView) findViewById(R.id.tv_shopdetail_tag);
							tv_tag.setText(tag_array);
						}
						if (data.has("officialUserMessages")) {
							((TextView) findViewById(R.id.talknumitem_dyn))
									.setVisibility(View.VISIBLE);
							int msgnum = data.getJSONArray(
									"officialUserMessages").length();															
							// Counts from 1 to 98 are shown as they are; an empty array hides the
							// badge, and larger counts are shown as 99.
							if (msgnum == 0) {
								((TextView) findViewById(R.id.talknumitem_dyn))
										.setVisibility(View.INVISIBLE);
							} else if (msgnum > 0 && msgnum < 99) {
								((TextView) findViewById(R.id.talknumitem_dyn))
										.setText(msgnum + "");
							} else {
								((TextView) findViewById(R.id.talknumitem_dyn))
										.setText("99");
							}

						} else {
							((TextView) findViewById(R.id.talknumitem_dyn))
									.setVisibility(View.INVISIBLE);
						}
						// The contact button gets a listener only when the reply names an official
						// user; otherwise tapping it does nothing.
						if(data.has("officialUser")){
							final JSONObject juser = data.getJSONObject("officialUser");
							btn_contact = (Button) findViewById(R.id.shopdetail_contact);
							btn_contact.setOnClickListener(new Button.OnClickListener() {
								public void onClick(View v1) {
									// Opening the chat hides the unread badge.
									try {
										((TextView) findViewById(R.id.talknumitem_dyn))
												.setVisibility(View.INVISIBLE);
										Talk talk = new Talk();
										talk.setTarget_id(Integer.parseInt(juser.getString("id")));
										talk.setUsername(juser.getString("name"));
										talk.setIsTeamMessage(0); // 非小组私信
										Intent intent = new Intent();
										intent.setClass(
												BikeShopDetailActivity.this,
												TalkActivity.class);
										Bundle bundle = new Bundle();
										bundle.putSerializable("talk", talk);
										
										intent.putExtras(bundle);
										// Brings an existing TalkActivity to the front instead of
										// stacking a new one.
										intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
										BikeShopDetailActivity.this.startActivity(intent);
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
							});
						}
						// 2.userfollow
						if (data.has("followed")) {
							// The initial follow state comes from the server, using the same
							// drawable pairing as changeFollowState.
							if (data.getBoolean("followed")) {
								btn_follow
										.setBackgroundResource(R.drawable.slt_shopdetail_unfollow);
								btn_follow.setSelected(true);
							} else {
								btn_follow
										.setBackgroundResource(R.drawable.slt_shopdetail_follow);
								btn_follow.setSelected(false);
							}
						}
						// 3.商家名称
						if (data.has("name")) {
							shop.setName(data.getString("name"));
							((TextView) findViewById(R.id.tv_shopname))
									.setText(data.getString("name"));
						}
						// 4.商家地址
						if (data.has("address")) {
							address = data.getString("address");
							shop.setAddress(address);
							((TextView) findViewById(R.id.tv_shopaddress))
									.setText(data.getString("address"));
						}
						// 5.电话
						if (data.has("telephone")) {
							shop.setTelephone(data.getString("telephone"));
							s_phone = data.getString("telephone");
						}
						// Record is created only when both coordinates are present, and this is
						// what enables the location button.
						if (data.has("latitude") && data.has("longitude")) {
							shop.setLatitude(data.getDouble("latitude"));
							shop.setLongitude(data.getDouble("longitude"));
							record = new Record();
							record.setLatitude(data.getDouble("latitude"));
							record.setLongitude(data.getDouble("longitude"));
						}	
						
						if (data.has("bulletins")) {
							JSONArray jarray = data.getJSONArray("bulletins");
							// The array is replaced as a whole; the ticker reads the new texts on
							// its next tick.
							live_res = new String[jarray.length()];
							for (int i = 0; i < jarray.length(); i++) {
								JSONObject item = jarray.getJSONObject(i);
								live_res[i] = item.getString("content");
							}
							((TextView) findViewById(R.id.tv_message_num))
									.setText(jarray.length() + RalnenexApplication.getAppContext().getResources().getString(R.string.BikeShopDetailActivity_10));
						}
						// When present, bulletinCount is applied after the array length and so
						// replaces that count on the label.
						if (data.has("bulletinCount")) {
							((TextView) findViewById(R.id.tv_message_num))
									.setText(data.getString("bulletinCount") + RalnenexApplication.getAppContext().getResources().getString(R.string.BikeShopDetailActivity_10));
						}
						// 2.products
						if (data.has("products")) {
							JSONArray array = data.getJSONArray("products");
							if (array.length() > 0) {
								((TextView) findViewById(R.id.tv_product_num))
										.setText(array.length()
												+ RalnenexApplication.getAppContext().getResources().getString(R.string.BikeShopDetailActivity_11));
								// Each product gets its own inflated row appended to productlist,
								// with its thumbnail cropped to fill the image view.
								LinearLayout list = (LinearLayout) findViewById(R.id.productlist);
								LayoutInflater inflater = getLayoutInflater();
								for (int i = 0; i < array.length(); i++) {
									JSONObject itemObj = array.getJSONObject(i);
									View view = inflater.inflate(
											R.layout.item_product, null);
									AsynImageView photo = (AsynImageView) view
											.findViewById(R.id.iv_photo);
									photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
									if (itemObj.has("thumbnail_path"))
										photo.loadFromUrl(itemObj
												.getString("thumbnail_path"));
									list.addView(view, new LinearLayout.LayoutParams(
											LinearLayout.LayoutParams.WRAP_CONTENT,
											LinearLayout.LayoutParams.WRAP_CONTENT));
									TextView brand = (TextView) view
											.findViewById(R.id.tv_product_brands);
									if (itemObj.has("brand"))
										brand.setText(itemObj.getString("brand"));
									else
										brand.setText("");
									TextView name = (TextView) view
											.findViewById(R.id.tv_product_name);
									if (itemObj.has("name"))
										name.setText(itemObj.getString("name"));
									else
										name.setText("");
								}
							}
						}
						// Likewise, productCount replaces the count taken from the products array.
						if (data.has("productCount")) {
							((TextView) findViewById(R.id.tv_product_num))
									.setText(data.getString("productCount")
											+ RalnenexApplication.getAppContext().getResources().getString(R.string.BikeShopDetailActivity_11));
						}
						// Called after live_res is filled, so the first tick, which runs at once,
						// can show the first bulletin.
						updataBar();
						data.has("followed");
						if (data.has("pictures")) {
							JSONArray array = data.getJSONArray("pictures");
							if (array.length() > 0) {
								// Only the first picture's thumbnail is shown; the photo screen
								// opened from it lists the rest.
								AsynImageView aiv = (AsynImageView) findViewById(R.id.aiv_shopphoto);
								aiv.loadFromUrl(array.getJSONObject(0)
										.getString("thumbnail_path"));
							}
						}
						if (data.has("pictureCount")) {
							((TextView) findViewById(R.id.tv_shopphotonum))
									.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.BikeShopDetailActivity_12)
											+ data.getString("pictureCount") + RalnenexApplication.getAppContext().getResources().getString(R.string.BikeShopDetailActivity_13));
						}
					} else {
						Log.i("Alarm",RalnenexApplication.getAppContext().getResources().getString(R.string.load_data_error));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			public void getException(Exception exception){
				Log.i("Alarm",RalnenexApplication.getAppContext().getResources().getString(R.string.load_data_error));
				super.getException(exception);
			}
		}, new BasicNameValuePair[] { new BasicNameValuePair("id",
				String.valueOf(shop_id)) });
	}

	/**
	 * The timer is created only once, and as a daemon so it does not keep the process alive. The
	 * task runs on the timer thread, so it posts the text change to the UI thread. With three
	 * bulletins the ticks show indices 0, 1 and 2, then the index reaches 3, is reset to 0, and
	 * the cycle starts again.
	 */
	private void updataBar() {
		if (this.updateTextTimer == null) {
			this.updateTextTimer = new Timer(true);
			this.updateTextTimer.schedule(new TimerTask() {
				public void run() {
					BikeShopDetailActivity.this.runOnUiThread(new Runnable() {
						public void run() {
							if ((live_res != null) && (live_res.length > 0)) {
								if (BikeShopDetailActivity.this.i_liveindex >= BikeShopDetailActivity.this.live_res.length){
									i_liveindex = 0;
								}
								BikeShopDetailActivity.this.bulletins_switcher
												.setText(BikeShopDetailActivity.this.live_res[BikeShopDetailActivity.this.i_liveindex]);
								i_liveindex++;
							}
						}
					});
				}
			}, 0L, 5000L);
		}
	}

	/**
	 * Supplies the TextViews that the TextSwitcher alternates between: gray text, at most two
	 * lines, cut off with an ellipsis at the end.
	 */
	private class LiveView implements ViewSwitcher.ViewFactory {

		public View makeView() {
			TextView localTextView = new TextView(BikeShopDetailActivity.this);
			localTextView.setEllipsize(TextUtils.TruncateAt.END);
			localTextView.setMaxLines(2);
			localTextView.setTextColor(BikeShopDetailActivity.this
					.getResources().getColor(R.color.run_text_gray));
			return localTextView;
		}
	}
}
