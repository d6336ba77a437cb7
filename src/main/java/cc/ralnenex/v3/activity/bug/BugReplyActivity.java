/*
 * Screen for writing a reply to a bug report, optionally addressed to an earlier reply and
 * optionally carrying photos. onCreate reads the bug id and reply-target extras from the intent,
 * and initView wires the character counter, navigation buttons and photo grid. Each added photo
 * writes a bracketed tag into the text, and deleting the photo removes it. The right button either
 * uploads the photos first through QiniuRepository and then calls replyBug(true), or calls
 * replyBug(false) directly. replyBug posts the form and, on success, broadcasts a BugEvent, clears
 * the shared selected-photo list and closes the screen.
 */
package cc.ralnenex.v3.activity.bug;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.function.rxjava.message.BugEvent;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.NameValuePair;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.model.IrPhoto;
import cc.ralnenex.v3.repository.net.QiniuRepository;
import cc.ralnenex.v3.repository.photo.PhotoRepository;
import cc.ralnenex.v3.view.NiceRectangleView;
import cc.ralnenex.v3.view.progresshub.SVProgressHUD;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observer;

import org.json.JSONObject;

public class BugReplyActivity extends BaseActivity {

	private Observer updateObserver;
	private TextView txtLength;
	private EditText etContent;
	private NiceRectangleView gv_photo;
	/**
	 * Taken from the "showphotogridview" extra; when false the grid is made INVISIBLE, so it still
	 * takes up its layout space.
	 */
	private boolean showPhotoGridView = false;
	private String bug_id, target_id, target_content;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topicreply);
		setActivityAnimType(ActivityAnimType.upAnim);
		overridePendingTransition(R.anim.activity_in_up, R.anim.activity_out_up_noanim);
		showPhotoGridView = getIntent().getBooleanExtra("showphotogridview", false);

		if (getIntent().hasExtra("bug_id")) {
			bug_id = getIntent().getStringExtra("bug_id");
		} else finish();

		// target_id is present only when replying to a specific reply; replyBug later sends the
		// target fields only if it is non-null.
		if (getIntent().hasExtra("target_id")) {
			target_id = getIntent().getStringExtra("target_id");
			((RelativeLayout) findViewById(R.id.rl_replayto)).setVisibility(View.VISIBLE);
		}
		if (getIntent().hasExtra("target_content")) {
			target_content = getIntent().getStringExtra("target_content");
			((TextView) findViewById(R.id.tv_replytocontent)).setText(target_content);
		}
		if (getIntent().hasExtra("target_name")) {
			String target_name = getIntent().getStringExtra("target_name");
			((TextView) findViewById(R.id.tv_replytoname)).setText(target_name);
		}

		initView();
	}

	private void initView() {
		txtLength = findViewById(R.id.tv_maxnum);
		txtLength.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.BugReplyActivity_1));
		etContent = findViewById(R.id.topicpost_content);
		etContent.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				// Shows the current length followed by a suffix string; recomputed after every
				// edit, including the programmatic setText calls made by the photo callbacks.
				txtLength.setText(s.length()
						+ RalnenexApplication.getAppContext().getResources().getString(R.string.BugReplyActivity_2));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
		});
		((TextView) findViewById(R.id.nav_center)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.BugReplyActivity_3));
		((TextView) findViewById(R.id.nav_left)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.BugReplyActivity_4));
		findViewById(R.id.nav_left).setOnClickListener(v -> finish());

		((TextView) findViewById(R.id.nav_right)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.BugReplyActivity_5));
		((TextView) findViewById(R.id.nav_right)).setOnClickListener(v -> {
			// More than one grid entry routes through the upload first. With one or none,
			// replyBug(false) posts directly and includes only entries that already carry an
			// upload result.
			if (gv_photo.getPhotos().size() > 1) {
				postBugWithPhotos();
			} else {
				replyBug(false);
			}

		});


		gv_photo = findViewById(R.id.gv_photo);
		gv_photo.setOnPhotoChange(new NiceRectangleView.OnPhotoChange() {
			@Override
			public void onPhotoAdded(IrPhoto photo) {
				// Appends the photo's tag in brackets, e.g. tag 2 turns "see" into "see[2]"; the
				// server receives the same bracketed text as each image's index.
				etContent.setText(etContent.getText().toString() + "[" + photo.getTag() + "]");
			}

			@Override
			public void onPhotoAddedFinish() {
				// Moves the cursor to the end once the whole batch is added, since each setText
				// above resets it.
				etContent.setSelection(etContent.getText().length());
			}

			@Override
			public void onPhotoDeleted(IrPhoto photo) {
				String content = etContent.getText().toString();
				// Removes every occurrence of the bracketed tag; the tag is inserted into a
				// regular expression, so its characters are read as regex syntax.
				content = content.replaceAll("\\[" + photo.getTag() + "\\]", "");
				etContent.setText(content);
			}
		});
		if (showPhotoGridView) {
			gv_photo.setVisibility(View.VISIBLE);
		} else {
			gv_photo.setVisibility(View.INVISIBLE);
		}
	}

	private void replyBug(boolean uploadPhotoSuccess) {
		if (etContent.getText().toString().trim().equals("")) {
			ToastUtil.show(R.string.BugReplyActivity_6);
			return;
		}
		// True only when called after a successful upload, where postBugWithPhotos has already
		// shown the progress HUD, so only its message is changed.
		if (uploadPhotoSuccess) {
			SVProgressHUD.refrashMessage(
					RalnenexApplication.getAppContext().getResources().getString(R.string.BugReplyActivity_7));
		} else {
			SVProgressHUD.showInView(this,
					RalnenexApplication.getAppContext().getResources().getString(R.string.BugReplyActivity_7), true);
		}
		List<NameValuePair> list = new ArrayList<>();
		IrPhoto photo = null;
		// i starts at 0 and is incremented before use, so image indices start at 1 and count only
		// uploaded photos. Example: three entries where the second has no upload result give
		// images[1] and images[2].
		int i = 0;
		Iterator<IrPhoto> iterator = gv_photo.getPhotos().iterator();
		while (iterator.hasNext()) {
			photo = iterator.next();
			// Entries without an upload result, such as photos not yet uploaded, are left out of
			// the request.
			if (photo.getQiniu() == null) continue;
			i = i + 1;
			list.add(new BasicNameValuePair("images[" + i + "].key", photo.getQiniu().getKey()));
			list.add(new BasicNameValuePair("images[" + i + "].index", "[" + photo.getTag() + "]"));
			list.add(new BasicNameValuePair("images[" + i + "].width", photo.getQiniu().getWidth() + ""));
			list.add(new BasicNameValuePair("images[" + i + "].height", photo.getQiniu().getHeight() + ""));
		}

		list.add(new BasicNameValuePair("feedback_id", bug_id));
		list.add(new BasicNameValuePair("content", etContent.getText().toString()));
		if (target_id != null) {
			list.add(new BasicNameValuePair("target_id", target_id));
			// reply_content is target_content, which stays null if the intent carried target_id
			// without target_content.
			list.add(new BasicNameValuePair("reply_content", target_content));
		}
		HTTPUtils.httpPost("services/mobile/feedback/addreply.shtml", new ResultJSONListener() {
			@Override
			public void getJSON(JSONObject jsonObject) {
				try {
					// The server reports success as the string "true" in the "success" field. A
					// missing field throws and is handled by the catch below with a different
					// message.
					if (jsonObject.getString("success").equals("true")) {

						IrBus.getInstance().post(new BugEvent(3));
						SVProgressHUD.dismiss(BugReplyActivity.this);
						ToastUtil.show(R.string.BugReplyActivity_8);
						// Clears the selection kept in the shared PhotoRepository so a later
						// picker starts empty.
						PhotoRepository.getInstance().getIrSelPhotos().clear();
						finish();
						overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
					} else {
						SVProgressHUD.showInViewWithoutIndicator(BugReplyActivity.this,
								RalnenexApplication.getAppContext().getResources().getString(R.string.BugReplyActivity_9), 3.0f);
					}
				} catch (Exception e) {
					e.printStackTrace();
					SVProgressHUD.showInViewWithoutIndicator(BugReplyActivity.this,
							RalnenexApplication.getAppContext().getResources().getString(R.string.BugReplyActivity_10), 3.0f);
				}
			}

			@Override
			public void getException(Exception e) {
				// Network-like failures, whose text contains any of these fragments, get message
				// 11. Any other failure gets message 9 followed by the exception text.
				if (!e.toString().contains("java.net") && !e.toString().contains("http")
						&& !e.toString().contains("apache") && !e.toString().contains("connect")
						&& !e.toString().contains("host")) {
					SVProgressHUD.showInViewWithoutIndicator(BugReplyActivity.this,
							RalnenexApplication.getAppContext().getResources().getString(R.string.BugReplyActivity_9)
									+ e.toString(),
							3.0f);
				} else {
					SVProgressHUD.showInViewWithoutIndicator(BugReplyActivity.this,
							RalnenexApplication.getAppContext().getResources().getString(R.string.BugReplyActivity_11), 3.0f);
				}
				super.getException(e);
			}
		}, list.toArray(new BasicNameValuePair[list.size()]));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards picker results to the grid so photos chosen in another activity reach it.
		gv_photo.onActivityResult(requestCode, resultCode, data);
	}


	private void postBugWithPhotos() {
		if (etContent.getText().toString().trim().equals("")) {
			ToastUtil.show(R.string.BugReplyActivity_6);
			return;
		}
		SVProgressHUD.showInView(this,
				RalnenexApplication.getAppContext().getResources().getString(R.string.BugReplyActivity_20), true);
		// doOnError only logs and passes the error on to the subscriber's error handler. observeOn
		// moves results to the main thread because replyBug and the HUD touch views.
		// replyBug(true) runs for each emitted item.
		QiniuRepository.getInstance().upload(gv_photo.getPhotos())
				.doOnError(new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						Log.e("XXX", "accept: ", throwable);
					}
				}).observeOn(AndroidSchedulers.mainThread())
				.subscribe(iriQinius -> {
					replyBug(true);
				}, throwable -> {
					SVProgressHUD.showInViewWithoutIndicator(
							this,
							RalnenexApplication.getAppContext().getResources().getString(R.string.BugReplyActivity_21),
							3.0f);
				});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Sets the closing transition whenever the screen is paused, matching the upward entry
		// animation set in onCreate.
		overridePendingTransition(R.anim.activity_in_down_noanim, R.anim.activity_out_down);
	}


}
