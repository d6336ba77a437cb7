package cc.ralnenex.team;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

class FadeOutListener implements Animation.AnimationListener {
    final TeamJoinActivity activity;
    final View view;
    final AlphaAnimation next;

    FadeOutListener(TeamJoinActivity activity, View view, AlphaAnimation next) {
        this.activity = activity;
        this.view = view;
        this.next = next;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Faded out: fade back in, which in turn starts this one again.
        view.startAnimation(next);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
