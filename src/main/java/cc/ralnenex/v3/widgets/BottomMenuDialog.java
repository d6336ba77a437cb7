/*
 * Bottom-anchored action sheet that shows only the menu rows whose codes appear in mType and
 * passes taps on them to one listener set by the caller. The constructor or setType picks the
 * codes. onCreate runs when the dialog is first shown: it styles the window, turns on the listed
 * rows and routes every row and the cancel button to onClick. onClick hands row taps to
 * clickListener, which tells rows apart by the view's id, and then closes the dialog for any tap.
 */
package cc.ralnenex.v3.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cc.ralnenex.mobile.R;

/**
 * Sample
 * <p/>
 * BottomMenuDialog dialog = new BottomMenuDialog(this);
 * dialog.setOnClickListener(new View.OnClickListener() {
 * @Override public void onClick(View v) {
 * <p/>
 * }
 * });
 * dialog.show();
 */
public class BottomMenuDialog extends Dialog implements View.OnClickListener {

    //视图元素
    private TextView cancelBtn;
    private TextView edit_tv;
    private TextView delete_tv;
    private TextView share_tv;
    private TextView feedback_tv;
    private TextView report_tv;
    private View.OnClickListener clickListener;
    /**
     * Codes that mType may hold; onCreate matches each one against these and switches on the
     * matching row.
     */
    public static final int EDIT = 0;
    public static final int DELETE = 1;
    public static final int SHARE = 2;
    public static final int FEEDBACK = 3;
    public static final int REPORT = 4;
    /**
     * By default the sheet shows edit, delete, share and feedback; REPORT appears only when it is
     * passed in. The array is read only in onCreate, so changing it after the dialog is created
     * has no effect.
     */
    private int[] mType = {0, 1, 2, 3};


    public BottomMenuDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
    }

    public BottomMenuDialog(Context context, int[] types) {
        super(context, R.style.ActionSheetDialogStyle);
        // A null array makes onCreate throw when it reads the array's length.
        mType = types;
    }

    public void setType(int[] mType) {
        this.mType = mType;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_bottom);

        //设置窗口大小、位置、背景
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Replaces all window flags with dimming alone, and the screen behind the sheet is dimmed
        // at half strength.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(params);
        // Stretches the sheet across the full width at the bottom edge, as tall as its content.
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        //初始化视图
        cancelBtn = (TextView) findViewById(R.id.cancel_btn);
        edit_tv = (TextView) findViewById(R.id.edit_tv);
        delete_tv = (TextView) findViewById(R.id.delete_tv);
        share_tv = (TextView) findViewById(R.id.share_tv);
        feedback_tv = (TextView) findViewById(R.id.feedback_tv);
        report_tv = (TextView) findViewById(R.id.report_tv);

        // Rows whose code is not listed keep the visibility and enabled state the layout gives
        // them. A duplicate code repeats the same step, and a code outside 0 to 4 matches nothing.
        for (int i = 0; i < mType.length; i++) {
            if (mType[i] == EDIT) {
                edit_tv.setVisibility(View.VISIBLE);
                edit_tv.setEnabled(true);
            } else if (mType[i] == DELETE) {
                delete_tv.setVisibility(View.VISIBLE);
                delete_tv.setEnabled(true);
            } else if (mType[i] == SHARE) {
                share_tv.setVisibility(View.VISIBLE);
                share_tv.setEnabled(true);
            } else if (mType[i] == FEEDBACK) {
                feedback_tv.setVisibility(View.VISIBLE);
                feedback_tv.setEnabled(true);
            } else if (mType[i] == REPORT) {
                report_tv.setVisibility(View.VISIBLE);
                report_tv.setEnabled(true);
            }
        }

        // Every row is wired to this dialog whether it was listed or not.
        edit_tv.setOnClickListener(this);
        delete_tv.setOnClickListener(this);
        share_tv.setOnClickListener(this);
        feedback_tv.setOnClickListener(this);
        report_tv.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The cancel button falls through to default: it is not passed on to clickListener and
        // only closes the dialog.
        switch (v.getId()) {
            case R.id.share_tv:
            case R.id.delete_tv:
            case R.id.edit_tv:
            case R.id.feedback_tv:
            case R.id.report_tv:
                if (null != clickListener) {
                    clickListener.onClick(v);
                }
                break;
            default:
                break;
        }
        // Runs after every tap, so the listener does not need to close the sheet itself.
        this.dismiss();
    }

    /**
     * Set this before the user taps; with null, taps only close the dialog.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }
}
