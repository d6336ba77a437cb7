/*
 * ViewHolder that also keeps the inflated item view in its own public field.
 */
package com.selrerix.fastadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VHItem extends RecyclerView.ViewHolder {
    public  View itemView;
    public VHItem(View itemView) {
        super(itemView);
        this.itemView =itemView;
    }
}
