/*
 * Shows the comment list for the shop whose id arrives in the "id" string extra, and posts new
 * comments. It reuses the activity_event_comment layout. page and rows page the list: onCreate and
 * onRefresh reset page to 1, and onLoadMore advances it before calling loadComments.
 * BikeShopCommentListCallback gets isRefresh so it can call finishLoading with the right mode.
 * sendComment posts the typed text to commentEvent through BikeShopCommentSendCallback.
 */
package cc.ralnenex.mobile;

import cc.ralnenex.v3.activity.RalnenexApplication;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cc.ralnenex.adapter.CommentAdapter;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.RequestParam;
import cc.ralnenex.utils.LoadingDialog;
import cc.ralnenex.utils.XListView;
import cc.ralnenex.utils.XListViewListener;

import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class BikeShopCommentActivity extends BaseActivity implements
		XListViewListener {

	/**
	 * Page index starts at 1. Refresh resets it, and each load-more raises it by one.
	 */
	int page = 1;
	/**
	 * Number of comments requested for each page.
	 */
	int rows = 15;

	XListView listView;
	List<Map<String, Object>> comments = null;
	CommentAdapter adapter;
	LoadingDialog loadingDialog;
	EditText inputEdit;

	private RalnenexApplication app;

	/**
	 * Read with getStringExtra, so it stays null if the caller passed no "id" extra or passed it
	 * as a non-string.
	 */
	private String shopId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_event_comment);
		this.app = ((RalnenexApplication) getApplicationContext());

		initTitleBar();

		findViewById(R.id.nav_leftbtn).setOnClickListener(new BikeShopCommentBackListener(this));

		Button sendComment = (Button) findViewById(R.id.btnsendcomment);
		sendComment.setOnClickListener(new BikeShopCommentSendListener(this));

		this.inputEdit = (EditText) findViewById(R.id.inputcomment);
		// One dialog instance is created per activity and reused for every send.
		loadingDialog = new LoadingDialog(this);

		// 从调用此Activity的地方读取参数
		shopId = getIntent().getStringExtra("id");

		this.listView = (XListView) findViewById(R.id.listeventcomment);

		this.listView.setDivider(null);
		this.listView.setXListViewListener(this);
		this.listView.setPullLoadEnable(true);
		// The first load runs in refresh mode, so the callback ends the refresh indicator rather
		// than the load-more one.
		page = 1;
		loadComments(true);
	}

	private void initTitleBar() {
		TextView title_nav = (TextView) findViewById(R.id.tv_navtitle);
		title_nav.setText(RalnenexApplication.getAppContext().getResources()
				.getString(R.string.BikeShopCommentActivity_1));
		((TextView) findViewById(R.id.nav_rightbtn)).setVisibility(View.GONE);
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.pure_right_in, R.anim.pure_right_out);
	}

	@SuppressWarnings("unused")
	private void loadComments(boolean isRefresh) {
		// Comments load only for a logged-in user. The request carries the shop id, page and rows.
		if (this.app.getUser_2() != null)
			HttpHelper
					.request("services/mobile/event/searchEventCommentList.shtml",
							new BikeShopCommentListCallback(this, isRefresh),
							new RequestParam("id", shopId), new RequestParam("page",
									page + ""), new RequestParam("rows", rows + ""));
		else
			finishLoading(isRefresh);

	}

	@Override
	public void onRefresh() {
		this.page = 1;
		loadComments(true);
	}

	final void finishLoading(boolean isRefresh) {
		if (isRefresh) {
			this.listView.onRefreshComplete();
		} else {
			this.listView.onLoadComplete();
		}
	}

	@Override
	public void onLoadMore() {
		// The page number is raised before the request, so the request asks for the next page. For
		// example, page 1 becomes 2.
		this.page += 1;
		loadComments(false);
	}

	@Override
	public void onScrollEnd() {

	}

	/**
	 * Only an exactly empty string is rejected; text made of spaces is still sent. The duration 0
	 * given to makeText equals Toast.LENGTH_SHORT.
	 */
	final void sendComment(boolean isRefresh) {

		String text = this.inputEdit.getText().toString();
		if (text.equals("")) {
			Toast.makeText(this, RalnenexApplication.getAppContext().getResources().getString(R.string.BikeShopCommentActivity_3), 0)
					.show();
		} else {
			InputMethodManager inputManger = (InputMethodManager) getSystemService(BikeShopCommentActivity.this.INPUT_METHOD_SERVICE);
			// hideSoftInputFromWindow hides the keyboard if it is showing before the comment is sent.
			if (inputManger.isActive()) {
				// The keyboard is hidden using the input field's window token, so that field must
				// still be attached to the window.
				inputManger.hideSoftInputFromWindow(inputEdit.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
			loadingDialog.show(RalnenexApplication.getAppContext().getResources().getString(R.string.BikeShopCommentActivity_4));
			loadingDialog.dismiss();
			// The object id and content are sent as BasicNameValuePair entries under
			// comment.object_id and comment.content. isRefresh is passed through to the callback.
			HttpHelper.request("services/mobile/event/commentEvent.shtml",
					new BikeShopCommentSendCallback(this, isRefresh),
					new BasicNameValuePair("comment.object_id", shopId),
					new BasicNameValuePair("comment.content", inputEdit
							.getText().toString()));
		}
	}

}
