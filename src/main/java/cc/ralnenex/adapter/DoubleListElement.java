/*
 * Lets each list element supply its own layout id, clickability and row view.
 */
package cc.ralnenex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public interface DoubleListElement {

    public int getLayoutId();
    public boolean isClickable();
    public View getViewForListElement(LayoutInflater layoutInflater, Context context, View view);
}
