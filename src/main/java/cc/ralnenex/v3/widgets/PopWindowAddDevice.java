/*
 * A two-item dropdown menu shown under an anchor view. The constructor inflates the menu layout
 * and wires both items. Tapping either item closes the popup and then passes the tapped view to
 * the listener set by setMenuListener: the first item goes to onMenu1Click and the second to
 * onMenu2Click.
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

public class PopWindowAddDevice extends PopupWindow {
  private DialogOnClickListener listener;

  public PopWindowAddDevice(Context ctx) {
    LayoutInflater mLayoutInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View popupView = mLayoutInflater.inflate(R.layout.popupwindow_add_device, null);

    setContentView(popupView);
    setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    setFocusable(true);
    setOutsideTouchable(true);
    update();
    // A background drawable, here transparent, lets the outside-touch setting above dismiss the
    // popup on platform versions that need a background for it.
    ColorDrawable dw = new ColorDrawable(ContextCompat.getColor(ctx, R.color.transparent));
    setBackgroundDrawable(dw);

    popupView.findViewById(R.id.pop_add_device_tv).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Dismissing before the callback means the menu is already closed when the listener runs;
        // with no listener set, the tap only closes it.
        dismiss();
        if (listener != null) {
          listener.onMenu1Click(v);
        }
      }
    });
    popupView.findViewById(R.id.pop_add_device_scan_tv).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
        if (listener != null) {
          listener.onMenu2Click(v);
        }
      }
    });
  }

  public void showPopupWindow(View anchorView) {
    // Acts as a toggle: a call made while the popup is open closes it instead of showing it again.
    if (!this.isShowing()) {
      this.showAsDropDown(anchorView, 0, 0);
    }
    else {
      this.dismiss();
    }
  }

  public void setMenuListener(DialogOnClickListener listener) {
    this.listener = listener;
  }

  public interface DialogOnClickListener {
    public void onMenu1Click(View view);

    public void onMenu2Click(View view);

  }
}
