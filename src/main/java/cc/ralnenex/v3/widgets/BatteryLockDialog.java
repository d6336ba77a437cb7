/*
 * Centered two-button dialog with a transparent window background, sized from the screen width.
 * init runs from onCreate and uses ButterKnife.bind to attach click handling. onViewClicked routes
 * sure_tv to onMenu1Click and cancel_tv to onMenu2Click of the listener from setMenuListener, then
 * dismisses. Because the setup lives in onCreate, it takes effect when the dialog is first shown.
 */
package cc.ralnenex.v3.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.ralnenex.mobile.R;

public class BatteryLockDialog extends Dialog {

    /**
     * Kept for reading display metrics and orientation in init.
     */
    private Context context;
    private DialogOnClickListener listener;

    public BatteryLockDialog(Context context) {
        super(context);
        this.context = context;
    }

    public BatteryLockDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * requestWindowFeature must run before setContentView, or the platform throws. Width is 85% of
     * screen width in portrait and 40% otherwise. For example, 1080 px in portrait gives 918 px,
     * and 1920 px in landscape gives 768 px.
     */
    private void init() {
        //  不显示标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.battery_lock_dialog);
        ButterKnife.bind(this);
        // Touches outside the dialog don't close it; the buttons or the back key do.
        setCanceledOnTouchOutside(false);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // A fully transparent background leaves only the layout's own drawing visible.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int Screenwidth = dm.widthPixels;

        //竖屏
        boolean isPort;
        isPort = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        if (isPort) {
            lp.width = (int) (Screenwidth * 0.85);
        } else {
            lp.width = (int) (Screenwidth * 0.4);
        }
        dialogWindow.setAttributes(lp);
    }


    /**
     * The listener is optional, and without one a tap only dismisses. The callback runs before
     * dismiss, so it sees the dialog still showing.
     */
    @OnClick({R.id.sure_tv, R.id.cancel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure_tv:
                if (listener != null) {
                    listener.onMenu1Click(view, this);
                }
                break;
            case R.id.cancel_tv:
                if (listener != null) {
                    listener.onMenu2Click(view, this);
                }
                break;
            default:
                break;
        }
        this.dismiss();
    }

    /**
     * 设置菜单列表点击监听事件
     *
     * @param listener listener
     */
    public void setMenuListener(DialogOnClickListener listener) {
        // Read at click time, so it may be set before or after the dialog is shown.
        this.listener = listener;
    }

    /**
     * onMenu1Click is the sure_tv path and onMenu2Click the cancel_tv path; each receives the
     * clicked view and this dialog.
     */
    public interface DialogOnClickListener {
        void onMenu1Click(View v, Dialog dialog);

        void onMenu2Click(View v, Dialog dialog);
    }
}
