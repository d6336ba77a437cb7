/*
 * Shows a centered dialog without a title, holding a text field and two buttons. Cancel dismisses
 * it; confirm passes the trimmed field text to the registered listener and then dismisses.
 */
package cc.ralnenex.v3.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.ralnenex.mobile.R;

/**
 * 自定义播报间隔里程dialog
 */

public class CustomizeBroadcastIntervalMileageDialog extends Dialog {
    @BindView(R.id.mileage_et)
    EditText mileageEt;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.sure_tv)
    TextView sureTv;

    /**
     * Kept so init() can read the display metrics when it sizes the window.
     */
    private Context ctx;
    private DialogOnClickListener listener;

    public CustomizeBroadcastIntervalMileageDialog(Context context) {
        super(context);
        this.ctx = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // Must come before setContentView, because window features cannot be requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.customize_broadcast_interval_mileage_dialog);
        // Bound after setContentView so the annotated views can be found in the inflated layout.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // The transparent window background lets the layout draw its own edges. The width is 75%
        // of the screen, so 1080 pixels gives 810.
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        params.width = (int) (dm.widthPixels * 0.75);
        window.setAttributes(params);
    }

    @OnClick({R.id.cancel_tv, R.id.sure_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                dismiss();
                break;
            // Without a listener, the confirm button neither reports nor dismisses; the text
            // passed on is only trimmed and may be empty.
            case R.id.sure_tv:
                if (null != listener) {
                    listener.onSubmitClick(sureTv, this, mileageEt.getText().toString().trim());
                    this.dismiss();
                }
                break;
        }
    }

    //dialog回调监听
    public interface DialogOnClickListener {

        void onSubmitClick(View view, Dialog dialog, String mileagestr);

        void onCancelClick(View view, Dialog dialog);

    }

    //设置dialog回调
    public void setButtonClickListener(DialogOnClickListener listener) {
        this.listener = listener;
    }
}
