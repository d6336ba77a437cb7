/*
 * Supplies a ready header view for a list position and drops cached headers.
 */
package com.selrerix.fastadapter.stickhead;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface HeaderProvider {
    View getHeader(RecyclerView parent, int position);
    void invalidate();
}
