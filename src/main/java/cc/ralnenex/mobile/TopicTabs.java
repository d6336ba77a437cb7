package cc.ralnenex.mobile;

import android.view.View;

/**
 * Tab switching of NotificationTopicListActivity: received topics on the left, sent on the right.
 * Each list is built the first time its tab opens.
 */
class TopicTabs {

	static void select(NotificationTopicListActivity activity, boolean left) {
		if (activity.findViewById(left ? R.id.btn_left : R.id.btn_right).isSelected()) {
			return;
		}
		activity.findViewById(R.id.btn_left).setSelected(left);
		activity.findViewById(R.id.btn_right).setSelected(!left);
		if (left && activity.receiveListView == null) {
			activity.initReceiveList();
		} else if (!left && activity.sendListView == null) {
			activity.initSendList();
		}
		activity.findViewById(R.id.xlv_receivetopic).setVisibility(left ? View.VISIBLE : View.GONE);
		activity.findViewById(R.id.xlv_sendtopic).setVisibility(left ? View.GONE : View.VISIBLE);
	}
}
