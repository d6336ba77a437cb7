/*
 * Holder for the header view that the adapters place before their data rows.
 */
package com.selrerix.fastadapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
    public HeaderViewHolder(View itemView) {
        super(itemView);
    }
}
