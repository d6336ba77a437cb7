/*
 * Holder for an inflated data row, also exposing the row as the public view field.
 */
package com.selrerix.fastadapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    public View view;

    public ItemViewHolder(View itemView) {
        super(itemView);
        view = itemView;
    }

}
