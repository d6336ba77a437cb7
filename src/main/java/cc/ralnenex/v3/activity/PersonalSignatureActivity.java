package cc.ralnenex.v3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import cc.ralnenex.mobile.R;

/**
 * Edits the signature: "srr" in, "KEY_signature" back with RESULT_OK.
 */
public class PersonalSignatureActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        final EditText editText = new EditText(this);
        editText.setText(getIntent().getStringExtra("srr"));
        root.addView(editText);
        Button save = new Button(this);
        save.setText(R.string.save);
        save.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("KEY_signature", editText.getText().toString().trim()));
            finish();
        });
        root.addView(save);
        setContentView(root);
    }
}
