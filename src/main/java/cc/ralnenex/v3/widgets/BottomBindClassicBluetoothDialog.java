/*
 * Bottom-anchored, full-width dialog with bind_tv and cancel_tv. A tap is passed to an optional
 * listener as onMenu1Click or onMenu2Click, and the dialog is then dismissed. Setup runs in
 * onCreate through init, which sets the layout, binds the clicks through ButterKnife and pins the
 * window to the bottom.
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

public class BottomBindClassicBluetoothDialog extends Dialog {


    private Context context;
    private DialogOnClickListener listener;

    public BottomBindClassicBluetoothDialog(Context context) {
        super(context);
        this.context = context;
    }

    public BottomBindClassicBluetoothDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * setLayout(-1, -2) runs after setAttributes, giving MATCH_PARENT width and WRAP_CONTENT
     * height, so the sheet spans the screen width.
     */
    private void init() {
        setContentView(R.layout.bottom_bind_classic_bluetooth_dialog);
        ButterKnife.bind(this);
        context.getResources().getDisplayMetrics();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);

        Window window = getWindow();
        window.setLayout(-1, -2);
    }


    /**
     * The callback runs before dismiss, so the listener sees the dialog still showing. Any other
     * id just dismisses.
     */
    @OnClick({R.id.bind_tv, R.id.cancel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bind_tv:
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
     * onMenu1Click is the bind_tv path and onMenu2Click the cancel_tv path; each receives the
     * clicked view and this dialog.
     */
    public interface DialogOnClickListener {
        void onMenu1Click(View v, Dialog dialog);

        void onMenu2Click(View v, Dialog dialog);
    }
}
