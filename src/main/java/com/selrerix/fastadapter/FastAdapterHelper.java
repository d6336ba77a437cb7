package com.selrerix.fastadapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row helper handed to the adapters' convert: finds the row's child views and sets their text.
 */
public class FastAdapterHelper {

    protected RecyclerView.ViewHolder holder;
    protected int position;

    public FastAdapterHelper(RecyclerView.ViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    /** The whole row view. */
    public View getView() {
        return holder.itemView;
    }

    /** The row's child view with the given id, or null. */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        return (V) holder.itemView.findViewById(viewId);
    }

    public FastAdapterHelper setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public int getPosition() {
        return position;
    }
}
