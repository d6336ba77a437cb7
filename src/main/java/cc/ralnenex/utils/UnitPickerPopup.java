/*
 * Shows a dimmed popup with a number picker, and makes no network call. When OK is tapped with a
 * value different from the one passed in, it writes that value followed by unitString into the
 * target TextView and remembers it as the confirmed value. The constructor chooses the start
 * value, links the picker's change listener to selectedValue, and installs the cancel, OK and
 * swipe-to-dismiss handlers. Callers read the result afterwards through getConfirmedValue.
 */
package cc.ralnenex.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.NumberPicker;
import android.widget.NumberPicker.OnValueChangeListener;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;

public class UnitPickerPopup extends PopupWindow {
    private View contentView;// 弹出框

    private TextView valueView;// 目标视图
    private NumberPicker picker;// 选择器

    private TextView unitView;// 单位标签
    private TextView cancelView;// 取消按钮
    private TextView okView;// 确定按钮

    /**
     * Stays 0 until OK is tapped with a changed value, so 0 also means that nothing was confirmed.
     */
    private int confirmedValue;// 选择器已确定的值

    private String attributeKey;// 属性键
    private String unit;// 单位

    private int selectedValue = 0;// 选择器选中项

    // 触摸起止坐标
    float downX = 0, upX = 0, downY = 0, upY = 0;


    /**
     * 构造函数
     *
     * @param context              上下文
     * @param attributeKey         属性键
     * @param maxNumberPickerValue 选择器最大选项
     * @param minNumberPickerValue 选择器最小选项
     * @param defaultValue         默认选项
     * @param unitString           单位
     * @param valueTextView        目标视图
     */
    @SuppressWarnings("deprecation")
    public UnitPickerPopup(Context context, final String attributeKey,
                           int maxNumberPickerValue, int minNumberPickerValue,
                           final int defaultValue, final String unitString,
                           final TextView valueTextView) {
        this.confirmedValue = 0;
        this.attributeKey = attributeKey;
        this.valueView = valueTextView;
        // With no stored value, age, height and weight start at 18, 170 and 60; other keys start
        // at 0 and leave unit null.
        if (defaultValue == 0) {
            if (attributeKey.equals("age")) {
                selectedValue = 18;
                unit = "岁";
            } else if (attributeKey.equals("height")) {
                selectedValue = 170;
                unit = "  cm";
            } else if (attributeKey.equals("weight")) {
                selectedValue = 60;
                unit = "  kg";
            }
        } else {
            selectedValue = defaultValue;
        }

        LayoutInflater myInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = myInflater.inflate(R.layout.popupwindow_picker, null);
        RelativeLayout pickerView = (RelativeLayout) contentView
                .findViewById(R.id.rl_picker);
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
        picker.setMaxValue(maxNumberPickerValue);
        picker.setMinValue(minNumberPickerValue);
        // Set after the bounds so the value is interpreted within the caller's range; the listener
        // updates selectedValue only when the user scrolls later.
        picker.setValue(selectedValue);
        picker.setWrapSelectorWheel(false);
        picker.setFocusable(false);
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF,
                0f);
        animation.setDuration(500);
        pickerView.setAnimation(animation);

        unitView.setText(unitString);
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
                // The comparison is with defaultValue: for weight with defaultValue 0 the wheel
                // starts at 60, so OK without scrolling still confirms 60.
                if (selectedValue == defaultValue) {
                    ToastUtil.showToast(R.string.no_edit);
                    return;
                } else {
                    // The number and unit are joined directly, so 175 and " cm" show as "175 cm";
                    // any spacing has to be part of unitString.
                    valueTextView.setText(selectedValue + unitString);
                    confirmedValue = selectedValue;
                    selectedValue = picker.getValue();
                }
            }
        });

        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Unlike the attribute popup, the height here wraps the picker layout instead of filling
        // the screen.
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        // Handles touches on the backdrop instead of using a click listener. It records where a
        // gesture starts and ends, and dismisses only on a downward drag of more than 50 pixels,
        // so a plain tap leaves the popup open.
        contentView.setOnTouchListener(new OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = event.getX();
                    downY = event.getY();
                }
                // View y coordinates grow downward, so upY - downY > 50 is the downward drag; the
                // other comparisons take no action.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    upX = event.getX();
                    upY = event.getY();
                    // 向下滑动超过 50 像素时关闭弹窗
                    if (downY - upY > 50) {
                    } else if (upY - downY > 50) {
                        UnitPickerPopup.this.dismiss();
                    } else if (downX - upX > 50) {
                    } else if (downX - upX > 50) {
                    }
                }
                // Returning true consumes the whole gesture, which is needed to receive ACTION_UP
                // after ACTION_DOWN.
                return true;
            }
        });
    }

    /**
     * 获取已确定的值
     *
     * @return 已确定的值
     */
    public int getConfirmedValue() {
        return confirmedValue;
    }

}
