/*
 * Lets the user type a question and submits it together with a type code, closing the screen as
 * soon as the request is sent. The back-button listener is assigned again on every resume,
 * replacing the one set in initViews.
 */
package cc.ralnenex.mobile2;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;

import org.apache.http.message.BasicNameValuePair;

public class ProblemActivity extends BaseActivity {
	private EditText contentInput;
	int questionType;
	private String content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_problem);
		initViews();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		this.findViewById(R.id.nav_leftbtn).setOnClickListener(new ProblemResumeBackListener(this));
	};

	/**
	 * 初始化控件
	 */
	private void initViews() {
		// Type code sent with the question unless it is changed before submitting.
		questionType = 1;
		contentInput = (EditText) findViewById(R.id.topicpost_content);
		((TextView) findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.ProblemActivity_1));
		this.findViewById(R.id.nav_leftbtn).setOnClickListener(new ProblemBackClickListener(this));
		((TextView) findViewById(R.id.nav_rightbtn)).setOnClickListener(new SubmitClickListener(this));
		((TextView) findViewById(R.id.tv_type)).setOnClickListener(new TypeClickListener(this));
	}
	
	/**
	 * 提交提问
	 */
	final void submitQuestion() {
		// Empty input only shows a warning toast and keeps the screen open; text made only of
		// whitespace still passes.
		if (contentInput.getText().toString().equals("")) {
			Toast.makeText(this, RalnenexApplication.getAppContext().getResources().getString(R.string.ProblemActivity_7), Toast.LENGTH_LONG).show();
		} else {
			// The content is prefixed with "(android)" and sent as query parameters; the activity
			// finishes without waiting for the response.
			content = "(android)" + contentInput.getText().toString();
			HttpHelper.get("services/mobile/question/addNewQuestion.shtml", new SubmitCallback(this),
					new BasicNameValuePair("question.type", "" + questionType),
					new BasicNameValuePair("question.content", content));
			this.finish();
		}
	}
}
