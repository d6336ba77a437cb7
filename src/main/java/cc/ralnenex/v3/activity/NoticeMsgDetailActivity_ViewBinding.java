/*
 * Binds the activity's RecyclerView and SwipeRefreshLayout fields to views looked up by id under a
 * root view, and clears them again on unbind.
 */
package cc.ralnenex.v3.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.MyBaseActivity_ViewBinding;

public class NoticeMsgDetailActivity_ViewBinding extends MyBaseActivity_ViewBinding {

    private NoticeMsgDetailActivity target;

    /**
     * Uses the window's decor view as the root, so the layout must already be set.
     */
    public NoticeMsgDetailActivity_ViewBinding(NoticeMsgDetailActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public NoticeMsgDetailActivity_ViewBinding(NoticeMsgDetailActivity activity, View source) {
        super(activity, source);
        this.target = activity;

        // A required lookup, so a missing view or a wrong type fails here, at bind time.
        activity.noticeLv = Utils.findRequiredViewAsType(source, R.id.notice_lv, "field 'noticeLv'", RecyclerView.class);
        activity.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        NoticeMsgDetailActivity target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.noticeLv = null;
        target.swipeLayout = null;

        // Subclass fields are cleared before the base binding releases its own.
        super.unbind();
    }
}
