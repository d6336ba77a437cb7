package cc.ralnenex.mobile;

class TencentWeiboFriendAdapter extends FriendRowsAdapter {

	TencentWeiboFriendAdapter(TencentWeiboFriendsActivity activity) {
		super(activity, activity.friends, "nick");
	}
}
