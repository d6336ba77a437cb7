/*
 * A full-screen popup with a NumberPicker lets the user choose an age, height or weight, sends the
 * choice to the server and, on success, updates the app's user object and a caller-supplied
 * TextView. The constructor seeds the wheel from the current value, or from a per-type default
 * when that value is 0. The field Val follows the wheel. Cancel, confirm and taps outside the
 * panel all dismiss the popup. Confirm calls publish only when Val differs from the starting
 * value; publish turns the type into a server field name, and its callback maps that name back to
 * choose which user field to set.
 */
package cc.ralnenex.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.NumberPicker;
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

public class SelectPicPopupWindow extends PopupWindow {

    private TextView tv_unit;
    private TextView tv_cal, tv;
    private TextView tv_ok;
    private View mMenuView;

    private NumberPicker picker;
    private Context context;
    private RalnenexApplication appState;
    private String type;
    /**
     * Current selection, written by the picker listener and read by the confirm handler and the
     * publish callback; it is reset to 0 after a successful save.
     */
    private int Val = 0;

    /**
     * m is the picker maximum, n the minimum, m2 the saved value with 0 meaning unset, unit the
     * label beside the wheel, and tv the view that shows the value once the server accepts it.
     */
    public SelectPicPopupWindow(Context context, final RalnenexApplication appState, String type, int m, int n, final int m2, String unit, TextView tv) {
        this.context = context;
        this.appState = appState;
        this.type = type;
        this.tv = tv;
        // With m2 of 0 a default is used, e.g. type "height" starts the wheel at 170; any other
        // unrecognized type leaves Val at 0.
        if (m2 == 0) {
            if (type.equals("age")) {
                Val = 18;
            } else if (type.equals("height")) {
                Val = 170;
            } else if (type.equals("weight")) {
                Val = 60;
            }
        } else {
            Val = m2;
        }

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popupwindow_picker, null);
        RelativeLayout rl_picker = mMenuView.findViewById(R.id.rl_picker);
        View ll_picker = mMenuView.findViewById(R.id.ll_picker);
        // A clickable panel consumes taps inside it, so only taps on the surrounding area reach
        // the dismiss listener set on mMenuView.
        ll_picker.setClickable(true);

        picker = mMenuView.findViewById(R.id.picker);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // values are chosen by scrolling rather than typing.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        tv_unit = mMenuView.findViewById(R.id.tv_unit);
        tv_cal = mMenuView.findViewById(R.id.tv_cal);
        tv_ok = mMenuView.findViewById(R.id.tv_ok);

        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Val = newVal;
            }
        });

        picker.setMaxValue(m);
        picker.setMinValue(n);
        // The range is set before the value, so setValue is applied within n to m.
        picker.setValue(Val);
        picker.setWrapSelectorWheel(false);
        picker.setFocusable(false);

        // Slides rl_picker up from one full height of itself below its place to its final
        // position, over 500 ms.
        final TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(500);
        rl_picker.setAnimation(animation);
        tv_unit.setText(unit);
        tv_cal.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();

                // The check is against m2, not the seeded default: with m2 of 0 and type "age",
                // confirming the default 18 still differs from 0 and is published.
                if (Val == m2) {
                    ToastUtil.show(R.string.no_edit);
                } else {
                    publish();
                }
            }
        });
        this.setContentView(mMenuView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // A translucent black background dims the screen around the picker panel.
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));

        mMenuView.setOnClickListener(new View.OnClickListener() { // touch outside the picker

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    float x1 = 0;

    float x2 = 0;

    float y1 = 0;

    float y2 = 0;

    private void publish() {
        // Rewrites the type field in place into the server parameter name: "height" becomes
        // "userHeight", "weight" becomes "userWeight", and "age" stays "age"; the callback below
        // tests these renamed values.
        if (type.equals("age")) {
            type = "age";
        } else if (type.equals("height")) {
            type = "userHeight";
        } else if (type.equals("weight")) {
            type = "userWeight";
        }
        HTTPUtils.httpPost(
                "services/mobile/user/update_private_info.shtml", new ResultJSONListener() {

                    @Override
                    public void getJSON(JSONObject json) {
                        try {
                            if (json.getBoolean("success")) {
                                if (type.equals("age")) {
                                    appState.getUser_2().setAge(
                                            String.valueOf(Val));
                                    appState.getUser_2().userchange("age",
                                            String.valueOf(Val));
                                } else if (type.equals("userHeight")) {
                                    appState.getUser_2().setHeight(
                                            String.valueOf(Val));
                                    appState.getUser_2().userchange("height",
                                            String.valueOf(Val));
                                } else if (type.equals("userWeight")) {
                                    appState.getUser_2().setWeight(
                                            String.valueOf(Val));
                                    appState.getUser_2().userchange("weight",
                                            String.valueOf(Val));
                                }
                                tv.setText(String.valueOf(Val));
                                Val = 0;
                                ToastUtil.show(R.string.SettingsActivity_35);
                            } else {
                                // On a failed response, the server's "message" is shown when
                                // present, otherwise a generic error string.
                                ToastUtil.show(json.has("message") ? json.getString("message") : ResUtils.getString(R.string.SettingsActivity_36));
                            }
                        } catch (JSONException e) {
                            ToastUtil.show(R.string.SettingsActivity_36);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void getException(Exception e) {
                        ToastUtil.show(R.string.SettingsActivity_36);
                    }
                }, new BasicNameValuePair(type, "" + Val));
    }

}
