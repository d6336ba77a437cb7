/*
 * Shows a paged list of comments for the id passed in the "id" extra and lets the user post a new
 * one. XListView's pull-to-refresh and load-more call onRefresh and onLoadMore, which set _page
 * and call loadEventComment; its response handler fills listEventCommentArrayData and binds or
 * refreshes the adapter, while onLoad stops the matching list animation. sendComment posts the
 * input text and, on success, clears it and starts a list refresh. Loading is skipped when
 * getUser_2 returns null.
 */
package cc.ralnenex.v3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.CountProgress;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.adapter.EventCommentListAdapter;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.widgets.MyToast;
import cc.ralnenex.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BikeShopCommentActivity extends BaseActivity implements XListView.IXListViewListener {
	
	private EditText commentText;
	private String eventid;
	private CountProgress progressDialog;
	private RalnenexApplication appState;
	
	private XListView _eventCommentList;
	/**
	 * One-based page number; page 1 replaces the list, and higher pages append to it.
	 */
	private int _page = 1;
	/**
	 * Page size sent as "rows"; a reply shorter than this turns load-more off.
	 */
	private int _rows = 15;
	private EventCommentListAdapter eventCommentAdapter = null;
	/**
	 * Created on the first response and shared with the adapter, so appending to it and notifying
	 * the adapter shows new rows.
	 */
	private List<Map<String, Object>> listEventCommentArrayData = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_event_comment);
		appState = (RalnenexApplication) getApplicationContext();

		initNav();
		findViewById(R.id.left_btn).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						BikeShopCommentActivity.this.finish();
					}
				});
		Button btnsendcomment = (Button) this
				.findViewById(R.id.btnsendcomment);
		btnsendcomment.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendComment(true);
			}
		});
		commentText = (EditText) this.findViewById(R.id.inputcomment);
		progressDialog = new CountProgress(this);
		
		Intent intent = this.getIntent();
		eventid = intent.getStringExtra("id");

		_eventCommentList = (XListView) this.findViewById(R.id.listeventcomment);
		_eventCommentList.setDivider(null);

		_eventCommentList.setXListViewListener(this);

		_eventCommentList.setPullLoadEnable(true);

		_page = 1;	
		loadEventComment(true);
	}
	
	private void initNav() {
		((TextView) findViewById(cc.ralnenex.mobile.R.id.title)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.BikeShopCommentActivity_1));
		((TextView) findViewById(R.id.right_btn)).setVisibility(View.GONE);
	}
	
	@Override
	public void onScrollToTop() {

	}

	@Override
	public void finish() {
		super.finish();
	}

	private void loadEventComment(final boolean refresh) {

		// Without a user no request is sent, but the refresh or load-more animation is still
		// stopped.
		if (appState.getUser_2() == null) {
			onLoad(refresh);
			return;
		}
		HTTPUtils.httpPost("services/mobile/event/searchEventCommentList.shtml",
				new ResultJSONListener() {
					@Override
					public void getJSON(JSONObject obj) {
					      Log.i("send", obj.toString());
						// The animation stops before parsing, so it ends even when the JSON is
						// malformed.
						onLoad(refresh);
						try {
							JSONArray returnArry=null;
							if(obj.getBoolean("success")){
							   returnArry = obj.getJSONArray("data");
							   // With _rows at 15, a page of 9 items turns load-more off, and a
							   // full page of 15 leaves it on.
							   if (returnArry.length() == 0 || returnArry.length() < _rows) {
								   _eventCommentList.setPullLoadEnable(false);
									} else {
										_eventCommentList.setPullLoadEnable(true);
									}
							}else{
								// On failure returnArry stays null, so page 1 still clears the
								// list but nothing is added.
								_eventCommentList.setPullLoadEnable(false);
							}		
							if (listEventCommentArrayData == null) {
								listEventCommentArrayData = new ArrayList<Map<String, Object>>();
							}
							if (_page == 1) {
								listEventCommentArrayData.clear();
							}
							if(returnArry!=null){
							  Utils.getList(returnArry, listEventCommentArrayData);
							}
							if (eventCommentAdapter == null) {
								eventCommentAdapter = new EventCommentListAdapter(BikeShopCommentActivity.this, listEventCommentArrayData);
								_eventCommentList.setAdapter(eventCommentAdapter);
							} else {
								// On page 1 the adapter is set again on the list; later pages only
								// notify it of appended rows.
								if (_page == 1) {
									_eventCommentList.setAdapter(eventCommentAdapter);
								} else {
									eventCommentAdapter.notifyDataSetChanged();
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					
					@Override
					public void getException(Exception e) {
						super.getException(e);
						MyToast.initIconSuccessToast(BikeShopCommentActivity.this, getString(R.string.load_data_error), R.drawable.icon_toast_fail);
						finish();
					}
				}, new BasicNameValuePair("id", eventid), new BasicNameValuePair("page", _page + ""),
				new BasicNameValuePair("rows", _rows + ""));
	}

	@Override
	public void onRefresh() {
		_page = 1;
		loadEventComment(true);

	}

	private void onLoad(boolean refresh) {

		if (refresh) {
			_eventCommentList.stopRefreshAndSetRefreshTimeNow();
		} else
			_eventCommentList.stopLoadMore();
	}

	@Override
	public void onLoadMore() {
		// The next page number is set before the request, since loadEventComment reads _page when
		// it builds the parameters.
		_page = _page + 1;
		loadEventComment(false);
	}

	private void sendComment(final boolean refresh) {
		// Only exactly empty text is rejected here.
		if(commentText.getText().toString().equals("")) {
			ToastUtil.show(R.string.BikeShopCommentActivity_3);
			return;
		}
		InputMethodManager inputMgr = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
	    if (inputMgr.isActive()) {
	    	// hideSoftInputFromWindow hides a keyboard that is showing.
	    	inputMgr.hideSoftInputFromWindow(commentText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	    }
		// The dialog stays up until the response or the exception handler dismisses it.
		progressDialog.setMessage(RalnenexApplication.getAppContext().getResources().getString(R.string.BikeShopCommentActivity_4));
		progressDialog.show();
		HTTPUtils.httpPost("services/mobile/event/commentEvent.shtml",
				new ResultJSONListener() {
					@Override
					public void getJSON(JSONObject obj) {
						// The button always passes true, so this stops the list's refresh
						// animation.
						onLoad(refresh);
						try {
							// getString turns a JSON boolean true into "true", so both a boolean
							// and a string value match. The input is cleared only on success.
							if (obj.getString("success").equals("true")) {
								commentText.setText("");
								// Starting a refresh makes the new comment appear without the user
								// pulling the list.
								_eventCommentList.startRefresh(true);
							} else {
								Log.i("Alarm", RalnenexApplication.getAppContext().getResources().getString(R.string.load_data_error));
								ToastUtil.show(R.string.senddatafailed);
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
						// Dismissed after either branch, including after a caught parsing error.
						progressDialog.dismiss();
					}
					
					@Override
					public void getException(Exception e) {
						progressDialog.dismiss();
						super.getException(e);
					}
				}, new BasicNameValuePair("comment.object_id", eventid), new BasicNameValuePair("comment.content", commentText.getText().toString()));
	}
}
