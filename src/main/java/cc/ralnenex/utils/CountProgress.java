/*
 * Shares one ProgressDialog among overlapping tasks by counting them. Each show raises sum, and
 * each closeProgress lowers it, dismissing the dialog once sum drops below 1. isshow tracks
 * whether a dialog is up, so only the first show creates one. A user cancel or dismiss() resets
 * the count.
 */
package cc.ralnenex.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.RalnenexApplication;

public class CountProgress {
    Context context;
    ProgressDialog pd;
    public CountProgress(Context context) {
        this.context = context;
    }
    private int sum = 0; //同时线程的计数器
    private boolean isshow = false; //默认不显示进度条
    /**
     * When the user cancels the dialog, the count and flag reset, so the next show opens a fresh
     * dialog.
     */
    private final DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            sum = 0;
            isshow = false;
        }
    };

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Read from app resources when the object is built; show(String) overwrites it for later calls
     * too.
     */
    private String message = RalnenexApplication.getAppContext().getResources().getString(R.string.CountProgress_1); //默认提示消息

    /**
     * 0进度条关闭，大于0，不关闭
     */
    public void closeProgress() {
        // Two shows give sum 2; the first close leaves 1 with the dialog up, and the second
        // reaches 0 and dismisses it.
        --sum;
        if (sum < 1 && pd != null && pd.isShowing()) {
            sum=0;
            pd.dismiss();
            isshow = false;
        }
    }

    /**
     * 强制关闭进度条
     */
    public void dismiss(){
        sum=0;
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
            isshow = false;
        }
    }

    /**
     * 执行线程增加加1
     */
    public void show() {
        if (isshow) {
            ++sum;
        } else {
            //显示进度条
            pd = ProgressDialog.show(context, null, message, true, true, cancelListener);
            isshow = true;
            ++sum;
        }
    }

    public void show(String message) {
        this.message = message;
        // If a dialog is already showing, its text is not updated; the new message applies only to
        // the next dialog created.
        if (isshow) {
            ++sum;
        } else {
            //显示进度条
            pd = ProgressDialog.show(context, null, message, true, true, cancelListener);
            isshow = true;
            ++sum;
        }
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }
}
