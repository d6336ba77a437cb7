/*
 * Lets the user compose a text comment on a live entry, or a reply to an existing comment when the
 * extras ask for reply mode. onCreate reads the extras and gives both nav buttons one click
 * listener. onResume focuses the field and opens the keyboard after a short delay. Publishing goes
 * through sendComment, which picks the endpoint, hides the keyboard, shows a progress dialog and
 * posts through HTTPUtils. On success the returned commentList is broadcast under
 * "on_ridingdetailReflash", and a commentreturn message to the handler closes the screen.
 */
package cc.ralnenex.mobile;

import android.app.Service;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cc.ralnenex.http.HTTPUtils;
import cc.ralnenex.http.ResultJSONListener;
import cc.ralnenex.utils.CountProgress;
import cc.ralnenex.utils.ObservingService;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class CommentActivity extends BaseActivity {
	/**
	 * Message code the handler watches for; a message carrying it finishes the screen with the
	 * slide-out animation.
	 */
	private int commentreturn = 1000;
	/**
	 * Read from the extras; while true, the next send goes to the reply endpoint together with
	 * sCommentId.
	 */
	private boolean isCommentToComment=false;
	private String liveid;
	/**
	 * Id of the comment being replied to; it is only read in reply mode and otherwise stays null.
	 */
	private String sCommentId;	
	private EditText commentText;
	private Button btnreturn, btnPublish;
	/**
	 * Shown for the length of a post and closed again in each response path.
	 */
	CountProgress countprogressDialog;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		Bundle bundle = this.getIntent().getExtras();
		// The starter supplies "liveid"; in reply mode it also supplies "sCommentId" and
		// "commentTo", and the latter is shown in the title after the reply prefix.
		liveid = bundle.getString("liveid");
		isCommentToComment=bundle.getBoolean("isCommentToComment");
		if(isCommentToComment){
			sCommentId=bundle.getString("sCommentId");
			TextView title=(TextView)findViewById(R.id.comment_nav_title);
			title.setText("回复"+bundle.getString("commentTo"));
		}
		commentText = (EditText) findViewById(R.id.livepublish_content);
		btnreturn = (Button) findViewById(R.id.nav_leftbtn);
		btnreturn.setOnClickListener(clickHandler);
		btnPublish = (Button) findViewById(R.id.nav_rightbtn);
		btnPublish.setOnClickListener(clickHandler);	
		countprogressDialog=new CountProgress(this);
	}
	
	@Override
	protected void onResume() {
		// Focus and keyboard are requested 500 ms after each resume; the task cancels its own
		// timer after its single run, which ends that timer's thread.
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// Touch-mode focusability is turned on first so that requestFocus can give the
				// field focus before the keyboard is shown for it.
				commentText
						.setFocusableInTouchMode(true);
				commentText.requestFocus();
				InputMethodManager inputManager = (InputMethodManager)
						commentText.getContext()
						.getSystemService(Service.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(commentText, 0);
				timer.cancel();
			}
		}, 500);
		super.onResume();
	}

	private View.OnClickListener clickHandler = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.nav_leftbtn:
				// Closes without sending; the same push-right animations run after a completed
				// send.
				finish();
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				break;
			case R.id.nav_rightbtn:
				// The listener is dropped before posting so a second tap cannot send the same text
				// twice; it is reattached only when empty text stops the send.
				btnPublish.setOnClickListener(null);
				sendComment();
				break;
			}
		}
	};

	/**
	 * Reply mode is one-shot: the flag is cleared before the reply is sent, so any later call
	 * posts to the live entry instead. Empty text sends nothing and keeps reply mode.
	 */
	private void sendComment() {
		if(isCommentToComment){//评论讨论
			isCommentToComment=false;//初始化成默认评论直播
			sendCommentToComment();
		}else{//评论直播
			// The check is an exact match on empty text, so text made only of spaces is still
			// sent; on empty text the listener is reattached so the user can try again.
			if (commentText.getText().toString().equals("")) {
				Toast.makeText(this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
				btnPublish.setOnClickListener(clickHandler);
				return;
			}			
			// The keyboard is hidden before the progress dialog appears over the field.
			InputMethodManager imm = (InputMethodManager) CommentActivity.this
					.getSystemService(Service.INPUT_METHOD_SERVICE);
			if (imm.isActive()) {
				imm.hideSoftInputFromWindow(commentText.getWindowToken(), 0);
			}
			String urlString = "services/mobile/live/comment.shtml";
			countprogressDialog.setMessage("正在发表评论");
			countprogressDialog.show();
			try {
				// Sends "id" as the live id and "comment" as the text. Each outcome ends the same
				// way: the dialog closes and commentreturn closes the screen. This covers a
				// "success" value of "true" or anything else, a parse error in the reply, a
				// network exception, and an exception thrown by httpPost itself.
				HTTPUtils.httpPost(urlString, new ResultJSONListener() {
					public void getJSON(JSONObject jsonobject) {
						try {
							countprogressDialog.closeProgress();
							// getString turns a JSON boolean true into "true", so both a string
							// field and a boolean field pass this test.
							if (jsonobject.getString("success").equals("true")) {
								Toast.makeText(CommentActivity.this, "评论发表成功!",Toast.LENGTH_SHORT).show();
								// If "data" or "commentList" is missing, the JSONException goes to
								// the catch below, and the user sees the failure toast even though
								// the server reported success.
								ObservingService.postNotification(
										"on_ridingdetailReflash",
										jsonobject.getJSONObject("data")
										.getJSONArray("commentList"));
								handler.sendEmptyMessage(commentreturn);
							} else {
								Toast.makeText(CommentActivity.this, "评论发表失败!",Toast.LENGTH_SHORT).show();	
								handler.sendEmptyMessage(commentreturn);
							}
						} catch (Exception e) {	
							countprogressDialog.closeProgress();
							Toast.makeText(CommentActivity.this, "评论发表失败!",Toast.LENGTH_SHORT).show();	
							handler.sendEmptyMessage(commentreturn);
							e.printStackTrace();
						}
					}
					public void getException(Exception ex) {
						countprogressDialog.closeProgress();
						Toast.makeText(CommentActivity.this, "评论发表失败!",Toast.LENGTH_SHORT).show();	
						handler.sendEmptyMessage(commentreturn);
						super.getException(ex);
					}
				}, new BasicNameValuePair("id", liveid),new BasicNameValuePair("comment", commentText.getText().toString()));
			} catch (Exception e) {
				Toast.makeText(CommentActivity.this, "评论发表失败!",Toast.LENGTH_SHORT).show();	
				countprogressDialog.closeProgress();
				handler.sendEmptyMessage(commentreturn);
				e.printStackTrace();
			}		
		}
			
	}
	/**
	 * Reply endpoint: it sends "liveid", "id" as the replied comment id, and "comment". On empty
	 * text the reply flag is set back to true, because sendComment cleared it, and the listener is
	 * reattached. Only a successful response closes the screen. Any other outcome just closes the
	 * dialog and logs, and the screen stays open.
	 */
	private void sendCommentToComment(){//参数：id，评论ID，liveid，直播id，comment，评论
		if (commentText.getText().toString().equals("")) {
			Toast.makeText(this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
			isCommentToComment = true;
			btnPublish.setOnClickListener(clickHandler);
			return;
		}			
		InputMethodManager imm = (InputMethodManager) CommentActivity.this
			.getSystemService(Service.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(commentText.getWindowToken(), 0);
		}
		countprogressDialog.setMessage("正在发表评论");
		countprogressDialog.show();
		String urlString = "services/mobile/live/commenttocomment.shtml";
		try {
			HTTPUtils.httpPost(urlString, new ResultJSONListener() {
				public void getJSON(JSONObject jsonobject) {
					// The dialog is closed before parsing, so it goes away whatever the JSON
					// contains.
					countprogressDialog.closeProgress();
					try {
						if (jsonobject.getString("success").equals("true")) {
							Toast.makeText(CommentActivity.this, "评论发表成功!",Toast.LENGTH_SHORT).show();
							ObservingService.postNotification(
									"on_ridingdetailReflash",
									jsonobject.getJSONObject("data")
									.getJSONArray("commentList"));
							handler.sendEmptyMessage(commentreturn);
						} else {
							Log.i("Alarm", "数据加载失败");										
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				public void getException(Exception ex) {
					countprogressDialog.closeProgress();
					Log.i("Alarm", "数据加载失败");
					super.getException(ex);
				}
			}, new BasicNameValuePair("liveid", liveid),
					new BasicNameValuePair("id", sCommentId),
					new BasicNameValuePair("comment", commentText.getText().toString()));
		} catch (Exception e) {
			countprogressDialog.closeProgress();
			Log.i("Alarm", "数据加载失败");
			e.printStackTrace();
		}	
	}

	
	/**
	 * Created along with the activity, so finish runs on the looper of the thread that built the
	 * activity, whatever thread delivers the HTTP callback.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == commentreturn) {
				finish();
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			}
		}
	};

}
