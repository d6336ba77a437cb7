/*
 * Builds an event sign-up form from a question list fetched for the event id passed in the intent,
 * then validates and collects the answers when the user confirms. onCreate reads the id and sends
 * the request, and the response goes to a QuestionsCallback holding this activity. parseQuestions
 * turns each question into a text field, radio group or checkbox group, adding it both to the
 * container and to one of three lists. validateAndCollect walks those lists in that order, marks
 * bad text fields and fills answers. returnResult then puts answers and any validated telephone
 * into the result intent, so it needs a prior true from validateAndCollect, because a failed run
 * sets answers to null.
 */
package cc.ralnenex.event;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ScreenUtils;
import cc.ralnenex.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 有问题需要回答的报名
 */
public class EventJoinHasQuastionActivity extends BaseActivity {
	// Fields -------------------------------------------------------
	// The linearlayout to inflate view
	private LinearLayout container;

	/* Question types:编辑框，文本框，单选题，多选题 */
	private List<EditText> textEdits = new ArrayList<EditText>();
	/**
	 * Radio groups in question order; each carries the question id in tag_i and the title in
	 * tag_ii, and its buttons carry the option id and option text.
	 */
	private List<RadioGroup> radioGroups = new ArrayList<RadioGroup>();
	/**
	 * Checkbox holders in question order; validateAndCollect casts every child of a holder to
	 * CheckBox, so nothing else may be added to them.
	 */
	private List<LinearLayout> checkGroups = new ArrayList<LinearLayout>();
	/**
	 * Rebuilt on every validateAndCollect call, and set to null after a failed one.
	 */
	private JSONArray answers = new JSONArray();

	// To save data
	private String eventId;
	/**
	 * Set only by validateField when a field keyed as telephone passes its check; otherwise it
	 * stays null and is put into the result as null.
	 */
	private String telephone;
	final int grayColor = Color.rgb(202, 202, 202);
	private final int nameMaxLength = 20;
	private final int textMaxLength = 100;
	/**
	 * These key names are matched case-insensitively against a text field's tag_ii value in
	 * validateField to choose which check applies.
	 */
	private final String keyName = "name";
	private final String keyIdCard = "idCard";
	private final String keyTelephone = "telephone";
	private final String keyEmail = "email";
	/**
	 * Underline colours that showFieldError applies for a failed or a passed field.
	 */
	private final int errorColor = Color.rgb(255, 41, 67);
	private final int okColor = Color.rgb(51, 204, 101);

