/*
 * Completes a panel slide once its view animation ends. It fixes the view's bottom margin at the
 * end position and flips the view's selected state. It then records the view as the activity's
 * lastAnimView and replays any view stored in its tag through performAnimClick. When the users
 * panel has just become selected, it toggles the more-filters panel shut if that panel is open. It
 * also calls loadData if needLoadData was passed in.
 */
package cc.ralnenex.ui.sport;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

class AnimationEndListener implements Animation.AnimationListener {

    final SurroundingActivity activity;
    final View view;
    final boolean needLoadData;

    AnimationEndListener(SurroundingActivity activity, View view, boolean needLoadData) {
        this.activity = activity;
        this.view = view;
        this.needLoadData = needLoadData;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        // animation is not requested to fill after execution, so explicitly set it's final state
        // the position on the screen
        if (view.isSelected()) {
            // The selected flag still holds its value from before the animation, so true means the
            // panel was open and is now sliding out. Its bottom margin becomes minus its own
            // height: a 400 px view gets -400.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)view.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, view.getHeight()*-1);
            view.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)view.getLayoutParams();
            // Not selected before the animation means the panel slid in, so it rests at a zero
            // bottom margin.
            layoutParams.setMargins(0, 0, 0, 0);
            view.setLayoutParams(layoutParams);
        }
        // The flip comes after the margin branch because that branch must read the state from
        // before the animation.
        view.setClickable(true);
        view.setSelected(!view.isSelected());
        activity.lastAnimView = view;
        // A view stored in the tag is replayed through performAnimClick, and the tag is then
        // cleared so the replay happens only once.
        if (view.getTag()!=null) {
            activity.performAnimClick((View)view.getTag());
            view.setTag(null);
        }
        // Only the users panel, once open, closes the more-filters panel and may reload data.
        if (view.isSelected() && (view == activity.view_users)) {
            if (activity.view_filters_more.isSelected())
                activity.performAnimClick(activity.view_filters_more);
            if (needLoadData) activity.loadData();
        }
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public void onAnimationStart(Animation arg0) {
    }
}
