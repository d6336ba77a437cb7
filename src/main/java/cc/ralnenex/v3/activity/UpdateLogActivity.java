/*
 * Shows a page titled "更新日志" whose left button closes it. tv_version is looked up and keeps
 * whatever text the layout gives it.
 */
package cc.ralnenex.v3.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cc.ralnenex.mobile.R;

public class UpdateLogActivity extends AppCompatActivity {

    TextView tv_version;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_log);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("更新日志");
        // The left button only finishes the activity.
        View leftBtn = findViewById(R.id.left_btn);
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_version = (TextView)findViewById(R.id.text_version);

    }
}