	// Overrides-----------------------------------------------------
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_eventjoinhasquastion);

		/* Get the event id */
		Intent intent = this.getIntent();
		// Without the extra, eventId stays null but is still sent as the id parameter and put into
		// every answer.
		if (intent != null && intent.hasExtra("event_id")) {
			eventId = intent.getStringExtra("event_id");
		}

		// initViews must run before loadQuestions so that container is set before any question
		// view is added to it.
		initNavBar();
		initViews();
		loadQuestions();
	}

	private void initNavBar() {
		findViewById(R.id.nav_sharebtn).setVisibility(View.GONE);

		findViewById(R.id.nav_morebtn).setVisibility(View.GONE);

		// title
		TextView title = (TextView) findViewById(R.id.tv_navtitle);
		title.setText("报名");
	}

	private void initViews() {
		container = (LinearLayout) findViewById(R.id.ll_items);
		findViewById(R.id.tv_confirm).setOnClickListener(new ConfirmClickListener(this));
	}

	/** Get question and create view for each question */
	private void loadQuestions() {
		// The reply arrives later in a QuestionsCallback bound to this activity; until then the
		// container holds no questions.
		HttpHelper.request("services/mobile/event/questions.shtml?", new QuestionsCallback(this),
				new BasicNameValuePair("id", eventId));
	}

	/** 网络回调 解析获得题目及选项，并创建相关界面 */
	void parseQuestions(JSONArray array) throws JSONException {
		JSONObject obj = null;
		String type = null;

		// A null array adds nothing; questions are added in array order, which is also the order
		// in which answers of each kind are collected.
		for (int i = 0; array != null && i < array.length(); i++) {
			obj = array.getJSONObject(i);
			// type is not reset per item, so an object without a type reuses the previous object's
			// type; unrecognised types add no view.
			if (obj.has("type")) {
				type = obj.getString("type");
			}
			if ("textarea".equals(type)) {
				// Any object that has a verify key, even one holding JSON null, goes to the
				// verified variant.
				if (!obj.has("verify")) {
					addTextArea(obj);
				} else {
					addVerifiedTextArea(obj);
				}
			} else if ("radio".equals(type)) {
				addRadioQuestion(obj);
			} else if ("checkbox".equals(type)) {
				addCheckboxQuestion(obj);
			}
		}
	}

	/** textarea(其中有带检验标识的) */
	private void addVerifiedTextArea(JSONObject obj) throws JSONException {
		String title = obj.getString("title"), id = obj.getString("id");

		RelativeLayout ll = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.items_eventjoinhasquastion_edittext, null);

		TextView titleTV = (TextView) ll.findViewById(R.id.tv_title);
		titleTV.setText(title);
		EditText editText = (EditText) ll.findViewById(R.id.et_content);
		editText.setTag(R.id.tag_i, id);
		// The verify value, not the title, becomes the key that validateField checks; a null
		// verify stores an empty key, which falls through to the general 100-character check.
		if (obj.has("verify") && !obj.isNull("verify")) {
			editText.setTag(R.id.tag_ii, obj.getString("verify"));
		} else {
			editText.setTag(R.id.tag_ii, "");
		}
		// tag_iii and tag_iiii hold the underline and alert views that showFieldError recolours
		// and fills in.
		editText.setTag(R.id.tag_iii, ll.findViewById(R.id.v_bottomline));
		editText.setTag(R.id.tag_iiii, ll.findViewById(R.id.tv_alert));
		editText.setOnFocusChangeListener(new EditFocusListener(this));

		textEdits.add(editText);
		container.addView(ll);
	}

	/** textarea(不带检验标识的) */
	private void addTextArea(JSONObject obj) throws JSONException {
		String title = obj.getString("title");
		String id = obj.getString("id");
		RelativeLayout ll = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.items_eventjoinhasquastion_multiedittext, null);
		EditText multiText = (EditText) ll.findViewById(R.id.et_content);
		multiText.setTag(R.id.tag_i, id);
		// Here the title is stored as the key, so a plain text area gets the name, ID card, phone
		// or email rule only if its title equals one of those key names; otherwise the
		// 100-character check applies.
		multiText.setTag(R.id.tag_ii, title);
		multiText.setTag(R.id.tag_iii, ll.findViewById(R.id.v_bottomline));
		multiText.setTag(R.id.tag_iiii, ll.findViewById(R.id.tv_alert));
		multiText.setHint(title);
		multiText.setOnFocusChangeListener(new MultiEditFocusListener(this));

		textEdits.add(multiText);
		container.addView(ll);
	}

	/** Radio回答题 */
	private void addRadioQuestion(JSONObject obj) throws JSONException {
		String title = obj.getString("title");
		String id = obj.getString("id");
		JSONArray option = obj.getJSONArray("optionList");

		RelativeLayout ll = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.items_eventjoinhasquastion_singleselect, null);

		TextView titleTV = (TextView) ll.findViewById(R.id.tv_title);
		titleTV.setText(title);
		RadioGroup radioGroup = (RadioGroup) ll.findViewById(R.id.rg_container);
		radioGroup.setTag(R.id.tag_i, id);
		radioGroup.setTag(R.id.tag_ii, title);

		for (int i = 0; option != null && i < option.length(); i++) {
			JSONObject item = option.getJSONObject(i);
			RadioButton radioButton = new RadioButton(this);
			radioButton.setTag(R.id.tag_i, item.getString("id"));
			radioButton.setTag(R.id.tag_ii, item.getString("content"));
			radioButton.setButtonDrawable(R.drawable.slt_radiobtn_mybg);
			// The two leading spaces become part of the button text, and validateAndCollect sends
			// that text as the radio answer's content.
			radioButton.setText("  " + item.getString("content"));
			radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			// The button is added before its layout params are read because it has none until the
			// group assigns RadioGroup.LayoutParams on addView; reading them earlier would give
			// null.
			radioGroup.addView(radioButton);

			RadioGroup.LayoutParams lp = (RadioGroup.LayoutParams) radioButton.getLayoutParams();
			lp.height = ScreenUtils.dipToPx(EventJoinHasQuastionActivity.this , 30);
			lp.leftMargin = ScreenUtils.dipToPx(EventJoinHasQuastionActivity.this , 13);
			// Only the first option gets a 10dp top margin, which separates the option list from
			// the title.
			if (i == 0) {
				lp.topMargin = ScreenUtils.dipToPx(EventJoinHasQuastionActivity.this , 10);
			}
			radioButton.setLayoutParams(lp);
		}

		radioGroups.add(radioGroup);
		container.addView(ll);
	}

	/** CheckBox多项选择 */
	private void addCheckboxQuestion(JSONObject obj) throws JSONException {
		String title = obj.getString("title");
		String id = obj.getString("id");
		JSONArray option = obj.getJSONArray("optionList");

		RelativeLayout ll = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.items_eventjoinhasquastion_multiselect, null);

		TextView titleTV = (TextView) ll.findViewById(R.id.tv_title);
		titleTV.setText(title);
		LinearLayout checkBoxHolder = (LinearLayout) ll.findViewById(R.id.ll_container);
		checkBoxHolder.setTag(R.id.tag_i, id);
		checkBoxHolder.setTag(R.id.tag_ii, title);

		for (int i = 0; option != null && i < option.length(); i++) {
			JSONObject item = option.getJSONObject(i);
			CheckBox checkBox = new CheckBox(this);
			checkBox.setTag(R.id.tag_i, item.getString("id"));
			checkBox.setTag(R.id.tag_ii, item.getString("content"));
			checkBox.setButtonDrawable(R.drawable.slt_checkbox_mybg);
			checkBox.setText("  " + item.getString("content"));
			checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			// As with radio buttons, the checkbox is added first so the holder supplies the
			// LinearLayout.LayoutParams adjusted below.
			checkBoxHolder.addView(checkBox);

			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) checkBox.getLayoutParams();
			lp.height = ScreenUtils.dipToPx(EventJoinHasQuastionActivity.this , 30);
			lp.leftMargin = ScreenUtils.dipToPx(EventJoinHasQuastionActivity.this , 13);
			if (i == 0) {
				lp.topMargin = ScreenUtils.dipToPx(EventJoinHasQuastionActivity.this , 10);
			}
			checkBox.setLayoutParams(lp);
		}

		checkGroups.add(checkBoxHolder);
		container.addView(ll);
	}

	/** 点击确认后的校验及收集 */
	final boolean validateAndCollect() throws JSONException {
		// With no question views built, for example before the reply arrives or after an empty
		// list, the method returns false without marking any field or showing a toast.
		if (textEdits.size() <= 0 && radioGroups.size() <= 0 && checkGroups.size() <= 0) {
			return false;
		} else {
			// Starts over on each call so that answers from an earlier confirm are not kept.
			answers = new JSONArray();

			/** EditText Binding */
			boolean canContinue = true;
			String content, id, name;
			EditText et;
			for (int i = 0; i < textEdits.size(); i++) {
				et = textEdits.get(i);
				id = (String) et.getTag(R.id.tag_i);
				name = (String) et.getTag(R.id.tag_ii);
				content = et.getText().toString().trim();
				// check
				String error = validateField(name, content);
				// Every field is checked and marked, so all invalid fields show their alerts in
				// one pass instead of stopping at the first.
				showFieldError(error, et);

				if (error == null) {
					JSONObject tmp = new JSONObject();
					// For text answers the same trimmed text is sent as both answer and content.
					tmp.put("event_id", eventId);
					tmp.putOpt("question_id", id);
					tmp.put("answer", content);
					tmp.put("content", content);
					answers.put(tmp);
				} else {
					canContinue = false;
				}
			}

			/** RadioGroup Binding */
			boolean canRadioGroupContinue = true;
			for (int j = 0; j < radioGroups.size(); j++) {
				RadioGroup rg = radioGroups.get(j);
				// The buttons get no id when created; RadioGroup assigns one as each is added, so
				// the checked id can be found among the activity's views. With nothing checked the
				// id is -1 and no view is found.
				RadioButton rb = (RadioButton) this.findViewById(rg.getCheckedRadioButtonId());
				if (rb == null) {
					canContinue = false;
					canRadioGroupContinue = false;
				} else {
					id = (String) rg.getTag(R.id.tag_i);
					content = rb.getText().toString();
					String answerId = (String) rb.getTag(R.id.tag_i);
					JSONObject tmp = new JSONObject();
					tmp.put("event_id", eventId);
					tmp.putOpt("question_id", id);
					// answer holds the option id from the button's tag, and content holds the
					// displayed text, including its leading spaces.
					tmp.put("answer", answerId);
					tmp.put("content", content);
					answers.put(tmp);
				}
			}
			// One toast covers all unanswered radio questions; the checkbox toast below can appear
			// as well.
			if (!canRadioGroupContinue) {
				Toast.makeText(this, "有未选择的单项选择题", Toast.LENGTH_LONG).show();
			}

			/** CheckBox Binding */
			boolean canCheckboxContinue = true;
			for (int k = 0; k < checkGroups.size(); k++) {
				LinearLayout cbHolder = checkGroups.get(k);
				String cbId = (String) cbHolder.getTag(R.id.tag_i);
				JSONObject joj = new JSONObject();
				joj.put("event_id", eventId);
				joj.putOpt("question_id", cbId);

				CheckBox cBox;
				String ansContent = null;
				String ansContentId = null;
				// ansContent collects option ids from tag_i and ansContentId collects option texts
				// from tag_ii, joined with "|": options 7 "A" and 9 "B" both ticked give answer
				// 7|9 and content A|B.
				boolean firstContentNotAppent = true;
				boolean isAllNotSelect = true;
				for (int ii = 0; ii < cbHolder.getChildCount(); ii++) {
					cBox = (CheckBox) cbHolder.getChildAt(ii);
					if (cBox.isChecked()) {
						if (firstContentNotAppent) {
							ansContent = (String) cBox.getTag(R.id.tag_i);
							ansContentId = (String) cBox.getTag(R.id.tag_ii);
							firstContentNotAppent = false;
						} else {
							ansContent = ansContent + "|" + (String) cBox.getTag(R.id.tag_i);
							ansContentId = ansContentId + "|" + (String) cBox.getTag(R.id.tag_ii);
						}
						// Both keys are rewritten after each ticked box, so the final values hold
						// every ticked option.
						joj.put("answer", ansContent);
						joj.put("content", ansContentId);
						isAllNotSelect = false;
					}
				}
				// The object is added even when nothing is ticked, but canContinue then becomes
				// false and the whole array is discarded.
				answers.put(joj);
				if (isAllNotSelect) {
					canContinue = false;
					canCheckboxContinue = false;
				}
			}

			if (!canCheckboxContinue) {
				Toast.makeText(this, "有未选择的多项选择题", Toast.LENGTH_LONG).show();
			}

			// Any failure discards every collected answer, so the result is all or nothing.
			if (!canContinue) {
				answers = null;
				return false;
			} else {
				Log.i("cmh", "answer count=" + answers.length());
				Log.i("cmh", "telephone provided=" + (telephone != null));
				return true;
			}
		}
	}

	/** 检验完成后返回 */
	final void returnResult() {
		// Only sets the result; setResult does not close the screen, so finishing is left to the
		// caller.
		Intent intent = new Intent();
		intent.putExtra("answers", answers.toString());
		intent.putExtra("telephone", telephone);
		setResult(RESULT_OK, intent);
	}

	/**
	 * Returns null when the content passes, otherwise the message to show; for example key "Name"
	 * with 21 characters gives 姓名不能超过20. A valid telephone is also stored in the telephone field.
	 */
	String validateField(String keyName, String content) {
		String check = null;

		// The parameter shadows the field of the same name, so this.keyName is the constant
		// "name".
		if (this.keyName.equalsIgnoreCase(keyName)) {
			check = this.checkLength("姓名", content, nameMaxLength);
		} else if (this.keyIdCard.equalsIgnoreCase(keyName)) {
			if (!StringUtils.isValidIdCard(content)) {
				check = "请填写有效的身份证号码";
			}
		} else if (this.keyTelephone.equalsIgnoreCase(keyName)) {
			if (!StringUtils.isValidPhone(content)) {
				check = "请填写有效的电话号码";
			} else {
				this.telephone = content;
			}
		} else if (this.keyEmail.equalsIgnoreCase(keyName)) {
			if (!StringUtils.isValidEmail(content)) {
				check = "请填写有效的电子邮箱";
			}
		} else {
			check = this.checkLength("输入内容", content, textMaxLength);
		}
		return check;
	}

	void showFieldError(String error, EditText et) {
		// Relies on the tag_iii and tag_iiii views set when the field was built.
		View childView = (View) et.getTag(R.id.tag_iii);
		if (error != null) {
			childView.setBackgroundColor(errorColor);
			TextView alert = (TextView) et.getTag(R.id.tag_iiii);
			alert.setVisibility(View.VISIBLE);
			alert.setText(error);
			alert.setOnClickListener(new AlertClickListener(this , childView, et));
		} else {
			childView.setBackgroundColor(okColor);
		}
	}

	/** Without a positive maxLength, values longer than 200 are rejected */
	private String checkLength(String hint, String value, int maxLength) {
		String message = null;
		// Blank or whitespace-only input is rejected before any length rule, for example hint 姓名
		// gives 姓名不能为空.
		if (value == null || value.trim().equals("")) {
			message = hint + "不能为空";
		} else {
			if (maxLength > 0) {
				// The length test uses the value as passed; validateAndCollect trims before
				// calling, so surrounding spaces are not counted there.
				if (value.length() > maxLength) {
					message = hint + "不能超过" + maxLength;
				}
			} else if (value.length() > 200) {
				message = hint + "不能太长";
			}
		}
		return message;
	}

}
