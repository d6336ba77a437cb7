/*
 * Builds a questionnaire screen for joining an event from a question list fetched by event id,
 * then checks the answers and returns them to the calling screen. onCreate reads the event id, and
 * getDataUpdateView posts it and hands the returned array to updateAllView, which inflates one row
 * per question into ll_items. Each row's input view is kept in one of three lists and carries its
 * question id, check type, bottom line and alert text in view tags. On confirm, getAnswerData
 * checks every kept view and builds answerArray, and postResult sets it as the activity result
 * before the screen finishes. A valid telephone answer found during checking is kept in
 * telephoneNum and returned alongside.
 */
package cc.ralnenex.v3.activity.event;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.DataCheckUtils;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 参加活动界面（有问题）
 */
public class EventJoinHasQuastionActivity extends BaseActivity {

    /**
     * Container that receives every inflated question row, in the order the server lists them.
     */
    private LinearLayout ll_items;

    /**
     * Event id from the launching intent; it stays null when the extra is absent and is sent as-is
     * both in the question request and in every answer object.
     */
    private String event_id;

    /**
     * Holds both single-line and multi-line inputs, so their answers are collected first in
     * answerArray, ahead of radio and checkbox answers, whatever order the server used.
     */
    private List<EditText> editViewList = new ArrayList<EditText>();
    private List<RadioGroup> radioViewList = new ArrayList<RadioGroup>();
    private List<LinearLayout> checkBoxViewList = new ArrayList<LinearLayout>();
    /**
     * Only set inside checkEditContent when a "telephone" field passes its check, so it stays null
     * if the form has no such field.
     */
    private String telephoneNum;    // 参赛者提交手机号码

    /**
     * Rebuilt on each confirm and set to null when any check fails; postResult reads it only after
     * getAnswerData returned true.
     */
    private JSONArray answerArray = new JSONArray();

