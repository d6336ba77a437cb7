package cc.ralnenex.find;

import android.view.View;
import cc.ralnenex.mobile.R;

class RecommendClickListener implements View.OnClickListener {
    final TopicFragment fragment;

    RecommendClickListener(TopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.recommendTab.setSelected(true);
        fragment.selectedLayout.setSelected(false);
        fragment.selectedText.setSelected(false);
        fragment.unselectedLayout.setVisibility(View.GONE);
        fragment.arrowView.setVisibility(View.GONE);
        View root = fragment.getView();
        root.findViewById(R.id.mxlv_topic_recommend).setVisibility(View.VISIBLE);
        root.findViewById(R.id.mxlv_lastcomment).setVisibility(View.GONE);
        root.findViewById(R.id.mxlv_lastpost).setVisibility(View.GONE);
        if (fragment.recommendList == null) {
            fragment.loadRecommend();
        }
    }
}
