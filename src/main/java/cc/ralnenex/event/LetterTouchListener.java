package cc.ralnenex.event;

import android.view.View;
import cc.ralnenex.utils.MyLetterListView;

/**
 * Scrolls the city list to the first city of the touched letter and shows the letter for 1.5 s.
 */
class LetterTouchListener implements MyLetterListView.OnTouchingLetterChangedListener {
    private final EventChooseCityActivity activity;

    LetterTouchListener(EventChooseCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        if (activity.letterIndex != null && activity.letterIndex.get(s) != null) {
            int position = activity.letterIndex.get(s);
            activity.eventList.setSelection(position);
            activity.overlayText.setText(activity.letters[position]);
            activity.overlayText.setVisibility(View.VISIBLE);
            activity.handler.removeCallbacks(activity.cityHandler);
            activity.handler.postDelayed(activity.cityHandler, 1500);
        }
    }
}
