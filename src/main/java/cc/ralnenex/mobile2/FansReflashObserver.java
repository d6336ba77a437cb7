package cc.ralnenex.mobile2;

import java.util.Observable;
import java.util.Observer;

class FansReflashObserver implements Observer {
    final FriendsActivity activity;

    FansReflashObserver(FriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void update(Observable observable, Object data) {
        activity.friendsList.onRefresh();
    }
}
