/*
 * Drops clicks that Utils.isFastDoubleClick flags as too fast; implementers handle the remaining
 * clicks in betterOnClick.
 */
package cc.ralnenex.utils;

import android.view.View;

// 防止重复点击
public interface BetterOnClickListener extends View.OnClickListener {

    @Override
    default void onClick(View v) {
        if (Utils.isFastDoubleClick()) {
            return;
        }
        betterOnClick(v);
    }

    void betterOnClick(View v);
}
