/*
 * Performs the same end-of-slide bookkeeping as AnimationEndListener, but for nineoldandroids
 * property animators, and leaves layout params untouched. It re-enables clicks, flips the selected
 * state and records the view as lastAnimView. It then replays a click queued in the view's tag.
 */
package cc.ralnenex.ui.sport;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class AnimatorEndListener implements AnimatorListener {

    final SurroundingActivity activity;
    final View view;
    final boolean needLoadData;

    AnimatorEndListener(SurroundingActivity activity, View view, boolean needLoadData) {
        this.activity = activity;
        this.view = view;
        this.needLoadData = needLoadData;
    }

    @Override
    public void onAnimationEnd(Animator arg0) {
        view.setClickable(true);
        view.setSelected(!view.isSelected());
        activity.lastAnimView = view;
        // The queued view is replayed and then the tag is cleared, so it runs only once.
        if (view.getTag() != null) {
            activity.performAnimClick((View)view.getTag());
            view.setTag(null);
        }
        // Only the users panel, once selected, toggles an open more-filters panel and optionally
        // calls loadData.
        if (view.isSelected() && (view == activity.view_users)) {
            if (activity.view_filters_more.isSelected())
                activity.performAnimClick(activity.view_filters_more);
            if (needLoadData) activity.loadData();
        }
    }

    @Override
    public void onAnimationRepeat(Animator arg0) {
    }

    @Override
    public void onAnimationStart(Animator arg0) {
    }

    @Override
    public void onAnimationCancel(Animator arg0) {
    }
}
