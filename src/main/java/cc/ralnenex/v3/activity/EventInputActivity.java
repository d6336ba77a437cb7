/*
 * Lets the user edit one piece of text and returns it to the caller under the content extra with
 * RESULT_OK. Optional extras set the hint, description, initial content, title, a maximum length
 * and an input type. The back button finishes without a result, and the right-hand button checks
 * the length limit before returning.
 */
package cc.ralnenex.v3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.base.BaseActivity;

public class EventInputActivity extends BaseActivity {
	private EditText et_content;
	private TextView tv_desc;
	/**
	 * -1 means no limit; only a positive value is enforced, and it is read only when a title extra
	 * is also present.
	 */
	private int maxtext = -1;
	private String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_event_contentinput);
		initNav();
		TextView title = (TextView) findViewById(cc.ralnenex.mobile.R.id.tv_title);
		et_content = (EditText) findViewById(R.id.input_content);
		tv_desc = (TextView) findViewById(R.id.tv_desc);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			if (intent.hasExtra("hint")) {
				et_content.setHint(intent.getStringExtra("hint"));
			}

			if (intent.hasExtra("description")) {
				tv_desc.setText(intent.getStringExtra("description"));
			}

			if (intent.hasExtra("content")) {
				// An empty content extra leaves the field untouched, so the hint stays visible.
				if (!intent.getStringExtra("content").equals("")) {
					et_content.setText(intent.getStringExtra("content"));
				}
			}
			if (intent.hasExtra("title")) {
				title.setText(intent.getStringExtra("title"));
				if (intent.hasExtra("maxtext")) {
					maxtext = intent.getIntExtra("maxtext", -1);
				}
			}

			if(intent.hasExtra("type")){
				type = intent.getStringExtra("type");
				// tel switches to a single-line phone keyboard and link to a single-line URI
				// keyboard; text or any other value keeps the layout's defaults.
				if(!intent.getStringExtra("type").equals("text")){
					if(intent.getStringExtra("type").equals("tel")){
						et_content.setInputType(InputType.TYPE_CLASS_PHONE);
						et_content.setSingleLine(true);
						et_content.setMinLines(1);
					}else if(intent.getStringExtra("type").equals("link")){
						et_content.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
						et_content.setSingleLine(true);
						et_content.setMinLines(1);
					}
				}

			}

		}
		findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				finish();
			}
		});
		TextView tv_right = (TextView) findViewById(R.id.tv_right);

		tv_right.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// E.g. with maxtext 10 and 12 characters typed, a toast shows both counts and the
				// screen stays open.
				if (maxtext > 0) {
					if (et_content.getText().length() > maxtext) {
						ToastUtil.show(ResUtils.getString(R.string.InputActivity_3) + et_content.getText().length()+ResUtils.getString(R.string.Word_exceeds_the_maximum_limit) + maxtext+ResUtils.getString(R.string.Word_please_be_brief_text));
						return;
					}

				}
				Intent intent = new Intent();
				intent.putExtra("content", et_content.getText().toString());
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}
	/**
	 * Sets the right-hand button label; onCreate calls it before the views are looked up and the
	 * listeners attached.
	 */
	private void initNav(){
		TextView tv_right = (TextView) findViewById(R.id.tv_right);
		tv_right.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.InputActivity_7));
	}

}
