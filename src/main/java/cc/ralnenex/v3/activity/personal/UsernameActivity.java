package cc.ralnenex.v3.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import cc.ralnenex.mobile.R;

/**
 * Edits a name (the user's, or a bike's with flag "bike"): "username" in, "KEY_USER" back with RESULT_OK.
 */
public class UsernameActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        final EditText editText = new EditText(this);
        editText.setText(getIntent().getStringExtra("username"));
        root.addView(editText);
        Button save = new Button(this);
        save.setText(R.string.save);
        save.setOnClickListener(v -> {
            String name = editText.getText().toString().trim();
            if (name.length() == 0) {
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("KEY_USER", name));
            finish();
        });
        root.addView(save);
        setContentView(root);
    }
}
