/*
 * Shows a bottom-anchored sheet from the bottom_maintenance_dialog layout with a sure option and a
 * cancel option, full width and as tall as its content. onCreate inflates and binds the layout, so
 * the options respond only after the dialog has been shown. A tap travels through the ButterKnife
 * binding to onViewClicked. That method tells the listener which option was picked and then closes
 * the dialog.
 */
package cc.ralnenex.v3.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.ralnenex.mobile.R;

public class BottomMaintenanceDialog extends Dialog {

    private Context context;
    /**
     * Optional; if it is never set, a tap only dismisses the dialog.
     */
    private DialogOnClickListener listener;

    public BottomMaintenanceDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public BottomMaintenanceDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        setContentView(R.layout.bottom_maintenance_dialog);
        // Must follow setContentView, since sure_tv and cancel_tv are looked up in the layout it
        // inflated.
        ButterKnife.bind(this);

        context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp;
        // 在手机底部显示，宽度充满屏幕，高度自适应
        Window window = this.getWindow();
        lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    @OnClick({R.id.sure_tv, R.id.cancel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure_tv:
                if (listener != null) {
                    listener.onMenu1Click(view, BottomMaintenanceDialog.this);
                }
                break;
            case R.id.cancel_tv:
                if (listener != null) {
                    listener.onMenu2Click(view, BottomMaintenanceDialog.this);
                }
                break;

        }
        // Runs after both branches, so the dialog closes on every tap once the listener returns.
        BottomMaintenanceDialog.this.dismiss();
    }


    /**
     * 设置事件监听
     */
    public void setMenuListener(DialogOnClickListener listener) {
        this.listener = listener;
    }

    /**
     * dialog 事件监听接口
     */
    public interface DialogOnClickListener {
        /**
         * Called for a sure_tv tap, while onMenu2Click is called for cancel_tv; both get this
         * dialog as the second argument.
         */
        void onMenu1Click(View view, Dialog dialog);

        void onMenu2Click(View view, Dialog dialog);
    }
}
