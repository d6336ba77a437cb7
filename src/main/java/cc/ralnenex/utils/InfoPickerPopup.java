/*
 * Shows a full-screen, dimmed popup with a number picker for one user attribute. When OK is tapped
 * with a value that differs from the one passed in, it posts that value to the server and, on
 * success, copies it into the user object and the target TextView. The constructor picks the
 * starting value, wires the picker's change listener into selectedValue and sets up the cancel, OK
 * and outside-tap handlers. submitValue maps the attribute key to the server's parameter name and
 * handles the JSON reply. selectedValue is the state shared by the picker listener, the OK handler
 * and the request callback.
 */
package cc.ralnenex.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.NumberPicker;
import android.widget.NumberPicker.OnValueChangeListener;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoPickerPopup extends PopupWindow {

    private View contentView;// 弹出框布局

    private TextView valueView;// 目标视图
    private NumberPicker picker;// 选择器

    private TextView unitView;// 单位标签
    private TextView cancelView;// 取消按钮
    private TextView okView;// 确定按钮

    private String attributeKey;// 属性键

    /**
     * Tracks the wheel position: it starts from defaultValue or a per-attribute fallback, and
     * changes only through the picker's change listener and after a successful save.
     */
    private int selectedValue = 0;// 选中项

    private RalnenexApplication user;

    /**
     * 构造函数
     *
     * @param context             上下文
     * @param user                Iriding对象
     * @param attributeKey        属性键
     * @param maxNumberPickerItem 选择器最大选项
     * @param minNumberPickerItem 选择器最小选项
     * @param defaultValue        默认选项
     * @param unit                单位
     * @param valueView           目标视图
     */
    @SuppressWarnings("deprecation")
    public InfoPickerPopup(Context context, final RalnenexApplication user,
                           String attributeKey, int maxNumberPickerItem,
                           int minNumberPickerItem, final int defaultValue, String unit,
                           final TextView valueView) {
        this.user = user;
        this.attributeKey = attributeKey;
        this.valueView = valueView;
        // A zero defaultValue means no stored value, so age, height and weight start at 18, 170
        // and 60; any other key keeps 0.
        if (defaultValue == 0) {
            if (attributeKey.equals("age")) {
                selectedValue = 18;
            } else if (attributeKey.equals("height")) {
                selectedValue = 170;
            } else if (attributeKey.equals("weight")) {
                selectedValue = 60;
            }
        } else {
            selectedValue = defaultValue;
        }
        LayoutInflater myInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = myInflater.inflate(R.layout.popupwindow_picker, null);
        RelativeLayout pickerView = (RelativeLayout) contentView
                .findViewById(R.id.rl_picker);
        // Making the picker panel clickable lets it consume taps, so they do not reach
        // contentView's listener, which dismisses the popup.
        contentView.findViewById(R.id.ll_picker).setClickable(true);
        picker = (NumberPicker) contentView.findViewById(R.id.picker);

        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        unitView = (TextView) contentView.findViewById(R.id.tv_unit);
        cancelView = (TextView) contentView.findViewById(R.id.tv_cal);
        okView = (TextView) contentView.findViewById(R.id.tv_ok);
        picker.setOnValueChangedListener(new OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal,
                                      int newVal) {
                selectedValue = newVal;
            }
        });
        picker.setMaxValue(maxNumberPickerItem);
        picker.setMinValue(minNumberPickerItem);
        // The value is applied after the bounds are set, so the picker interprets it within the
        // range given by the caller.
        picker.setValue(selectedValue);
        picker.setWrapSelectorWheel(false);
        picker.setFocusable(false);
        // Slides the picker panel up from one full height of itself below its place to its resting
        // position over 500 ms.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF,
                0f);
        animation.setDuration(500);
        pickerView.setAnimation(animation);

        unitView.setText(unit);
        cancelView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        okView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                // The comparison is with defaultValue, not with the starting wheel value: with age
                // and defaultValue 0 the wheel starts at 18, so tapping OK without scrolling still
                // submits 18, because 18 differs from 0.
                if (selectedValue == defaultValue) {
                    ToastUtil.showToast(R.string.no_edit);
                    return;
                } else {
                    submitValue();
                }
            }
        });

        this.setContentView(contentView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // Black with alpha 0xb0 (176 of 255, about 69%) dims the screen behind the full-screen
        // popup.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        contentView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 提交设置属性
     */
    private void submitValue() {
        // Rewrites the field to the server's parameter name: height becomes userHeight, weight
        // becomes userWeight and age stays the same, while other keys are sent unchanged. Because
        // the field is replaced, the callback below must test the mapped names.
        if (attributeKey.equals("age")) {
            attributeKey = "age";
        } else if (attributeKey.equals("height")) {
            attributeKey = "userHeight";
        } else if (attributeKey.equals("weight")) {
            attributeKey = "userWeight";
        }
        HTTPUtils.httpPost("services/mobile/user/update_private_info.shtml",
                new ResultJSONListener() {
                    @Override
                    public void getJSON(JSONObject json) {
                        try {
                            if (json.getBoolean("success")) {
                                if (attributeKey.equals("age")) {
                                    user.getUser_2().setAge(
                                            String.valueOf(selectedValue));
                                    user.getUser_2().userchange("age",
                                            String.valueOf(selectedValue));
                                } else if (attributeKey.equals("userHeight")) {
                                    user.getUser_2().setHeight(
                                            String.valueOf(selectedValue));
                                    user.getUser_2().userchange("height",
                                            String.valueOf(selectedValue));
                                } else if (attributeKey.equals("userWeight")) {
                                    user.getUser_2().setWeight(
                                            String.valueOf(selectedValue));
                                    user.getUser_2().userchange("weight",
                                            String.valueOf(selectedValue));
                                }
                                valueView.setText(String.valueOf(selectedValue));
                                // Re-reads the wheel so that selectedValue matches the picker
                                // after the save.
                                selectedValue = picker.getValue();
                                ToastUtil.showToast(R.string.SettingsActivity_35);
                            } else {
                                // A failed reply shows the server's message when one is present,
                                // and otherwise the generic failure string.
                                ToastUtil.showToast(json.has("message") ? json.getString("message") : ResourceUtils.getString(R.string.SettingsActivity_36));
                            }
                        } catch (JSONException e) {
                            ToastUtil.showToast(R.string.SettingsActivity_36);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void getException(Exception ex) {
                        ToastUtil.showToast(R.string.SettingsActivity_36);
                    }
                },
                new BasicNameValuePair(attributeKey, "" + selectedValue));
    }

}
