package com.selrerix.fastadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Holder of an adapter's footer view. */
public class VHFooter extends RecyclerView.ViewHolder {
    public VHFooter(View itemView) {
        super(itemView);
    }
}
