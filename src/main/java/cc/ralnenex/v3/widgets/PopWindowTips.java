/*
 * A focusable tips popup with a transparent background that closes on an outside touch. Its width
 * is fixed at construction to three quarters of the screen width, and its height wraps the
 * content.
 */
package cc.ralnenex.v3.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import cc.ralnenex.mobile.R;

public class PopWindowTips extends PopupWindow {
  public PopWindowTips(Context ctx) {
    LayoutInflater mLayoutInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View popupView = mLayoutInflater.inflate(R.layout.popupwindow_tips, null);

    setContentView(popupView);
    // Example: a 1080-pixel-wide screen gives (int)(1080 * 0.75) = 810 pixels; the cast drops any
    // fraction.
    int width = (int) (ctx.getResources().getDisplayMetrics().widthPixels * 0.75);
    setWidth(width);
    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    setFocusable(true);
    setOutsideTouchable(true);
    ColorDrawable dw = new ColorDrawable(ContextCompat.getColor(ctx, R.color.transparent));
    setBackgroundDrawable(dw);
  }
}
