/*
 * Bottom-anchored, full-width dialog offering stop_sport_tv and go_on_sport_tv. A tap is reported
 * to an optional listener as onMenu1Click or onMenu2Click, and the dialog then closes. init runs
 * from onCreate: it sets the layout, binds the clicks through ButterKnife and pins the window to
 * the bottom edge.
 */
package cc.ralnenex.v3.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.ralnenex.mobile.R;

public class BottomAskDialog extends Dialog {


    private Context context;
    private DialogOnClickListener listener;

    public BottomAskDialog(Context context) {
        super(context);
        this.context = context;
    }

    public BottomAskDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        setContentView(R.layout.bottom_dialog);
        ButterKnife.bind(this);
        context.getResources().getDisplayMetrics();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);

        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. Setting them after
        // setAttributes makes the sheet span the screen width with only its content's height.
        Window window = getWindow();
        window.setLayout(-1, -2);
    }


    /**
     * Both buttons end in dismiss; with no listener set, a tap just closes the dialog.
     */
    @OnClick({R.id.stop_sport_tv, R.id.go_on_sport_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stop_sport_tv:
                if (listener != null) {
                    listener.onMenu1Click(view, this);
                }
                break;
            case R.id.go_on_sport_tv:
                if (listener != null) {
                    listener.onMenu2Click(view, this);
                }
                break;
        }
        dismiss();
    }

    /**
     * 设置菜单列表点击监听事件
     *
     * @param listener listener
     */
    public void setMenuListener(DialogOnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Implementers receive the clicked view and this dialog.
     */
    public interface DialogOnClickListener {
        void onMenu1Click(View v, Dialog dialog);

        void onMenu2Click(View v, Dialog dialog);

        void onMenu3Click(View v, Dialog dialog);
    }
}
