/*
 * On a click, opens UserDetailActivity for the given user, passing the id in a Bundle under the
 * key user_id.
 */
package cc.ralnenex.ui.sport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cc.ralnenex.mobile2.UserDetailActivity;

class UserAvatarClickListener implements View.OnClickListener {
	private final RunDetailNewActivity activity;
	private final Integer userId;
	
	UserAvatarClickListener(RunDetailNewActivity activity, Integer userId) {
		this.activity = activity;
		this.userId = userId;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, UserDetailActivity.class);
		Bundle bundle = new Bundle();
		// putInt unboxes userId, so this listener needs a non-null id.
		bundle.putInt("user_id", userId);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

}
