/*
 * Shows a paged list of comments for one event and lets the user post a new comment. The event id
 * comes from the "id" extra and is sent both in list requests and when posting. Refresh sets page
 * to 1, while load-more advances page and takes it back if no request is made. sendComment checks
 * the input, hides the keyboard, shows a progress dialog and posts the text to the server.
 */
package cc.ralnenex.event;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cc.ralnenex.v3.adapter.EventCommentListAdapter;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.RequestParam;
import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.XListView;
import cc.ralnenex.utils.XListViewListener;

import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * 赛事评论活动
 * 
 */
public class EventCommentActivity extends BaseActivity implements
		XListViewListener {
	private RalnenexApplication app;
	
	/**
	 * Read from the "id" extra and sent as "id" in list requests and as "comment.object_id" when
	 * posting.
	 */
	private String eventId; //赛事的id


	XListView commentList; //评论的列表
	EventCommentListAdapter commentAdapter; //评论适配器
	EditText commentInput;
	/**
	 * 发送评论时显示的进度框
	 */
	ProgressDialog progressDialog;

	/**
	 * 默认评论第一页
	 */
	int page = 1;
	/**
	 * 默认的每页多少条
	 */
	int pageSize = 15;
	
	List<Map<String, Object>> comments = null;

	/**
	 * 创建评论页面
	 * 初始化：
	 * 	1 设置界面
	 * 	2 初始化程序
	 * 	3 标题栏
	 * 	4 评论相关  输入框、列表
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_event_comment);
		app = (RalnenexApplication) this.getApplicationContext();
		initTitleBar();
		findViewById(R.id.nav_leftbtn).setOnClickListener(
				new CommentBackClickListener(this));
		findViewById(R.id.btnsendcomment).setOnClickListener(
				new SendCommentClickListener(this));
		commentInput = (EditText) findViewById(R.id.inputcomment);
		// May be null if the extra is missing; it is sent unchanged.
		eventId = getIntent().getStringExtra("id");
		// 需要评论时让输入框获取焦点
		if (getIntent().hasExtra("comment")
				&& (getIntent().getBooleanExtra("comment", false))) {
			// Focus is requested only when the "comment" extra is present and true.
			commentInput.requestFocus();
		}
		commentList = (XListView) findViewById(R.id.listeventcomment);
		commentList.setXListViewListener(this);
		commentList.setPullLoadEnable(true);
		commentList.setPullLoadEnable(true);
		page = 1;
		// Puts the list into its refreshing state before any data has been loaded.
		commentList.setRefreshing(true);

	}

	/**
	 * 设置 主题栏
	 */
	private void initTitleBar() {
		TextView tv = (TextView) findViewById(R.id.tv_navtitle);
		tv.setText(RalnenexApplication.getAppContext().getResources()
				.getString(R.string.EventCommentActivity_1));
		tv = (TextView) findViewById(R.id.nav_rightbtn);
		tv.setVisibility(View.GONE);
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.pure_right_in, R.anim.pure_right_out);
	}


	/**
	 * 下载数据
	 * @param initialVisbility
	 */
	private void loadComments(boolean initialVisbility) {
		// Without a user no request is sent, so the page advanced by onLoadMore is taken back.
		if (app.getUser_2() == null) {
			if (!initialVisbility) {
				page -= 1;
			}
			// Stops the spinner even though nothing was requested, so the list does not stay in a
			// loading state.
			finishLoading(initialVisbility);
			return;
		}
		// The callback gets the same flag, telling it whether this was a refresh or a load-more.
		HttpHelper.post(
				"services/mobile/event/searchEventCommentList.shtml",
				new CommentLoadCallback(this, initialVisbility),
				new RequestParam("id", eventId), new RequestParam("page", page
						+ ""), new RequestParam("rows", pageSize + ""));
	}

	
	@Override
	public void onRefresh() {
		// Resets to the first page before loading, so a refresh always starts over.
		page = 1;
		loadComments(true);

	}

	/**
	 * 停止刷新或加载更多
	 * @param isLoading	true 表示刷新完成，false 表示加载更多完成
	 */
	final void finishLoading(boolean isLoading) {
		if (isLoading) {
			commentList.onRefreshComplete();
		} else {
			commentList.onLoadComplete();
		}
	}

	/**
	 * 加载更多的评论
	 */
	@Override
	public void onLoadMore() {
		// Advanced before the request; loadComments takes it back when there is no user.
		page += 1;
		loadComments(false);
	}

	@Override
	public void onScrollChanged() {

	}

	/**
	 * 发送评论
	 * @param initialVisbility
	 */
	final void sendComment(boolean initialVisbility) {
		// Only an exactly empty text is rejected; whitespace-only text is posted.
		if (commentInput.getText().toString().equals("")) {
			Toast.makeText(
					this,
					RalnenexApplication
							.getAppContext()
							.getResources()
							.getString(
									R.string.EventCommentActivity_4),
					Toast.LENGTH_SHORT).show();
		} else {
			InputMethodManager imm = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The keyboard is hidden only if the input method manager reports it is active.
			if (imm.isActive()) {
				/*
				 * 隐藏输入法
				 */
				imm.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
			}

			/*
			 * 显示等待框
			 */
			progressDialog = new ProgressDialog(this);
			// Kept in a field so it outlives this method while the post is in flight; touching
			// outside does not close it.
			progressDialog.setMessage("请稍等...");
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
			
			// Unlike loadComments, parameters here are BasicNameValuePair objects rather than
			// RequestParam.
			HttpHelper.post("services/mobile/event/commentEvent.shtml",
					new SendCommentCallback(this, initialVisbility),
					new BasicNameValuePair("comment.object_id", eventId),
					new BasicNameValuePair("comment.content", commentInput
							.getText().toString()));
		}

	}

}
