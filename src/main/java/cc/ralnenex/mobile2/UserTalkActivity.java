package cc.ralnenex.mobile2;

import android.os.Bundle;

import cc.ralnenex.mobile.TalkActivity;

/**
 * Chat with one user, opened from the user's page with the user's id as "user_id": the talk
 * screen with that user as its target.
 */
public class UserTalkActivity extends TalkActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("targetid", String.valueOf(getIntent().getIntExtra("user_id", 0)));
		super.onCreate(savedInstanceState);
	}
}
