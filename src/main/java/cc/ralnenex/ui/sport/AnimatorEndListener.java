package cc.ralnenex.ui.sport;

import android.view.View;

import com.c.a.a_2;
import com.c.a.b_2;

class AnimatorEndListener implements b_2 {

    final SurroundingActivity activity;
    final View view;
    final boolean needLoadData;

    AnimatorEndListener(SurroundingActivity activity, View view, boolean needLoadData) {
        this.activity = activity;
        this.view = view;
        this.needLoadData = needLoadData;
    }

    @Override
    public void onAnimationEnd(a_2 arg0) {
        view.setClickable(true);
        // Selection flips only when the animation ends, so isSelected reflects the finished state.
        view.setSelected(!view.isSelected());
        activity.lastAnimView = view;
        // A view queued in the tag animates next; clearing the tag makes it run once.
        if (view.getTag() != null) {
            activity.performAnimClick((View)view.getTag());
            view.setTag(null);
        }
        // Opening users also closes more-filters and reloads when asked.
        if (view.isSelected() && (view == activity.view_users)) {
            if (activity.view_filters_more.isSelected())
                activity.performAnimClick(activity.view_filters_more);
            if (needLoadData) activity.loadData();
        }
    }

    @Override
    public void onAnimationRepeat(a_2 arg0) {
    }

    @Override
    public void onAnimationStart(a_2 arg0) {
    }

    @Override
    public void onAnimationCancel(a_2 arg0) {
    }
}
