package com.selrerix.fastadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder for the adapter's foot view. Binding uses instanceof to tell it apart.
 */
public class FooterViewHolder extends RecyclerView.ViewHolder {
    public FooterViewHolder(View itemView) {
        super(itemView);
    }
}
