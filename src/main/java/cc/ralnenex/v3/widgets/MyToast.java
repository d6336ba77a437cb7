/*
 * Shows custom-layout toasts in two styles: a plain text layout, and an icon layout centered on
 * screen, each in a short or long duration. Four methods share one static toast, so each call puts
 * its new view and duration on that one toast before showing it. The Sync variant instead builds a
 * fresh toast from the caller's context on every call.
 */
package cc.ralnenex.v3.widgets;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cc.ralnenex.mobile.R;

public class MyToast {
  /**
   * One toast is shared by the four non-Sync methods. The first caller's application context creates it, and
   * later calls reuse it with a new view and duration. The views are inflated from the application
   * context too, so the shared toast holds no activity.
   */
  private static Toast toast;

  /**
   * Inflates the plain text layout and shows it short. No gravity is set here, so a gravity left
   * on the shared toast by an earlier centered call still applies.
   */
  public static void initIconSuccessToast(Context ctx, String text) {
    View view = LayoutInflater.from(ctx.getApplicationContext()).inflate(R.layout.toast_layout, null);
    TextView textView = view.findViewById(cc.ralnenex.mobile.R.id.message);
    textView.setText(text);

    if (toast == null) {
      toast = new Toast(ctx.getApplicationContext());
    }
    toast.setDuration(Toast.LENGTH_SHORT);
    toast.setView(view);
    toast.show();
  }
  /**
   * Same as the short text toast but with LENGTH_LONG, and it inherits any gravity set earlier on
   * the shared toast in the same way.
   */
  public static void initIconSuccessToastLong(Context ctx, String text) {
    View view = LayoutInflater.from(ctx.getApplicationContext()).inflate(R.layout.toast_layout, null);
    TextView textView = view.findViewById(cc.ralnenex.mobile.R.id.message);
    textView.setText(text);

    if (toast == null) {
      toast = new Toast(ctx.getApplicationContext());
    }
    toast.setDuration(Toast.LENGTH_LONG);
    toast.setView(view);
    toast.show();
  }
  public static void initIconSuccessToast(Context ctx, String text,int icon) {
    View view = LayoutInflater.from(ctx.getApplicationContext()).inflate(R.layout.stop_watch_toast_layout, null);
    TextView textView = view.findViewById(cc.ralnenex.mobile.R.id.message);
    // The icon resource id goes in the left drawable slot, and 0 in the other three slots means no
    // drawable there; an icon of 0 also shows none.
    textView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
    textView.setText(text);

    if (toast == null) {
      toast = new Toast(ctx.getApplicationContext());
    }
    toast.setDuration(Toast.LENGTH_SHORT);
    // Centers with zero offsets. This gravity stays on the shared toast, so later plain-text calls
    // are centered too.
    toast.setGravity(Gravity.CENTER,0,0);
    toast.setView(view);
    toast.show();
  }
  public static void initIconSuccessToastLong(Context ctx, String text,int icon) {
    View view = LayoutInflater.from(ctx.getApplicationContext()).inflate(R.layout.stop_watch_toast_layout, null);
    TextView textView = view.findViewById(cc.ralnenex.mobile.R.id.message);
    textView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
    textView.setText(text);

    if (toast == null) {
      toast = new Toast(ctx.getApplicationContext());
    }
    toast.setDuration(Toast.LENGTH_LONG);
    toast.setGravity(Gravity.CENTER,0,0);
    toast.setView(view);
    toast.show();
  }
  /**
   * Unlike the other four, this inflates from and builds the toast on the given context without
   * the shared instance. Overlapping calls therefore each get their own toast instead of rewriting
   * one.
   */
  public static void initIconSuccessToastSync(Context ctx, String text,int icon) {
    View view = LayoutInflater.from(ctx).inflate(R.layout.stop_watch_toast_layout, null);
    TextView textView = view.findViewById(cc.ralnenex.mobile.R.id.message);
    textView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
    textView.setText(text);

    Toast toast = new Toast(ctx);
    toast.setDuration(Toast.LENGTH_SHORT);
    toast.setGravity(Gravity.CENTER,0,0);
    toast.setView(view);
    toast.show();
  }
}
