package cc.ralnenex.team;

import android.os.Message;
import cc.ralnenex.utils.TroopListener;

class TroopCallback implements TroopListener {
    final TeamJoinActivity activity;

    TroopCallback(TeamJoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveMessage(String content) {
        // May arrive off the main thread; the handler applies it to the list.
        Message message = activity.handler.obtainMessage(0, content);
        activity.handler.sendMessage(message);
    }
}
