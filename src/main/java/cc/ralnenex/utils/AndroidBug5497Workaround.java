/*
 * Resizes an activity's first content child when the soft keyboard appears or disappears. A
 * global-layout listener measures the window's visible frame on each pass and sets the child's
 * layout height to fit. The last measured height is kept so that only real changes trigger a
 * relayout. The listener is registered only on KITKAT and above; on older versions the constructor
 * does nothing.
 */
package cc.ralnenex.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class AndroidBug5497Workaround {


    // To use this class, simply invoke assistActivity() on an Activity that already has its content view set.

    public static void assistActivity(Activity activity) {
        // The instance is discarded here; the layout listener registered in the constructor keeps
        // it reachable.
        new AndroidBug5497Workaround(activity);
    }

    private View mChildOfContent;
    /**
     * This starts at 0, so the first layout pass always applies a height.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    private AndroidBug5497Workaround(Activity activity) {
        // The content view must already be set; otherwise getChildAt(0) returns null and the
        // listener registration fails.
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    possiblyResizeChildOfContent();
                }
            });
            // A direct child of the FrameLayout content view carries FrameLayout.LayoutParams,
            // which makes this cast valid.
            frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();}
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A drop of more than a quarter of the root height counts as a keyboard. For example,
            // with root 2000 and visible 1200, the difference of 800 exceeds 500, so the height
            // becomes 1200 + 80 = 1280.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // keyboard probably just became visible
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference+80;

            } else {
                // keyboard probably just became hidden
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
            // requestLayout fires another global layout pass. Because usableHeightPrevious is
            // updated next, that pass sees no change and stops.
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // The height of the visible display frame, which shrinks when the keyboard covers part of
        // the window.
        return (r.bottom - r.top);

    }

}
