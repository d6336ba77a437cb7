package cc.ralnenex.mobile;

class SinaWeiboFriendAdapter extends FriendRowsAdapter {

	SinaWeiboFriendAdapter(SinaWeiboFriendsActivity activity) {
		super(activity, activity.friends, "name");
	}
}
