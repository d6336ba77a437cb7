package cc.ralnenex.find;

import java.util.Observable;
import java.util.Observer;

class NoteObserver implements Observer {
    final FindTabActivity activity;

    NoteObserver(FindTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void update(Observable observable, Object data) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.refreshNoteCount();
            }
        });
    }
}
