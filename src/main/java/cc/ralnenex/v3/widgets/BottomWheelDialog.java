/*
 * Bottom sheet that holds a wheel picker filled with a fixed list of five strings and reports
 * either the chosen string or a cancel through DialogOnClickListener. onCreate calls init, which
 * inflates the layout, binds the picker and both buttons through ButterKnife, sizes the window and
 * loads the list. A confirm tap reads the wheel's current position back into mDatalist, so the
 * list and the wheel data must stay in the same order. Both buttons close the dialog afterwards.
 */
package cc.ralnenex.v3.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.ralnenex.mobile.R;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.List;

public class BottomWheelDialog extends Dialog {

    private Context context;
    @BindView(R.id.wheel_picker)
    WheelPicker wheelPicker;
    private DialogOnClickListener listener;
    /**
     * Backs the wheel: the index the picker reports is used directly as an index into this list.
     */
    private List<String> mDatalist = new ArrayList<>();

    public BottomWheelDialog(Context context) {
        super(context);
        this.context = context;
    }

    public BottomWheelDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
    }


    private void init() {
        setContentView(R.layout.bottom_wheel_dialog);
        // Must come after setContentView so that the binding finds wheel_picker, cancel_tv and
        // confirm_tv among the inflated views.
        ButterKnife.bind(this);

        DisplayMetrics metric = context.getResources().getDisplayMetrics();

        //设置窗口大小
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // Pins the window to the bottom edge, full width, as tall as its content.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(layoutParams);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wheelPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {

            }
        });
        // getWheelDatas appends the five entries to mDatalist each time it runs and hands that
        // same list to the wheel.
        wheelPicker.setData(getWheelDatas());

    }

    @OnClick({R.id.cancel_tv, R.id.confirm_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm_tv:
                if (listener != null) {
                    // Example: with the wheel on position 2, the listener receives "40-622 700x40C
                    // 2200mm".
                    listener.onMenu2Click(view, this, mDatalist.get(wheelPicker.getCurrentItemPosition()));
                }
                break;

            case R.id.cancel_tv:
                if (listener != null) {
                    // Cancel passes no value, only the button and this dialog.
                    listener.onMenu1Click(view, this);
                }
                break;

            default:
                break;

        }
        // Closes the dialog after either button, whether or not a listener is set.
        this.dismiss();
    }

    public interface DialogOnClickListener {
        void onMenu1Click(View view, Dialog dialog);

        void onMenu2Click(View view, Dialog dialog, String value);
    }

    private List<String> getWheelDatas() {
        mDatalist.add("35-622 700x35C 2168mm");
        mDatalist.add("38-622 700x38C 2180mm");
        mDatalist.add("40-622 700x40C 2200mm");
        mDatalist.add("42-622 700x42C 2224mm");
        mDatalist.add("44-622 700x44C 2235mm");
        return mDatalist;
    }

    public void setMenuListener(DialogOnClickListener listener) {
        this.listener = listener;
    }

}
