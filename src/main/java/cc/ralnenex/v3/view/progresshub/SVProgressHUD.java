package cc.ralnenex.v3.view.progresshub;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * One progress overlay at a time over an activity: a spinner with a message (showInView), or a
 * message alone that goes away by itself after the given seconds (showInViewWithoutIndicator).
 */
public class SVProgressHUD {

    private static Dialog dialog;
    private static TextView messageView;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Runnable autoDismiss = new Runnable() {
        @Override
        public void run() {
            dismissNow();
        }
    };

    /** Shows a spinner and message; cancelable says whether back dismisses it. */
    public static void showInView(Context context, String message, boolean cancelable) {
        show(context, message, true, cancelable);
    }

    /** Shows the message without a spinner and dismisses it after seconds. */
    public static void showInViewWithoutIndicator(Context context, String message, float seconds) {
        show(context, message, false, true);
        if (dialog != null) {
            handler.postDelayed(autoDismiss, (long) (seconds * 1000));
        }
    }

    /** Replaces the message of the overlay on screen. */
    public static void refrashMessage(String message) {
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    /** Dismisses the overlay if it belongs to context. */
    public static void dismiss(Context context) {
        if (dialog != null && owner == context) {
            dismissNow();
        }
    }

    private static Context owner;

    private static void show(Context context, String message, boolean indicator, boolean cancelable) {
        dismissNow();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        box.setBackgroundColor(0xCC000000);
        if (indicator) {
            box.addView(new ProgressBar(context));
        }
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setGravity(Gravity.CENTER);
        messageView.setText(message);
        messageView.setVisibility(message == null || message.length() == 0 ? View.GONE : View.VISIBLE);
        box.addView(messageView);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        owner = context;
        dialog.show();
    }

    private static void dismissNow() {
        handler.removeCallbacks(autoDismiss);
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (RuntimeException ignored) {
                // the window was already gone with its activity
            }
        }
        dialog = null;
        messageView = null;
        owner = null;
    }
}
