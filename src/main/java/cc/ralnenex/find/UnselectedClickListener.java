package cc.ralnenex.find;

import android.view.View;

class UnselectedClickListener implements View.OnClickListener {
    final TopicFragment fragment;

    UnselectedClickListener(TopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The drop-down entry swaps places with the chosen feed (latest replies / latest posts).
        CharSequence chosen = fragment.unselectedText.getText();
        fragment.unselectedText.setText(fragment.selectedText.getText());
        fragment.selectedText.setText(chosen);
        fragment.unselectedLayout.setVisibility(View.GONE);
        fragment.arrowView.setVisibility(View.GONE);
        fragment.tabIndex = fragment.tabIndex == 2 ? 1 : 2;
        SelectedClickListener.show(fragment);
    }
}
