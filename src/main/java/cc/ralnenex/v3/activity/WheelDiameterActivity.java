/*
 * Lets the user pick a wheel circumference from a server list fetched by the "type" extra, or type
 * a value by hand after flipping a switch. A pick is handled in one of two ways. When launched
 * with "mainUI" true, it is PUT to the server, copied into the local bike record found by the "id"
 * extra, and then returned. Otherwise it is returned at once in the "WHEEL" result extra. The
 * adapter reads the shared j_wheel array, flag marks the highlighted row, and isSave tracks
 * whether the manual box holds text.
 */
package cc.ralnenex.v3.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cc.ralnenex.db.entity.DbBike;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.v3.base.MyBaseActivity;
import cc.ralnenex.v3.biz.BikeBiz;
import cc.ralnenex.v3.http.adapter.BNVP;
import cc.ralnenex.v3.http.adapter.HTTPNewUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.view.MyXListView;
import cc.ralnenex.v3.widgets.MySwitchButton;

import com.blankj.utilcode.util.ClickUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WheelDiameterActivity extends MyBaseActivity {
	private EditText ed_lunjing;
	/**
	 * True only while the manual box is non-empty. The back button uses it to decide whether to
	 * ask about saving.
	 */
	private boolean isSave = false;
	/**
	 * Set in initListData before the adapter is created, so getCount never runs against a null
	 * array.
	 */
	private JSONArray j_wheel;
	private String id;
	private String type;
	private String name;
	private DbBike bike;
	/**
	 * Row index, as a string, to highlight. It is parsed in getView and compared with each row's
	 * position.
	 */
	private String flag;
	private boolean isFromMain=false;
	private MyXListView _List;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wheel_diameter);
	}

	@Override
	protected void init() {
		setToolBarBackground(android.R.color.transparent);
		Intent intent = getIntent();
		flag = intent.getStringExtra("position");
		isFromMain=intent.getBooleanExtra("mainUI",false);
		id = intent.getStringExtra("id");
		type = intent.getStringExtra("type");
		name = intent.getStringExtra("name");
		if (id != null) {
			bike = BikeBiz.getBikeByServerId(id);
		}

		initNav();
		initView();
		getWheelData();
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListener() {
		this.setBackOnClickListener(new ClickUtils.OnDebouncingClickListener() {
			@Override
			public void onDebouncingClick(View v) {
				// With unsaved manual text, back asks first. Save goes down the same path as the
				// toolbar button, and "no" closes the screen without saving.
				if (isSave) {
					new MaterialAlertDialogBuilder(WheelDiameterActivity.this,R.style
							.myAppThemeDialog).setMessage(R.string.wheel_save).setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							if (isFromMain) {
								saveToMain(ed_lunjing.getText().toString());
							} else {
								saveWheel();
							}
						}
					}).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					}).show();

				}  else {
					finish();
				}
			}
		});
		// This button is enabled only while the manual box has text; initNav disables it and
		// onTextChanged toggles it.
		this.setRightTitleOnClickListener(new ClickUtils.OnDebouncingClickListener() {
			@Override
			public void onDebouncingClick(View v) {
				if(isFromMain){
					saveToMain(ed_lunjing.getText().toString());
				}else{
					saveWheel();
				}

			}
		});
	}

	private void initView() {
		_List=(MyXListView) this.findViewById(R.id.list_wheel);
		MySwitchButton switchbtn1 = (MySwitchButton) this.findViewById(R.id.switch1);
		ed_lunjing=(EditText) findViewById(R.id.ed_lunjing);

		switchbtn1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checked shows the manual entry row and hides the list; unchecked does the
				// reverse and hides the keyboard.
				if (isChecked) {
					findViewById(R.id.rl_lunjing).setVisibility(View.VISIBLE);
					_List.setVisibility(View.GONE);
					showRightTxt();
					openKeyput();
				} else if (!isChecked) {
					findViewById(R.id.rl_lunjing).setVisibility(View.GONE);
					_List.setVisibility(View.VISIBLE);
					hideRightTxt();
					hideKeyput();
				}
			}
		});
		ed_lunjing.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (ed_lunjing.getText().toString().length()==0){
					// Clearing the box disables saving again, so an empty value cannot be
					// submitted from the toolbar.
					getToolbarTitleSubTv().setEnabled(false);
					isSave=false;
				}else {
					getToolbarTitleSubTv().setEnabled(true);
					isSave=true;
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	private void hideKeyput() {
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// getCurrentFocus() can be null when nothing is focused, and the resulting exception
			// is only logged.
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			LogUtil.i("hideKeyput");
		}
	}
	private void openKeyput() {
		// Waits 500 ms, then switches back to the main thread to focus the box and show the
		// keyboard, because view calls must run there.
		Observable.timer(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe((result) -> {
					ed_lunjing.setFocusableInTouchMode(true);
					ed_lunjing.requestFocus();
					InputMethodManager objInputMethodManager = (InputMethodManager) ed_lunjing.getContext()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					objInputMethodManager.showSoftInput(ed_lunjing, 0);
				});
	}

	/**
	 * 获取轮胎数据
	 */
	private void getWheelData() {
		// type is appended as is, so a missing extra is sent as the text "null".
		HTTPNewUtils.httpGet("common/get_wheel_diameter_data?type=" + type, new ResultJSONListener() {
            @Override
            public void getJSON(JSONObject json) throws JSONException {
                Boolean success = json.getBoolean("success");
                // A failed or data-less response leaves the list empty and shows nothing to the
                // user.
                if (success && json.has("data")) {
                    JSONArray wheel = json.getJSONArray("data");
                    Log.i("wheel_json", wheel.toString());
                    initListData(wheel);
                }
            }
        });
	}

	private void initListData(JSONArray wheel) {
		j_wheel = wheel;
		// The list is filled once per screen, so pull-to-refresh and load-more are turned off.
		_List.setPullLoadEnable(false);
		_List.setPullRefreshEnable(false);

		MyAdapter adapter=new MyAdapter(this);
		_List.setAdapter(adapter);

	}

	/**
	 *   修改车轮尺寸
	 */
	private void saveToMain(String wheel) {
		// Sends the bike id, name, type and the chosen value. Only a success reply updates the
		// local bike and closes the screen; a failure or exception only logs and keeps it open.
		HTTPNewUtils.httpPut("user/equipment", new ResultJSONListener() {
			@Override
			public void getJSON(JSONObject object) throws JSONException {
				boolean success= object.optBoolean("success",false);
				if(success){
					if (bike != null) {
						// The circumference is written to the local record only when a bike was
						// found for the id at start-up.
						bike.setRear_wheel_perimeter(wheel+"");
						bike.save();
					}
					Toast toast = Toast.makeText(WheelDiameterActivity.this,
							RalnenexApplication.getAppContext().getResources().getString(R.string.EquipMentActivity_9), Toast.LENGTH_SHORT);

					Intent intent=new Intent();
					// Returned in the same "WHEEL" extra as the non-main path, so callers read one
					// key either way.
					intent.putExtra("WHEEL", wheel);
					setResult(RESULT_OK,intent );
					toast.show();
					finish();
				}else{
					Log.i("Alarm——object", RalnenexApplication.getAppContext().getResources().getString(R.string.EquipMentActivity_12));
				}
			}
			@Override
			public void getException(Exception e) {

				Log.i("Alarm", RalnenexApplication.getAppContext().getResources().getString(R.string.EquipMentActivity_12));
				super.getException(e);
			}
		}, new BNVP("id", id), new BNVP("name", name),
				new BNVP("rear_wheel_perimeter", wheel), new BNVP("type", type));


}


	private void initNav() {
		setToolRightTitleColor(R.color.title_sub_text_color);
		setRightTitle(R.string.save);
		getToolbarTitleSubTv().setEnabled(false);

	}

	private void saveWheel() {
		Intent intent = new Intent();
		// Returns the typed text unchecked. Both callers reach here only while the box is
		// non-empty.
		intent.putExtra("WHEEL", ed_lunjing.getText().toString());

			Log.i("ed_lunjing", ed_lunjing.getText().toString() + "");

					setResult(RESULT_OK, intent);
					WheelDiameterActivity.this.finish();

	}

	/**
	 * Caches a row's child views on the row itself via setTag, so recycled rows skip findViewById.
	 */
	public final class ViewHolder {

		public ImageView iv_wheel;
		public ImageView iv_wheel1;
		public TextView tv_size;
		public TextView tv_wheel_perimeter;
		public TextView tv_etrto;
		public RelativeLayout item_wheel_rl;

	}

	/**
	 * Each row is bound straight from j_wheel by position. getItem and getItemId are not used for
	 * selection.
	 */
	public class MyAdapter extends BaseAdapter{
		 private LayoutInflater mInflater;
			public MyAdapter(Context context) {
				this.mInflater = LayoutInflater.from(context);
			}
		@Override
		public Object getItem(int i) {
			return null;
		}

		@Override
		public long getItemId(int i) {
			return 0;
		}

		@Override
		public int getCount() {
			return j_wheel.length();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
            // A null convertView means a fresh row is inflated and tagged; otherwise the recycled
            // row's holder is reused.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_wheel, null);

                holder.tv_size = (TextView) convertView.findViewById(R.id.tv_size);
                holder.tv_wheel_perimeter = (TextView) convertView.findViewById(R.id.tv_wheel_perimeter);
                holder.iv_wheel = (ImageView) convertView.findViewById(R.id.iv_wheel);
                holder.iv_wheel1 = (ImageView) convertView.findViewById(R.id.iv_wheel1);
                holder.tv_etrto = (TextView) convertView.findViewById(R.id.tv_etrto);
                holder.item_wheel_rl = (RelativeLayout) convertView.findViewById(R.id.item_wheel_rl);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                JSONObject json = j_wheel.getJSONObject(position);
				convertView.setTag(R.id.tag_i, json.getString("id"));
				holder.tv_size.setText(json.getString("size"));

				// "etrto" is optional, so its text is set only when the entry has one.
				if (json.has("etrto")) {
					holder.tv_etrto.setText(json.getString("etrto"));
				}

				holder.tv_wheel_perimeter.setText(String.valueOf(json.getString("wheel_perimeter")));
				// For example, flag "2" shows both check marks on the third row and hides them on
				// the rest. With no flag, visibility is left as the layout sets it.
				if (flag != null) {
					if (position == Integer.parseInt(flag)) {
						holder.iv_wheel.setVisibility(View.VISIBLE);
						holder.iv_wheel1.setVisibility(View.VISIBLE);
					}else{
						holder.iv_wheel.setVisibility(View.INVISIBLE);
						holder.iv_wheel1.setVisibility(View.INVISIBLE);
					}
				}
				// Built on each bind so a recycled row always acts on its current position.
				// Non-main mode also returns "position" as a string, the same form flag is read
				// in.
				View.OnClickListener listener=v -> {
                    if(isFromMain){
                        try {
                            saveToMain(j_wheel.getJSONObject(position).getString("wheel_perimeter"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else{
                        Intent data = new Intent();
                        try {
                            data.putExtra("WHEEL", j_wheel.getJSONObject(position).getString("wheel_perimeter"));
                            data.putExtra("position", String.valueOf(position));
                            setResult(RESULT_OK, data);
                            finish();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
				};
				convertView.setOnClickListener(listener);


				//最上面一项使用圆角背景
				if (position == 0) {
					holder.item_wheel_rl.setBackgroundResource(R.drawable.ripple_corners_bg);
				} else {
					holder.item_wheel_rl.setBackgroundResource(R.drawable.ripple_bg);
				}
			} catch (JSONException e) {
                e.printStackTrace();
            }
			return convertView;
		}
	}

}
