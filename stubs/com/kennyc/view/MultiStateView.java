// Stand-in for MultiStateView (not served): a FrameLayout that shows one of its content, error, empty and loading views at a time.
package com.kennyc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MultiStateView extends FrameLayout {
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    private final View[] mStateViews = new View[4];
    private int mViewState = VIEW_STATE_CONTENT;
    private boolean mAnimateLayoutChanges;

    public MultiStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The state layouts are read by attribute name (msv_loadingView, msv_emptyView, msv_errorView, msv_viewState),
        // whatever namespace the layout declares them in.
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("msv_loadingView".equals(name)) {
                    addStateView(attrs.getAttributeResourceValue(i, 0), VIEW_STATE_LOADING);
                } else if ("msv_emptyView".equals(name)) {
                    addStateView(attrs.getAttributeResourceValue(i, 0), VIEW_STATE_EMPTY);
                } else if ("msv_errorView".equals(name)) {
                    addStateView(attrs.getAttributeResourceValue(i, 0), VIEW_STATE_ERROR);
                } else if ("msv_viewState".equals(name)) {
                    mViewState = attrs.getAttributeIntValue(i, VIEW_STATE_CONTENT);
                }
            }
        }
    }

    private void addStateView(int layoutRes, int state) {
        if (layoutRes == 0) {
            return;
        }
        View view = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        setViewForState(view, state);
    }

    private boolean isStateView(View view) {
        for (int i = VIEW_STATE_ERROR; i < mStateViews.length; i++) {
            if (mStateViews[i] == view) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (!isStateView(child)) {
            mStateViews[VIEW_STATE_CONTENT] = child;
        }
        super.addView(child, index, params);
        setView();
    }

    public View getView(int state) {
        return mStateViews[state];
    }

    public View getStateView(int state) {
        return getView(state);
    }

    public void setViewState(int state) {
        if (state != mViewState) {
            mViewState = state;
            setView();
            // With animated changes the newly shown view fades in.
            if (mAnimateLayoutChanges && mStateViews[state] != null) {
                mStateViews[state].setAlpha(0f);
                mStateViews[state].animate().alpha(1f).setDuration(300);
            }
        }
    }

    public void setAnimateLayoutChanges(boolean animate) {
        mAnimateLayoutChanges = animate;
    }

    public void setViewForState(int layoutRes, int state) {
        setViewForState(LayoutInflater.from(getContext()).inflate(layoutRes, this, false), state);
    }

    public void setViewForState(View view, int state) {
        if (mStateViews[state] != null) {
            removeView(mStateViews[state]);
        }
        mStateViews[state] = view;
        if (view.getParent() != this) {
            addView(view);
        }
        setView();
    }

    private void setView() {
        for (int i = 0; i < mStateViews.length; i++) {
            if (mStateViews[i] != null) {
                mStateViews[i].setVisibility(i == mViewState ? View.VISIBLE : View.GONE);
            }
        }
    }
}
