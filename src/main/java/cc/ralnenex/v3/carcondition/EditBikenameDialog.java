package cc.ralnenex.v3.carcondition;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks for a new bike name: a title, a text field prefilled with the content, and confirm/cancel
 * buttons. Either button closes the dialog and reports to the listener whether the name was
 * confirmed, with the text entered.
 */
public class EditBikenameDialog extends Dialog {

    public interface OncloseListener {
        void onClick(boolean confirm, String name);
    }

    private final OncloseListener listener;
    private String title;
    private String content;
    private String positiveName;
    private String negativeName;

    public EditBikenameDialog(Context context, int themeResId, OncloseListener listener) {
        super(context, themeResId);
        this.listener = listener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPositiveButton(String name) {
        positiveName = name;
    }

    public void setNegativeButton(String name) {
        negativeName = name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        final EditText nameView = new EditText(getContext());
        nameView.setText(content);
        Button positive = new Button(getContext());
        positive.setText(positiveName);
        Button negative = new Button(getContext());
        negative.setText(negativeName);
        layout.addView(titleView);
        layout.addView(nameView);
        layout.addView(negative);
        layout.addView(positive);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onClick(true, nameView.getText().toString().trim());
            }
        });
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onClick(false, nameView.getText().toString().trim());
            }
        });
        setContentView(layout);
    }
}