    /**
     * Bottom line colours: gray after the user dismisses an alert, red while a field is invalid,
     * green once it passes.
     */
    private final int LINE_COLOR_GRAY = Color.rgb(0xca, 0xca, 0xca);
    private final int LINE_COLOR_RED = Color.rgb(0xFF, 0x29, 0x43);
    private final int LINE_COLOR_GREEN = Color.rgb(0x33, 0xcc, 0x65);
    /**
     * Length caps for checkText: 20 for the "name" type and 100 for plain text.
     */
    private final int NAME_MAX_LENGTH = 20;
    private final int TEXT_MAX_LENGTH = 100;
    /**
     * Matched case-insensitively against a field's "verify" value to pick its check in
     * checkEditContent.
     */
    private final String DATATYPE_NAME = "name";
    private final String DATATYPE_IDCARD = "idCard";
    private final String DATATYPE_TELEPHONE = "telephone";
    private final String DATATYPE_EMAIL = "email";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eventjoinhasquastion);

        // The id is read before initNav and initView, so getDataUpdateView can send it as the "id"
        // parameter.
        Intent intentTmp = getIntent();
        if (intentTmp != null) {
            if (intentTmp.hasExtra("event_id")) {
                event_id = intentTmp.getStringExtra("event_id");
            }
        }
        initNav();
        initView();

        getDataUpdateView();
    }

    /**
     * 初始化Nav控件
     */
    private void initNav() {
        findViewById(R.id.nav_sharebtn).setVisibility(View.GONE);
        findViewById(R.id.nav_morebtn).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_navtitle)).setText(R.string.report);
    }

    /**
     * 更新所有控件
     *
     * @param array
     * @throws JSONException
     */
    private void updateAllView(JSONArray array) throws JSONException {

        // Declared outside the loop, so an item without a "type" key is handled with the previous
        // item's type.
        String type = null;
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject jsonObject = array.getJSONObject(i);

            if (jsonObject.has("type")) {
                type = jsonObject.getString("type");
            }

            // A "textarea" without a "verify" key becomes a multi-line input with the title as its
            // hint; one with "verify" becomes a titled single-line input checked by that type.
            if ("textarea".equals(type)) {
                if (!jsonObject.has("verify")) {
                    addMultiEditTextView(jsonObject);
                } else {
                    addEditTextView(jsonObject);
                }

            } else if ("radio".equals(type)) {
                addRadioView(jsonObject);

            } else if ("checkbox".equals(type)) {
                addCheckBoxView(jsonObject);
            }
        }
    }

    /**
     * 初始化
     */
    private void initView() {
        ll_items = (LinearLayout) findViewById(R.id.ll_items);

        // 确定
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断同一时间点击次数的处理->防止快速点击
                if (Utils.isFastDoubleClick()) {
                    return;
                }

                try {
                    // setResult in postResult must run before finish for the caller to get the
                    // answers; when a check fails nothing is set and the screen stays open with
                    // red lines and toasts.
                    if (getAnswerData()) {
                        postResult();
                        EventJoinHasQuastionActivity.this.finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取活动信息并更新表格
     */
    private void getDataUpdateView() {
        // The questions request is sent with the event id; the response must carry success "true"
        // and a non-null "data" array before any rows are built.
        HTTPUtils.httpPost("services/mobile/event/questions.shtml?", new ResultJSONListener() {
            @Override
            public void getJSON(JSONObject json) {
                try {
                    if (json.has("success") && json.getString("success").equals("true")) {
                        if (json.has("data") && !json.isNull("data")) {

                            JSONArray jsonArray = json.getJSONArray("data");
                            EventJoinHasQuastionActivity.this.updateAllView(jsonArray);
                        }

                    } else {
                        // On failure the server's "message" is toasted when present; otherwise the
                        // form stays empty and confirm does nothing, because getAnswerData returns
                        // false with no views.
                        if (json.has("message"))
                            ToastUtil.show(json.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new BasicNameValuePair("id", event_id));
    }

    /**
     * 添加单行输入框控件 items_eventjoinhasquastion_edittext
     *
     * @param object
     * @throws JSONException
     */
    private void addEditTextView(JSONObject object) throws JSONException {
        String title = object.getString("title");
        String id = object.getString("id");

        RelativeLayout viewtmp = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.items_eventjoinhasquastion_edittext, null);
        ((TextView) viewtmp.findViewById(R.id.tv_title)).setText(title);
        EditText et_content = (EditText) viewtmp.findViewById(R.id.et_content);
        // tag_i holds the question id and tag_ii the "verify" type, or an empty string that makes
        // checkEditContent use the plain text check with its 100-character cap.
        et_content.setTag(R.id.tag_i, id);
        if (object.has("verify") && !object.isNull("verify"))
            et_content.setTag(R.id.tag_ii, object.getString("verify"));
        else
            et_content.setTag(R.id.tag_ii, "");

        // 保存该控件的底部基准线和提示文字，保存在tag里面
        et_content.setTag(R.id.tag_iii, viewtmp.findViewById(R.id.v_bottomline));
        et_content.setTag(R.id.tag_iiii, viewtmp.findViewById(R.id.tv_alert));

        // 焦点改变监听
        et_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Leaving the field runs the same check as confirm, so the line turns red or
                    // green at once; this path checks the untrimmed text.
                    String datatype = (String) v.getTag(R.id.tag_ii);

                    EditText editText = (EditText) v;
                    String strContent = editText.getText().toString();
                    String strAlert = checkEditContent(datatype, strContent);

                    updateEditView(strAlert, (EditText) v);
                }
            }
        });

        editViewList.add(et_content);
        ll_items.addView(viewtmp);
    }

    /**
     * 添加多行输入框控件 items_eventjoinhasquastion_multiedittext
     *
     * @param object
     * @throws JSONException
     */
    private void addMultiEditTextView(JSONObject object) throws JSONException {
        String title = object.getString("title");
        String id = object.getString("id");

        RelativeLayout viewtmp = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.items_eventjoinhasquastion_multiedittext, null);
        EditText et_content = (EditText) viewtmp.findViewById(R.id.et_content);
        et_content.setTag(R.id.tag_i, id);
        // Here tag_ii holds the title, which getAnswerData passes to checkEditContent as the check
        // type.
        et_content.setTag(R.id.tag_ii, title);

        // 保存该控件的底部基准线和提示文字，保存在tag里面
        et_content.setTag(R.id.tag_iii, viewtmp.findViewById(R.id.v_bottomline));
        et_content.setTag(R.id.tag_iiii, viewtmp.findViewById(R.id.tv_alert));

        et_content.setHint(title);

        // 焦点改变监听
        et_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    EditText editText = (EditText) v;
                    String strContent = editText.getText().toString();
                    // The empty type makes focus loss use the plain text check: non-blank and at
                    // most 100 characters.
                    String strAlert = checkEditContent("", strContent);

                    updateEditView(strAlert, (EditText) v);
                }
            }
        });

        editViewList.add(et_content);
        ll_items.addView(viewtmp);
    }

    /**
     * 添加单选按钮组控件 items_eventjoinhasquastion_singleselect
     *
     * @param object
     * @throws JSONException
     */
    private void addRadioView(JSONObject object) throws JSONException {
        String title = object.getString("title");
        String id = object.getString("id");
        // "optionList" must exist or getJSONArray throws, which stops the loop in updateAllView
        // and leaves the remaining questions unbuilt.
        JSONArray option = object.getJSONArray("optionList");

        RelativeLayout viewtmp = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.items_eventjoinhasquastion_singleselect, null);
        ((TextView) viewtmp.findViewById(R.id.tv_title)).setText(title);
        RadioGroup rg_content = (RadioGroup) viewtmp.findViewById(R.id.rg_container);
        rg_content.setTag(R.id.tag_i, id);
        rg_content.setTag(R.id.tag_ii, title);

        for (int i = 0; option != null && i < option.length(); i++) {
            JSONObject jsonTmp = option.getJSONObject(i);

            RadioButton rbtn = new RadioButton(this);
            // Each button keeps its option id in tag_i, which becomes the "answer" value when it
            // is checked.
            rbtn.setTag(R.id.tag_i, jsonTmp.getString("id"));
            rbtn.setTag(R.id.tag_ii, jsonTmp.getString("content"));
            rbtn.setButtonDrawable(R.drawable.slt_radiobtn_mybg);
            rbtn.setText("  " + jsonTmp.getString("content"));
            rbtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            rg_content.addView(rbtn);

            // The params only exist after addView, since the group creates them for the new child;
            // only the first option gets the 10dp top margin, spacing the list from the title.
            LinearLayout.LayoutParams rbtn_lp = (RadioGroup.LayoutParams) rbtn.getLayoutParams();
            rbtn_lp.height = DensityUtil.dip2px(this, 30);
            rbtn_lp.leftMargin = DensityUtil.dip2px(this, 13);
            if ((i == 0))
                rbtn_lp.topMargin = DensityUtil.dip2px(this, 10);
            rbtn.setLayoutParams(rbtn_lp);
        }

        radioViewList.add(rg_content);
        ll_items.addView(viewtmp);
    }

    /**
     * 添加多选框控件 items_eventjoinhasquastion_multiselect
     *
     * @param object
     * @throws JSONException
     */
    private void addCheckBoxView(JSONObject object) throws JSONException {
        String title = object.getString("title");
        String id = object.getString("id");
        JSONArray option = object.getJSONArray("optionList");

        RelativeLayout viewtmp = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.items_eventjoinhasquastion_multiselect, null);
        ((TextView) viewtmp.findViewById(R.id.tv_title)).setText(title);
        LinearLayout ll_container = (LinearLayout) viewtmp.findViewById(R.id.ll_container);
        // The container, not each checkbox, is stored in checkBoxViewList; getAnswerData walks its
        // children and treats every child as a CheckBox.
        ll_container.setTag(R.id.tag_i, id);
        ll_container.setTag(R.id.tag_ii, title);

        for (int i = 0; option != null && i < option.length(); i++) {
            JSONObject jsonTmp = option.getJSONObject(i);

            CheckBox ckbtn = new CheckBox(this);
            ckbtn.setTag(R.id.tag_i, jsonTmp.getString("id"));
            ckbtn.setTag(R.id.tag_ii, jsonTmp.getString("content"));
            ckbtn.setButtonDrawable(R.drawable.slt_checkbox_mybg);
            ckbtn.setText("  " + jsonTmp.getString("content"));
            ckbtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            ll_container.addView(ckbtn);

            LinearLayout.LayoutParams ckbtn_lp = (LinearLayout.LayoutParams) ckbtn.getLayoutParams();
            ckbtn_lp.height = DensityUtil.dip2px(this, 30);
            ckbtn_lp.leftMargin = DensityUtil.dip2px(this, 13);
            if ((i == 0))
                ckbtn_lp.topMargin = DensityUtil.dip2px(this, 10);
            ckbtn.setLayoutParams(ckbtn_lp);
        }

        checkBoxViewList.add(ll_container);
        ll_items.addView(viewtmp);
    }

    /**
     * 获取答卷所有数据jsonObject
     *
     * @return
     */
    private boolean getAnswerData() throws JSONException {
        boolean ok = true;
        boolean telephone_ok = true;

        // With no question views at all, there is nothing to submit, so confirm returns false
        // without building an answer array.
        if (editViewList.size() <= 0 && radioViewList.size() <= 0 && checkBoxViewList.size() <= 0)
            return false;
        answerArray = new JSONArray();

        // 单行和多行输入框
        for (int i = 0; i < editViewList.size(); i++) {
            EditText et_i = editViewList.get(i);

            String id = (String) et_i.getTag(R.id.tag_i);
            String datatype = (String) et_i.getTag(R.id.tag_ii);
            String strContent = et_i.getText().toString().trim();
            // Every field is checked and painted even after an earlier one fails, so all errors
            // show at once; failed fields are left out of answerArray.
            String strAlert = checkEditContent(datatype, strContent);

            updateEditView(strAlert, et_i);
            if (strAlert != null) {
                ok = false;
                continue;
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_id", event_id);
            jsonObject.putOpt("question_id", id);
            jsonObject.put("answer", strContent);
            jsonObject.put("content", strContent);

            answerArray.put(jsonObject);
        }

        // 单选布局
        for (int i = 0; i < radioViewList.size(); i++) {
            RadioGroup rg_i = radioViewList.get(i);
            // With nothing checked, the group reports View.NO_ID, the lookup yields null, and that
            // question counts as unanswered.
            RadioButton rbtn_i = (RadioButton) findViewById(rg_i.getCheckedRadioButtonId());

            if (rbtn_i == null) {
                // telephone_ok only records whether some radio group was left empty, so that the
                // need_check toast shows once, not once per group.
                telephone_ok = ok = false;
                continue;
            }
            String id = (String) rg_i.getTag(R.id.tag_i);
            String strContent = rbtn_i.getText().toString();
            String strAnswerID = (String) rbtn_i.getTag(R.id.tag_i);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_id", event_id);
            jsonObject.putOpt("question_id", id);
            jsonObject.put("answer", strAnswerID);
            jsonObject.put("content", strContent);

            answerArray.put(jsonObject);
        }
        if (!telephone_ok)
            ToastUtil.show(R.string.need_check);


        // 多选布局
        telephone_ok = true;
        for (int i = 0; i < checkBoxViewList.size(); i++) {
            LinearLayout ll_i = checkBoxViewList.get(i);
            boolean emptycheckbox_i = true;

            String id = (String) ll_i.getTag(R.id.tag_i);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_id", event_id);
            jsonObject.putOpt("question_id", id);

            String answers = null;              // 多个选项ID
            String contents = null;             // 多个选项内容
            boolean first = true;
            // Checked boxes are joined with "|" in child order; for example ticking options with
            // ids "3" and "7" and contents "A" and "B" gives answer "3|7" and content "A|B".
            for (int j = 0; j < ll_i.getChildCount(); j++) {
                CheckBox ckbox_j = (CheckBox) ll_i.getChildAt(j);
                if (ckbox_j.isChecked()) {
                    if (first) {
                        answers = (String) ckbox_j.getTag(R.id.tag_i);
                        contents = (String) ckbox_j.getTag(R.id.tag_ii);
                        first = false;
                    } else {
                        answers += "|" + (String) ckbox_j.getTag(R.id.tag_i);
                        contents += "|" + (String) ckbox_j.getTag(R.id.tag_ii);
                    }

                    jsonObject.put("answer", answers);
                    jsonObject.put("content", contents);
                    emptycheckbox_i = false;
                }
            }

            // The object is added even when nothing is ticked, with no answer keys, but that case
            // also clears ok, so the array is dropped below.
            answerArray.put(jsonObject);
            if (emptycheckbox_i)
                telephone_ok = ok = false;
        }
        if (!telephone_ok)
            ToastUtil.show(R.string.need_more_check);

        if (!ok) {
            // Nulling the array on failure leaves no partial answers in place; postResult runs
            // only after a true return.
            answerArray = null;
            return false;
        }
        // Only the answer count and whether a telephone number exists are logged, not the answers
        // themselves.
        Log.i("EventJoin", "answer count=" + answerArray.length());
        Log.i("EventJoin", "telephone provided=" + (telephoneNum != null));

        return true;
    }

    /**
     * 提交数据到上一层
     */
    private void postResult() {
        Intent intentData = new Intent();
        // The caller gets the answers as a JSON array string under "answers" and the number under
        // "telephone", which may be null.
        intentData.putExtra("answers", answerArray.toString());
        intentData.putExtra("telephone", telephoneNum);

        setResult(RESULT_OK, intentData);
    }


    /**
     * 检测控件的值是否可用
     *
     * @param datatype:值类型
     * @param strValue:控件的值
     * @return 提示语
     */
    private String checkEditContent(String datatype, String strValue) {
        // Returns null when the value passes, or the alert text to show; updateEditView and
        // getAnswerData both treat null as valid.
        String strAlert = null;
        String strTmp = null;

        if (DATATYPE_NAME.equalsIgnoreCase(datatype)) {
            strTmp = getString(R.string.name);
            // A name must be non-blank and at most 20 characters; 21 characters gives the name
            // label plus the over-length text followed by 20.
            strAlert = checkText(strTmp, strValue, NAME_MAX_LENGTH);
            if (strAlert != null)
                return strAlert;

        } else if (DATATYPE_IDCARD.equalsIgnoreCase(datatype)) {
            if (!DataCheckUtils.checkIDCard(strValue)) {
                strAlert = getString(R.string.need_input_id);
            }

        } else if (DATATYPE_TELEPHONE.equalsIgnoreCase(datatype)) {
            if (!DataCheckUtils.checkPhoneNumber(strValue)) {
                strAlert = getString(R.string.need_input_phonenum);
            } else
                this.telephoneNum = strValue; // 保存，以便最后提交

        } else if (DATATYPE_EMAIL.equalsIgnoreCase(datatype)) {
            if (!DataCheckUtils.checkEmail(strValue)) {
                strAlert = getString(R.string.need_input_email);
            }

        } else {
            // Any unknown or empty type falls through to the plain text check: non-blank and at
            // most 100 characters.
            strTmp = getString(R.string.input_content);
            strAlert = checkText(strTmp, strValue, TEXT_MAX_LENGTH);
            if (strAlert != null)
                return strAlert;
        }

        return strAlert;
    }

    /**
     * 更新输入框控件
     *
     * @param strAlert:提示语
     * @param et_i:输入框控件
     */
    private void updateEditView(String strAlert, final EditText et_i) {
        // The line and alert views come from tags set when the row was built, so this works for
        // both input layouts.
        final View bottomline = (View) et_i.getTag(R.id.tag_iii);

        if (strAlert != null) {
            bottomline.setBackgroundColor(LINE_COLOR_RED);

            final TextView tv_alert = (TextView) et_i.getTag(R.id.tag_iiii);
            tv_alert.setVisibility(View.VISIBLE);
            tv_alert.setText(strAlert);
            // Tapping the alert hides it, resets the line to gray, puts focus back on the field
            // and opens the soft keyboard, so the user can fix the value straight away.
            tv_alert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setVisibility(View.GONE);
                    bottomline.setBackgroundColor(LINE_COLOR_GRAY);
                    et_i.setFocusable(true);
                    et_i.setFocusableInTouchMode(true);
                    et_i.requestFocus();
                    et_i.findFocus();
                    //获取手机输入法管理器对象
                    InputMethodManager inputManager = (InputMethodManager) et_i.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(et_i, 0);//弹出输入法
                }
            });

        } else {
            bottomline.setBackgroundColor(LINE_COLOR_GREEN);
        }
    }

    /**
     * 检测控件控件的值是否有效
     *
     * @param strTips
     * @param strValue
     * @param max_len:正数为最大长度，否则最大长度为200
     * @return
     */
    private String checkText(String strTips, String strValue, int max_len) {
        // Whitespace-only input counts as empty, but the length check below uses the untrimmed
        // value.
        if (strValue == null || strValue.trim().equals(""))
            return strTips + getString(R.string.cannot_null);

        // A positive max_len is the cap named in the alert; zero or negative falls back to a
        // 200-character cap with the toolong text, for example 201 characters under max_len 0.
        if (max_len > 0) {
            if (strValue.length() > max_len)
                return strTips + getString(R.string.cannot_overlength) + max_len;
        } else {
            if (strValue.length() > 200)
                return strTips + getString(R.string.toolong);
        }

        return null;
    }
}
