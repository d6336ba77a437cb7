/*
 * Shows a bottom confirmation sheet from the bottom_delete_msg_dialog layout, with a settable
 * title line and sure and cancel options. Inflation and binding happen in onCreate, which fills
 * titleTv and wires both options. A tap goes through the binding to onViewClicked. That method
 * reports the choice to the listener and then dismisses the dialog. setTitle therefore only has an
 * effect once the dialog has been shown.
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
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.ralnenex.mobile.R;

public class BottomDeleteMsgDialog extends Dialog {

    private Context context;
    /**
     * Optional; with no listener a tap just dismisses the dialog.
     */
    private DialogOnClickListener listener;
    @BindView(R.id.title_tv)
    TextView titleTv;


    public BottomDeleteMsgDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public BottomDeleteMsgDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        setContentView(R.layout.bottom_delete_msg_dialog);
        // Fills titleTv and wires sure_tv and cancel_tv, so it must come after setContentView.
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
                    listener.onMenu1Click(view, BottomDeleteMsgDialog.this);
                }
                break;
            case R.id.cancel_tv:
                if (listener != null) {
                    listener.onMenu2Click(view, BottomDeleteMsgDialog.this);
                }
                break;

        }
        // Reached after either option, so the dialog always closes once the listener returns.
        BottomDeleteMsgDialog.this.dismiss();
    }


    /**
     * 设置事件监听
     */
    public void setMenuListener(DialogOnClickListener listener) {
        this.listener = listener;
    }
    /**
     * Overloads Dialog.setTitle(CharSequence) rather than overriding it, so only String-typed
     * arguments come here. Before the first show titleTv is still null and the text is not
     * applied, so call this after show().
     */
    public void setTitle(String title) {
        if(titleTv!=null){
            titleTv.setText(title);
        }


    }

    /**
     * dialog 事件监听接口
     */
    public interface DialogOnClickListener {
        /**
         * Called for a sure_tv tap, while onMenu2Click is called for cancel_tv; both receive this
         * dialog.
         */
        void onMenu1Click(View view, Dialog dialog);

        void onMenu2Click(View view, Dialog dialog);
    }
}
