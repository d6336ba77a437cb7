package cc.ralnenex.find;

import android.view.View;
import cc.ralnenex.mobile.R;

class RecommendClickListener2 implements View.OnClickListener {
    final LiveFragment fragment;

    RecommendClickListener2(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Shows this sub-list and hides the other two; the list is built on first use.
        fragment.recommendTab.setSelected(true);
        fragment.lastTab.setSelected(false);
        fragment.attentionTab.setSelected(false);
        View root = fragment.getView();
        root.findViewById(R.id.mxlv_recommend).setVisibility(View.VISIBLE);
        root.findViewById(R.id.mxlv_last).setVisibility(View.GONE);
        root.findViewById(R.id.mxlv_myattention).setVisibility(View.GONE);
        if (fragment.recommendList == null) {
            fragment.initRecommend();
        }
    }
}
