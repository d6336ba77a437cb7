/*
 * Holder for the footer view that the adapters place after their data rows.
 */
package com.selrerix.fastadapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class FooterViewHolder extends RecyclerView.ViewHolder {
    public FooterViewHolder(View itemView) {
        super(itemView);
    }
}
