package cc.ralnenex.find;

import java.util.Observable;
import java.util.Observer;

class ReplyObserver implements Observer {
    final TopicFragment fragment;

    ReplyObserver(TopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void update(Observable observable, Object data) {
        // A reply was added: the lists built so far reload from page 1.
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
