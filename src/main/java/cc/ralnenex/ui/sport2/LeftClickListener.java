package cc.ralnenex.ui.sport2;

import android.view.View;

/**
 * The arrow at the top left goes back, as the back key does.
 */
class LeftClickListener implements View.OnClickListener {
    final SportUiFragment fragment;

    LeftClickListener(SportUiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
