package com.selrerix.fastadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder for the adapter's head view. Binding uses instanceof to tell it apart.
 */
public class HeaderViewHolder extends RecyclerView.ViewHolder {
    public HeaderViewHolder(View itemView) {
        super(itemView);
    }
}
