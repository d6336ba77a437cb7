/*
 * Shows a club's name as the screen title and its remark as the body, both read from the launching
 * intent's "name" and "remark" extras; the left nav button closes the screen and the right one is
 * hidden.
 */
package cc.ralnenex.v3.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.BaseActivity;

public class ClubIntroActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_club_intro);
		View leftButton = findViewById(R.id.nav_leftbtn);
		TextView rightView = (TextView) findViewById(R.id.nav_rightbtn);
		
		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		rightView.setVisibility(View.GONE);
		
		// A missing extra gives null, which TextView.setText shows as empty text.
		String name = getIntent().getStringExtra("name");
		String remark = getIntent().getStringExtra("remark");
		((TextView)findViewById(R.id.tv_navtitle)).setText(name);
		
		TextView tv= (TextView)findViewById(R.id.textView);
		tv.setText(remark);
	}
}
