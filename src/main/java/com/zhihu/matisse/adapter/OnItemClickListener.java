/*
 * Callback that receives the tapped view and its adapter position.
 */
package com.zhihu.matisse.adapter;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
