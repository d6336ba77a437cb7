/*
 * Wraps a view holder so adapter convert code can look up child views of the row and set text on
 * them, with setText2 returning the helper for chaining.
 */
package com.selrerix.fastadapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class ViewHelper {
    RecyclerView.ViewHolder holder;

    public ViewHelper(RecyclerView.ViewHolder h, int position) {
        holder = h;
    }

    public View getView() {
        return holder.itemView;
    }


    public <T extends View> T findView(int viewId) {
        return findChildView(viewId);
    }


    /**
     * The cast is unchecked, so a wrong target type throws ClassCastException where the result is
     * assigned.
     */
    protected <T extends View> T findChildView(int viewId) {

        return (T) holder.itemView.findViewById(viewId);
    }


    public ViewHelper setText2(int viewId, String value) {

        TextView view = findChildView(viewId);

        view.setText(value);
        return this;

    }


}
