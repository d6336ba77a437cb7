package cc.ralnenex.find;

import android.view.MotionEvent;
import android.view.View;

class NoteTouchListener implements View.OnTouchListener {
    final FindTabActivity activity;

    NoteTouchListener(FindTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touching the pages brings the note count up to date; the touch goes on to the pager.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.refreshNoteCount();
        }
        return false;
    }
}
