/*
 * RecyclerView whose setAdapter falls back to a vertical AutoLayoutManager when no layout manager
 * is set, and whose setHLinearLayout swaps in a horizontal one.
 */
package com.selrerix.fastadapter;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;

public class FastRecyclerView extends RecyclerView {
    public FastRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Only fills a missing manager, so one set earlier, including by setHLinearLayout, is
        // kept.
        if(getLayoutManager()==null){
            setLayoutManager(new AutoLayoutManager(getContext()));
        }

        setHasFixedSize(true);
        super.setAdapter(adapter);
    }

    public void setHLinearLayout(boolean wrap) {
        LinearLayoutManager manager = new AutoLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(manager);
    }
}
