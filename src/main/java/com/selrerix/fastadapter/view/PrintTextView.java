/*
 * A FastRecyclerView subclass whose protected constructor passes null for both arguments of the
 * superclass constructor.
 */
package com.selrerix.fastadapter.view;

import com.selrerix.fastadapter.FastRecyclerView;

public class PrintTextView extends FastRecyclerView {

    public void setShowTime(boolean showTime) {
    }

    public void setTextSize(int textSize) {
    }

    protected PrintTextView() {
        super(null, null);
    }
}
