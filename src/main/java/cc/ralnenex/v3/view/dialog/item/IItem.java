/*
 * Contract for one sheet entry: build its view and handle its tap.
 */
package cc.ralnenex.v3.view.dialog.item;

import android.view.View;

public interface IItem {
    public View bindView(int position, View parent);

    public void onClick(int position, View view);
}
