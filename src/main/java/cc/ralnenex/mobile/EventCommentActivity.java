/*
 * Shows a paged list of comments for one event and lets the user post a new comment. The event id
 * comes from the intent extra "id". Pull-to-refresh resets _page to 1 and pull-up increments it,
 * and both go through loadEventComment, which posts id, page and rows to the comment-list service.
 * Results are appended to one shared list that a single adapter displays, and page 1 clears that
 * list first. Posting shows a progress dialog and, on success, clears the input and restarts the
 * list refresh.
 */
package cc.ralnenex.mobile;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cc.ralnenex.adapter.EventCommentListAdapter;
import cc.ralnenex.http.BNVP;
import cc.ralnenex.http.HTTPUtils;
import cc.ralnenex.http.ResultJSONListener;
import cc.ralnenex.utils.CountProgress;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.utils.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventCommentActivity extends BaseActivity implements XListView.IXListViewListener {
	private EditText commentText;
	private RalnenexApplication appState;
	private XListView _eventCommentList;
	private CountProgress progressDialog;

	// 查询页数
	private int _page = 1;
	// 每页记录数
	private int _rows = 15;

	private String eventid;
	private EventCommentListAdapter eventCommentAdapter;
	// 活动评论列表
	private List<Map<String, Object>> listEventCommentArrayData = null;

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_event_comment);
		appState = ((RalnenexApplication) getApplicationContext());
		Button btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		Button btnComment = (Button) findViewById(R.id.btnsendcomment);
		btnComment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendComment(true);
			}
		});
		commentText = (EditText) findViewById(R.id.inputcomment);

		progressDialog = new CountProgress(this);

		// eventid is sent both as the list filter and as the new comment's object id.
		eventid = this.getIntent().getStringExtra("id");

		_eventCommentList = (XListView) findViewById(R.id.listeventcomment);
		_eventCommentList.setDivider(null);
		_eventCommentList.setXListViewListener(this);
		_eventCommentList.setPullLoadEnable(true);
		_eventCommentList.setPullLoadEnable(true);
		_page = 1;
		// _page is set to 1 before the first refresh so the first reply replaces the list.
		_eventCommentList.startRefresh(true);
	}
	
	@Override
	public void finish() {
		super.finish();
		this.overridePendingTransition(R.anim.pure_right_in, R.anim.pure_right_out);
	}
	
	private void loadEventComment(final boolean refresh) {
		// Nothing is requested without a logged-in user; the indicator is stopped then.
		if (appState.getUser_2() != null) {
			// The page number is copied when the request is sent, so the callback decides whether
			// to clear and re-bind by the page it asked for, even if _page changes before the
			// reply arrives.
			final int page = _page;
			HTTPUtils.httpPost("services/mobile/event/searchEventCommentList.shtml",
					new ResultJSONListener() {

						@Override
						public void getJSON(JSONObject json) {
							Log.i("send", json.toString());
							// The refresh or load-more indicator is stopped before parsing, so it
							// stops even when the JSON cannot be read.
							onLoad(refresh);
							try {
								JSONArray jsonobjectmsg = null;
								if (json.getBoolean("success")) {
									jsonobjectmsg = json.getJSONArray("data");
									// Fewer rows than requested marks the last page: with _rows
									// 15, a reply of 12 disables pulling up for more, while 15
									// keeps it on.
									if (jsonobjectmsg.length() == 0
											|| jsonobjectmsg.length() < _rows)
										_eventCommentList
												.setPullLoadEnable(false);
									else
										_eventCommentList
												.setPullLoadEnable(true);
								} else {
									// A reply with success false disables paging and, for page 1,
									// still clears the list, because jsonobjectmsg stays null.
									_eventCommentList.setPullLoadEnable(false);
								}

								// 如果是第一页,保存的listEventCommentArrayData必须是空的
								if (listEventCommentArrayData == null) {
									listEventCommentArrayData = new ArrayList<Map<String, Object>>();
								}
								if (page == 1) {
									listEventCommentArrayData.clear();
								}
								if (jsonobjectmsg != null)
									Utils.getList(jsonobjectmsg,
											listEventCommentArrayData);
								// The adapter wraps the same list object throughout; page 1 sets
								// it on the list view again, while later pages only notify it of
								// appended rows.
								if (eventCommentAdapter == null) {
									eventCommentAdapter = new EventCommentListAdapter(
											EventCommentActivity.this,
											listEventCommentArrayData);
									_eventCommentList
											.setAdapter(eventCommentAdapter);
								} else if (page == 1) {
									_eventCommentList
											.setAdapter(eventCommentAdapter);
								} else {
									eventCommentAdapter.notifyDataSetChanged();
								}

							} catch (JSONException e) {
								e.printStackTrace();
							}

						}

						@Override
						public void getException(Exception ex) {
							super.getException(ex);
							// Any request failure shows a toast and then closes the screen.
							Toast.makeText(EventCommentActivity.this,
									"加载数据失败了", Toast.LENGTH_LONG).show();
							finish();
						}

					}, new BNVP("id", eventid), new BNVP("page", _page + ""),
					new BNVP("rows", _rows + ""));
		} else {
			onLoad(refresh);
		}
	}

	@Override
	public void onRefresh() {
		_page = 1;
		loadEventComment(true);
	}

	private void onLoad(boolean refresh) {
		if (refresh)
			_eventCommentList.stopRefreshAndSetRefreshTimeNow();
		else
			_eventCommentList.stopLoadMore();
	}

	@Override
	public void onLoadMore() {
		// _page is advanced before the request, so the callback's copy holds the new page number.
		_page++;
		loadEventComment(false);
	}

	@Override
	public void onScrollToTop() {

	}

	/**
	 * 发送评论,成功后刷新评论列表
	 */
	private void sendComment(final boolean refresh) {
		// Only an exactly empty text is rejected; whitespace-only input is posted.
		if (commentText.getText().toString().equals("")) {
			Toast.makeText(this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
		} else {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm.isActive()) {
				// Hides the soft keyboard while the input method is active.
				imm.hideSoftInputFromWindow(commentText.getWindowToken(), 0);
			}

			progressDialog.setMessage("正在发送评论");
			progressDialog.show();

			String urlString = "services/mobile/event/commentEvent.shtml";

			try {
				HTTPUtils.httpPost(
						urlString,
						new ResultJSONListener() {

							@Override
							public void getJSON(JSONObject jsonobject) {
								// With refresh true, as the send button passes it, this stops the
								// pull-to-refresh indicator.
								onLoad(refresh);
								try {
									// The box is cleared only when the post succeeded.
									// Here the success flag is read as a string and compared with
									// "true", while the list loader reads it with getBoolean.
									if (jsonobject.getString("success")
											.equals("true")) {
										commentText.setText("");
										_eventCommentList.startRefresh(true);
									} else {
										Log.i("Alarm", "数据加载失败");
										Toast.makeText(EventCommentActivity.this,
												"评论发送失败", Toast.LENGTH_SHORT).show();
									}

								} catch (Exception e) {
									e.printStackTrace();
								}
								// The dialog is dismissed after the reply is handled, whether the
								// post succeeded or not.
								progressDialog.dismiss();
							}

							@Override
							public void getException(Exception ex) {
								progressDialog.dismiss();
								super.getException(ex);
							}

						},

						new BasicNameValuePair("comment.object_id", eventid),
						new BasicNameValuePair("comment.content",
								commentText.getText().toString()));
			} catch (Exception e) {
				// Covers an exception thrown while starting the request, so the progress dialog
				// does not stay open.
				progressDialog.dismiss();
				e.printStackTrace();
			}
		}
	}

}
