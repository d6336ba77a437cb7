/*
 * Activity that only displays the activity_sport layout and adds no behavior of its own.
 */
package cc.ralnenex.mobile;

import android.os.Bundle;

public class TestActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sport);
	}
}
