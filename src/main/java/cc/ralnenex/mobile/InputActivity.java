/*
 * Shows a single input field whose hint, description, initial text, title, maximum length and
 * keyboard type come from the launching intent's extras. onCreate applies each extra only when it
 * is present. It wires the back and confirm buttons to InputBackClickListener and
 * InputConfirmClickListener, which receive the activity and can reach inputEdit and maxLength.
 */
package cc.ralnenex.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 内容输入页面
 * 
 */
public class InputActivity extends BaseActivity {
	// 内容输入框
	EditText inputEdit;
	// 提示标签
	private TextView descText;
	// 最大输入长度
	int maxLength = -1;
	// 输入类型
	private String inputType;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		setContentView(R.layout.activity_event_contentinput);
		initTitle();

		TextView titleLabel = (TextView) findViewById(R.id.tv_navtitle);
		// 输入框
		inputEdit = (EditText) findViewById(R.id.input_content);
		// 描述标签
		descText = (TextView) findViewById(R.id.tv_desc);

		// 读取数据
		Intent intent = getIntent();
		// With no extras at all, the field keeps its layout defaults and maxLength stays -1.
		if (intent.getExtras() != null) {

			// 输入提示
			if (intent.hasExtra("hint"))
				inputEdit.setHint(intent.getStringExtra("hint"));

			if (intent.hasExtra("description"))
				descText.setText(intent.getStringExtra("description"));

			// 初始值
			if (intent.hasExtra("content")) {
				// 非空
				if (!intent.getStringExtra("content").equals("")) {
					// An empty content extra is skipped, so the field stays empty and shows the
					// hint.
					inputEdit.setText(intent.getStringExtra("content"));
				}
			}

			// 标题、最大长度
			if (intent.hasExtra("title")) {
				// maxtext is read only together with title; without a title, maxLength remains -1
				// even if maxtext is given.
				titleLabel.setText(intent.getStringExtra("title"));

				// 最大长度
				if (intent.hasExtra("maxtext"))
					maxLength = intent.getIntExtra("maxtext", -1);
			}

			if (intent.hasExtra("type")) {
				// The type string is stored as given. Only "tel" and "link" change the keyboard
				// and make the field single-line; "text" or any other value keeps the layout's
				// input type.
				inputType = intent.getStringExtra("type");
				if (!intent.getStringExtra("type").equals("text")) {
					if (intent.getStringExtra("type").equals("tel")) {
						inputEdit.setInputType(InputType.TYPE_CLASS_PHONE);
						inputEdit.setSingleLine(true);
						inputEdit.setMinLines(1);
					} else if (intent.getStringExtra("type").equals("link")) {
						inputEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
						inputEdit.setSingleLine(true);
						inputEdit.setMinLines(1);
					}
				}
			}

		}

		// 返回
		this.findViewById(R.id.nav_leftbtn).setOnClickListener(new InputBackClickListener(this));

		// 确定按钮
		((TextView) findViewById(R.id.nav_rightbtn))
				.setOnClickListener(new InputConfirmClickListener(this));
	}

	private void initTitle() {
		((TextView) this.findViewById(R.id.nav_rightbtn))
				.setText(RalnenexApplication.getAppContext().getResources()
						.getString(R.string.InputActivity_7));
	}

}
