/*
 * Centered two-button confirmation dialog with an optional title and description, built on a
 * default layout or one the caller chooses. init runs from onCreate: it inflates the layout, finds
 * the four views by fixed ids, wires both buttons to DialogOnClickListener and sizes the window.
 * The text setters write into those views, so they act only once the dialog has been created;
 * calls made earlier find null fields and do nothing. The buttons do not close the dialog, so the
 * listener must dismiss it.
 */
package cc.ralnenex.v3.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cc.ralnenex.mobile.R;

public class CommonDialog extends Dialog {

    private Context ctx;
    private TextView title, descri;
    private Button button1, button2;
    private DialogOnClickListener listener;
    /**
     * -1 means no custom layout, and init then falls back to common_dialog.
     */
    private int layoutResId = -1;

    public CommonDialog(Context ctx) {
        super(ctx);
        this.ctx = ctx;
    }

    /**
     * A custom layout must contain the same ids; without both buttons, init throws when it wires
     * the missing views.
     */
    public CommonDialog(Context ctx, int layoutId) {
        super(ctx);
        this.ctx = ctx;
        this.layoutResId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        //去掉dialog的标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The feature request just above comes before setContentView, as Android requires.
        if (layoutResId != -1) {
            setContentView(layoutResId);
        } else {
            setContentView(R.layout.common_dialog);
        }

        title = findViewById(R.id.app_dialog_title);
        descri = findViewById(R.id.app_dialog_descri);
        button1 = findViewById(R.id.app_dialog_button1);
        button2 = findViewById(R.id.app_dialog_button2);

        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the button and this dialog so the listener can dismiss it; the dialog
                    // stays open otherwise.
                    listener.onCancelClick(button1, CommonDialog.this);
                }
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSubmitClick(button2, CommonDialog.this);
                }
            }
        });
        // 设置点击屏幕Dialog不消失
        setCanceledOnTouchOutside(false);

        //设置窗口大小
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);

        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));

        //设置窗口大小;
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();

        // Example: a 1080 px wide screen gives a 918 px wide dialog in either orientation.
        layoutParams.width = (int) (dm.widthPixels * 0.85);
        dialogWindow.setAttributes(layoutParams);
    }

    public void setDialogTitle(String text) {
        if (title != null) {
            // Null or empty text hides the title; a later non-empty call sets the text but leaves
            // the view hidden.
            if (TextUtils.isEmpty(text)) {
                title.setVisibility(View.GONE);
            } else {
                title.setText(text);
            }
        }
    }

    public void setDialogTitle(int resID) {
        if (title != null) {
            // The resource version never hides the title; an unknown id makes getString throw.
            title.setText(ctx.getResources().getString(resID));
        }
    }

    public void setDialogDesc(String text) {
        if (descri != null) {
            // Same rule as the title: null or empty text hides the description, and later text
            // does not show it again.
            if (TextUtils.isEmpty(text)) {
                descri.setVisibility(View.GONE);
            } else {
                descri.setText(text);
            }
        }
    }

    public void setDialogDesc(int resID) {
        if (descri != null) {
            descri.setText(ctx.getResources().getString(resID));
        }
    }

    /**
     * Each text is passed as it is; null shows as empty text.
     */
    public void setButtonText(String button1Text, String button2Text) {
        if (button1 != null) {
            button1.setText(button1Text);
        }


        if (button2 != null) {
            button2.setText(button2Text);
        }
    }

    public void setButtonText(int button1Text, int button2Text) {
        if (button1 != null) {
            button1.setText(ctx.getResources().getString(button1Text));
        }

        if (button2 != null) {
            button2.setText(ctx.getResources().getString(button2Text));
        }
    }

    public interface DialogOnClickListener {
        void onCancelClick(View view, Dialog dialog);

        void onSubmitClick(View view, Dialog dialog);
    }

    /**
     * Without a listener the buttons do nothing, and since outside touches do not cancel it, the
     * dialog closes only by back or dismiss().
     */
    public void setButtonClickListener(DialogOnClickListener listener) {
        this.listener = listener;
    }

}
