/*
 * Centered dialog with no title that offers two choices and must be answered, because touching
 * outside it does not cancel it. init runs from onCreate: it binds go_on_sport_tv and
 * stop_sport_tv through ButterKnife, clears the window background and sets the width from the
 * screen width and orientation. onViewClicked maps go_on_sport_tv to onMenu2Click and
 * stop_sport_tv to onMenu1Click, then closes the dialog.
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

public class CenterAskDialog extends Dialog {

    private Context context;
    private DialogOnClickListener listener;

    public CenterAskDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CenterAskDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
    }


    private void init() {
        //去掉dialog的标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window feature requested just above must come before the content is set; Android
        // throws if it comes later.
        setContentView(R.layout.center_dialog);
        ButterKnife.bind(this);
        // 设置点击屏幕Dialog不消失
        setCanceledOnTouchOutside(false);

        //设置窗口大小
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);

        // Fully transparent window background, so only the layout's own drawing shows.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));

        //设置窗口大小;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        Configuration mConfiguration = context.getResources().getConfiguration(); //获取横竖屏状态
        int ori = mConfiguration.orientation; //获取屏幕方向
        // Example: portrait at 1080 px wide gives 810 px; landscape at 2340 px wide gives 936 px.
        if (ori == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            layoutParams.width = (int) (dm.widthPixels * 0.75);
        } else {
            //横屏
            layoutParams.width = (int) (dm.widthPixels * 0.4);
        }
        // The new width takes effect only once the attributes are written back to the window.
        dialogWindow.setAttributes(layoutParams);
    }

    @OnClick({R.id.go_on_sport_tv, R.id.stop_sport_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_on_sport_tv:
                if (listener != null) {
                    listener.onMenu2Click(view, this);
                }
                break;

            case R.id.stop_sport_tv:
                if (listener != null) {
                    listener.onMenu1Click(view, this);
                }
                break;
            default:
                break;

        }
        // Runs for both choices, with or without a listener.
        this.dismiss();
    }

    public interface DialogOnClickListener {
        void onMenu1Click(View view, Dialog dialog);

        void onMenu2Click(View view, Dialog dialog);

        void onMenu3Click(View view, Dialog dialog);
    }

    public void setMenuListener(DialogOnClickListener listener) {
        this.listener = listener;
    }


}
