package cc.ralnenex.find;

import java.util.Observable;
import java.util.Observer;

class DeleteTopicObserver implements Observer {
    final TopicFragment fragment;

    DeleteTopicObserver(TopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void update(Observable observable, Object data) {
        // A topic was deleted: the lists built so far reload from page 1.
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
