package cc.ralnenex.find;

import java.util.Observable;
import java.util.Observer;

class PraiseObserver implements Observer {
    final TopicFragment fragment;

    PraiseObserver(TopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void update(Observable observable, Object data) {
        // A praise changed: the lists built so far reload from page 1.
        if (fragment.recommendList != null) {
            fragment.recommendList.onRefresh();
        }
        if (fragment.lastCommentList != null) {
            fragment.lastCommentList.onRefresh();
        }
        if (fragment.lastPostList != null) {
            fragment.lastPostList.onRefresh();
        }
    }
}
