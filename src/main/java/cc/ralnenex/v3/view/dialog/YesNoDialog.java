package cc.ralnenex.v3.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Centred dialog with a title, a message and up to two buttons (no on the left, yes on the
 * right); base of MessageDiaLog, AccountDiaLog and FriendPersonalDialog. A button shows only once
 * its text or listener is set; neither button dismisses the dialog by itself.
 */
class YesNoDialog extends Dialog {
    final TextView titleView;
    final TextView messageView;
    final TextView noView;
    final TextView yesView;

    YesNoDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        root.setMinimumWidth(pad * 17); // the buttons' words stay on one line with no message above them
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(17);
        titleView.setVisibility(View.GONE);
        root.addView(titleView);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, pad, 0, pad);
        messageView.setVisibility(View.GONE);
        root.addView(messageView);
        LinearLayout buttons = new LinearLayout(context);
        noView = new TextView(context);
        yesView = new TextView(context);
        for (TextView button : new TextView[]{noView, yesView}) {
            button.setGravity(Gravity.CENTER);
            button.setPadding(pad, pad / 2, pad, pad / 2);
            button.setVisibility(View.GONE);
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(buttons);
        setContentView(root);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    public void setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
    }

    void setNo(String text, View.OnClickListener listener) {
        if (text != null) {
            noView.setText(text);
        } else if (noView.length() == 0) {
            noView.setText(android.R.string.cancel);
        }
        noView.setOnClickListener(listener);
        noView.setVisibility(View.VISIBLE);
    }

    void setYes(String text, View.OnClickListener listener) {
        if (text != null) {
            yesView.setText(text);
        } else if (yesView.length() == 0) {
            yesView.setText(android.R.string.ok);
        }
        yesView.setOnClickListener(listener);
        yesView.setVisibility(View.VISIBLE);
    }
}
