/*
 * Shows a club's name as the title and its remark as the body text, both taken from the "name" and
 * "remark" string extras. There is no network request. If an extra is missing, TextView shows
 * empty text for the null value.
 */
package cc.ralnenex.mobile;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * 社团介绍页面
 *
 */
public class ClubIntroActivity extends BaseActivity {
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_club_intro);
		
		findViewById(R.id.nav_leftbtn).setOnClickListener(new ClubIntroBackListener(this));
		findViewById(R.id.nav_rightbtn).setVisibility(View.GONE);

		String name = getIntent().getStringExtra("name");
		String remark = getIntent().getStringExtra("remark");
		
		((TextView) findViewById(R.id.tv_navtitle)).setText(name);
		((TextView) findViewById(R.id.textView)).setText(remark);
	}

}
