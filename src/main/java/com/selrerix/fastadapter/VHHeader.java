package com.selrerix.fastadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Holder of an adapter's header view. */
public class VHHeader extends RecyclerView.ViewHolder {
    public VHHeader(View itemView) {
        super(itemView);
    }
}
