package cc.ralnenex.v3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.model.EditType;

/**
 * One value described by the EditType in "edittype"; the value goes back with RESULT_OK under the lower-cased type (e.g. "ftp", "lthr").
 */
public class InputActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        final EditText editText = new EditText(this);
        final EditType type = getIntent().getParcelableExtra("edittype");
        setTitle(type.title);
        editText.setHint(type.hint);
        editText.setInputType(type.inputType);
        editText.setText(type.defaultContent);
        root.addView(editText);
        Button save = new Button(this);
        save.setText(R.string.save);
        save.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra(type.type.toLowerCase(), editText.getText().toString().trim()));
            finish();
        });
        root.addView(save);
        setContentView(root);
    }
}
