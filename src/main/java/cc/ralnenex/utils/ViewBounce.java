package cc.ralnenex.utils;

import android.view.View;
import android.view.animation.Interpolator;

import e.f.a.a;

public class ViewBounce {
    public static void playBounce(final View view)
    {
        // The second chain is built only inside the first one's end callback, so the two stages
        // run one after the other, never together.
        e.f.c.b_2.b(view).c(0.4f).d(0.4f).a(0.7f).e(300L).f(new e.f.a.b_2() {
            @Override
            public void onAnimationEnd(a animator) {
                e.f.c.b_2.b(view).c(1.0f).d(1.0f).a(1.0f).e(200L).f(new e.f.a.b_2() {
                    @Override
                    public void onAnimationEnd(a animator) {
                        e.f.c.a.k(view, 1.0f);
                        e.f.c.a.l(view, 1.0f);
                        e.f.c.a.f(view, 1.0f);
                        super.onAnimationEnd(animator);
                    }
                });
                super.onAnimationEnd(animator);
            }
        });
    }
    public static class OvershootInterpolator implements Interpolator {
        private final float tension;

        public OvershootInterpolator() {
            tension = 2.0f;
        }

        public OvershootInterpolator(float tension) {
            this.tension = tension;
        }

        @Override
        public float getInterpolation(float input) {
            // With tension 2 the curve reaches 1.125 at input 0.5 and peaks near 1.132 at about
            // 0.56, then settles to exactly 1.0 at input 1.
            input -= 1.0f;
            return input * input * ((tension + 1) * input + tension) + 1.0f;
        }
    }
}
