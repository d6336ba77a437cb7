package cc.ralnenex.event;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.NoteUtil;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import org.json.JSONObject;

/**
 * Page 1 replaces the list and stores now as the last-watched time; later pages are appended.
 */
class NotificationCallback extends HttpHelper.JsonResponseHandler {
    private final EventNotificationActivity activity;
    private final int page;

    NotificationCallback(EventNotificationActivity activity, int page) {
        super(activity);
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onSuccess(JSONObject json) throws Exception {
        activity.listView.onRefreshComplete();
        if (json.getBoolean("success")) {
            if (page == 1) {
                activity.notifications.clear();
                SPUtils.saveString("lastWatchEventNotificationsTime", Utils.getNowTime());
                SPUtils.saveBoolean("haveEventNotifications", false);
                NoteUtil.updateNote();
            }
            Utils.getList(json.getJSONArray("data"), activity.notifications);
            activity.notificationAdapter.notifyDataSetChanged();
            activity.currentPage = page;
        } else {
            ToastUtil.show(activity, json.has("message") ? json.getString("message") : activity.getString(R.string.load_data_error));
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        activity.listView.onRefreshComplete();
    }
}
