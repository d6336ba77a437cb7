package cc.ralnenex.find;

import android.view.View;

import cc.ralnenex.mobile.R;

class SelectedClickListener implements View.OnClickListener {
    final TopicFragment fragment;

    SelectedClickListener(TopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A second tap on the chosen feed opens or closes the drop-down with the other feed.
        if (fragment.selectedLayout.isSelected()) {
            boolean open = fragment.unselectedLayout.getVisibility() == View.VISIBLE;
            fragment.unselectedLayout.setVisibility(open ? View.GONE : View.VISIBLE);
            fragment.arrowView.setVisibility(open ? View.GONE : View.VISIBLE);
            return;
        }
        fragment.recommendTab.setSelected(false);
        fragment.selectedLayout.setSelected(true);
        fragment.selectedText.setSelected(true);
        if (fragment.tabIndex != 2) {
            fragment.tabIndex = 1;
        }
        show(fragment);
    }

    // Shows the feed chosen in the drop-down (tabIndex 1 latest replies, 2 latest posts), building
    // its list on first use. UnselectedClickListener uses it too.
    static void show(TopicFragment fragment) {
        boolean posts = fragment.tabIndex == 2;
        View root = fragment.getView();
        root.findViewById(R.id.mxlv_topic_recommend).setVisibility(View.GONE);
        root.findViewById(R.id.mxlv_lastcomment).setVisibility(posts ? View.GONE : View.VISIBLE);
        root.findViewById(R.id.mxlv_lastpost).setVisibility(posts ? View.VISIBLE : View.GONE);
        if (posts && fragment.lastPostList == null) {
            fragment.loadLastPost();
        } else if (!posts && fragment.lastCommentList == null) {
            fragment.loadLastComment();
        }
    }
}
