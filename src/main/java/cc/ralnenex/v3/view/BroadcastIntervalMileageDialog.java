/*
 * A dialog with five tappable text choices, four fixed ones and one custom one. It is bound with
 * ButterKnife, centered, shown on a transparent window background and sized to 75% of the screen
 * width. A tap passes the tapped view, the dialog, a flag that is true only for the custom choice,
 * and the choice's text to the listener. The dialog does not dismiss itself; the listener receives
 * the dialog so it can do that.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.ralnenex.mobile.R;

/**
 * 语音播报的时间与里程
 */

public class BroadcastIntervalMileageDialog extends Dialog {

    /**
     * These are filled by ButterKnife.bind in init, which runs in onCreate, so they stay null
     * until the dialog is first shown.
     */
    @BindView(R.id.one_tv)
    TextView oneTv;
    @BindView(R.id.two_tv)
    TextView twoTv;
    @BindView(R.id.five_tv)
    TextView fiveTv;
    @BindView(R.id.ten_tv)
    TextView tenTv;
    @BindView(R.id.customize_tv)
    TextView customizeTv;

    /**
     * When null, taps are ignored.
     */
    private DialogOnClickListener listener;
    /**
     * Kept so init can read the screen's display metrics.
     */
    private Context ctx;

    public BroadcastIntervalMileageDialog(Context context) {
        super(context);
        ctx = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog calls onCreate the first time the dialog is shown, so the layout and bindings do
        // not exist before show().
        init();
    }

    private void init() {
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.broadcast_interval_mileage_dialog);
        // Binding comes after setContentView because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // A fully transparent background lets the layout's own drawable set the dialog's visible
        // shape.
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();
        // For example, a screen 1080 px wide gives a dialog 810 px wide.
        int width = (int) (displayMetrics.widthPixels * 0.75);
        params.width = width;
        window.setAttributes(params);
    }

    @OnClick({R.id.customize_tv, R.id.five_tv, R.id.one_tv, R.id.ten_tv, R.id.two_tv})
    public void onClick(View view) {
        // The listener is read at tap time, so setting it after show() still takes effect. Only
        // customize_tv passes true for isCustomize.
        switch (view.getId()) {
            case R.id.customize_tv://自定义
                if (listener != null) {
                    listener.onSubmitClick(customizeTv, BroadcastIntervalMileageDialog.this, true, customizeTv.getText().toString());
                }
                break;
            case R.id.five_tv:
                if (listener != null) {
                    listener.onSubmitClick(fiveTv, BroadcastIntervalMileageDialog.this, false, fiveTv.getText().toString());
                }
                break;
            case R.id.one_tv:
                if (listener != null) {
                    listener.onSubmitClick(oneTv, BroadcastIntervalMileageDialog.this, false, oneTv.getText().toString());
                }
                break;
            case R.id.ten_tv:
                if (listener != null) {
                    listener.onSubmitClick(tenTv, BroadcastIntervalMileageDialog.this, false, tenTv.getText().toString());
                }
                break;
            case R.id.two_tv:
                if (listener != null) {
                    listener.onSubmitClick(twoTv, BroadcastIntervalMileageDialog.this, false, twoTv.getText().toString());
                }
                break;
        }
    }

    public void setItemClickListener(DialogOnClickListener listener) {
        this.listener = listener;
    }

    /**
     * tvStr is the current text of the tapped view, taken from its TextView when tapped.
     */
    public interface DialogOnClickListener {
        void onSubmitClick(View selectView, Dialog dialog, boolean isCustomize, String tvStr);
    }
}
