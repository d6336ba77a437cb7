package cc.ralnenex.find;

import android.view.View;
import cc.ralnenex.mobile.R;

class AttentionClickListener implements View.OnClickListener {
    final LiveFragment fragment;

    AttentionClickListener(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Shows this sub-list and hides the other two; the list is built on first use.
        fragment.recommendTab.setSelected(false);
        fragment.lastTab.setSelected(false);
        fragment.attentionTab.setSelected(true);
        View root = fragment.getView();
        root.findViewById(R.id.mxlv_recommend).setVisibility(View.GONE);
        root.findViewById(R.id.mxlv_last).setVisibility(View.GONE);
        root.findViewById(R.id.mxlv_myattention).setVisibility(View.VISIBLE);
        if (fragment.attentionList == null) {
            fragment.initAttention();
        }
    }
}
