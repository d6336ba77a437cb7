package cc.ralnenex.team;

import cc.ralnenex.utils.TroopListener;

class TroopChangeHandler implements TroopListener {
    final TeamCreateActivity activity;

    TroopChangeHandler(TeamCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveMessage(String content) {
        // The troop went away while searching: the wait ends.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.progressDialog != null) {
                    activity.progressDialog.dismiss();
                }
            }
        });
    }
}
