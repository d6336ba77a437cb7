package cc.ralnenex.find;

import java.util.Observable;
import java.util.Observer;

class LiveReplyObserver implements Observer {
    final LiveFragment fragment;

    LiveReplyObserver(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void update(Observable observable, Object data) {
        // A reply count changed: the lists built so far reload from page 1.
        if (fragment.recommendList != null) {
            fragment.recommendList.onRefresh();
        }
        if (fragment.lastList != null) {
            fragment.lastList.onRefresh();
        }
        if (fragment.attentionList != null) {
            fragment.attentionList.onRefresh();
        }
    }
}
