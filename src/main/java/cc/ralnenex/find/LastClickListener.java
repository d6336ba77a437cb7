package cc.ralnenex.find;

import android.view.View;
import cc.ralnenex.mobile.R;

class LastClickListener implements View.OnClickListener {
    final LiveFragment fragment;

    LastClickListener(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Shows this sub-list and hides the other two; the list is built on first use.
        fragment.recommendTab.setSelected(false);
        fragment.lastTab.setSelected(true);
        fragment.attentionTab.setSelected(false);
        View root = fragment.getView();
        root.findViewById(R.id.mxlv_recommend).setVisibility(View.GONE);
        root.findViewById(R.id.mxlv_last).setVisibility(View.VISIBLE);
        root.findViewById(R.id.mxlv_myattention).setVisibility(View.GONE);
        if (fragment.lastList == null) {
            fragment.initLast();
        }
    }
}
