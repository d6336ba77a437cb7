package cc.ralnenex.ui.sport2;

import java.util.Observable;
import java.util.Observer;

/**
 * A new count of social notes: shown at once while the panel is in front, else on its next resume.
 */
class DataObserver implements Observer {
    final SportUiFragment fragment;

    DataObserver(SportUiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void update(Observable observable, Object data) {
        if (fragment.isResumed() && fragment.getView() != null) {
            fragment.getView().post(new Runnable() {
                @Override
                public void run() {
                    fragment.refreshNoteCount();
                }
            });
        } else {
            fragment.pendingRefresh = true;
        }
    }
}
