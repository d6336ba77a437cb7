/*
 * Snaps a horizontal banner one page at a time: the target is taken from the attached child whose
 * decorated start is smallest, moved one step forward on a forward fling and kept in place
 * otherwise. At the last item a forward fling stays put, or wraps to position 0 when loop is set
 * through setLoop. The horizontal orientation helper is made on first use and reused for later
 * calls.
 */
package cc.ralnenex.v3.view.layoutmanager;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class BannerPageSnapHelper extends PagerSnapHelper {

    private OrientationHelper horizontalHelper;
    private boolean loop = false;

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (layoutManager.getItemCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        final View currentView = findStartView(layoutManager, getHorizontalHelper(layoutManager));
        if (currentView == null) {
            return RecyclerView.NO_POSITION;
        }
        int currentPosition = layoutManager.getPosition(currentView);
        if (currentPosition == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }
        int targetPosition = currentPosition;
        // Direction comes from velocityX when the layout scrolls horizontally and from velocityY
        // otherwise, while the start view is always found with the horizontal helper; a zero or
        // negative velocity returns the current position.
        boolean forwardDirection = layoutManager.canScrollHorizontally() ? velocityX > 0 : velocityY > 0;
        if (forwardDirection) {
            if (currentPosition == layoutManager.getItemCount() - 1) {
                if (!loop) {
                    targetPosition = layoutManager.getItemCount() - 1;
                } else {
                    targetPosition = 0;
                }
            } else {
                targetPosition = currentPosition + 1;
            }
        }

        return targetPosition;
    }


    private View findStartView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }
        View closestView = null;
        // Starting at Integer.MAX_VALUE makes the first child the initial pick, and ties keep the
        // earlier child.
        int start = Integer.MAX_VALUE;
        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            int childStart = helper.getDecoratedStart(child);
            if (childStart < start) {
                start = childStart;
                closestView = child;
            }
        }
        return closestView;
    }

    private OrientationHelper getHorizontalHelper(
            RecyclerView.LayoutManager layoutManager) {

        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }
}
