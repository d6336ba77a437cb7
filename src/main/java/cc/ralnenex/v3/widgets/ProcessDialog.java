/*
 * A loading dialog with an optional tip line. The constructor inflates the loading layout, keeps
 * the tip text view, and sets up a dimmed window sized to its content. setTipTxt shows the tip for
 * non-empty text or a nonzero string resource and hides it otherwise.
 */
package cc.ralnenex.v3.widgets;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cc.ralnenex.mobile.R;

public class ProcessDialog extends Dialog {
  private TextView loading_tip_tv;

  public ProcessDialog(Context ctx) {
    super(ctx);
    this.getContext().setTheme(android.R.style.Theme_InputMethod);

    View view = LayoutInflater.from(ctx).inflate(R.layout.layout_dialog_loading, null);
    loading_tip_tv = view.findViewById(R.id.loading_tip_tv);
    setContentView(view);

    Window window = this.getWindow();
    WindowManager.LayoutParams wl = window.getAttributes();
    // Assigning flags replaces every existing window flag with FLAG_DIM_BEHIND alone. A dimAmount
    // of 0.5 darkens the screen behind the dialog by half.
    wl.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
    wl.dimAmount = 0.5f;
    window.setAttributes(wl);
    window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  public void setTipTxt(String txt) {
    // Null and empty text both hide the line, and the text is cleared as well so no old tip stays
    // on the hidden view.
    if (!TextUtils.isEmpty(txt)) {
      loading_tip_tv.setVisibility(View.VISIBLE);
      loading_tip_tv.setText(txt);
    }
    else {
      loading_tip_tv.setText("");
      loading_tip_tv.setVisibility(View.GONE);
    }
  }

  public void setTipTxt(int res) {
    // A resource id of 0 counts as no tip, the same as the empty-string case.
    if (res != 0) {
      loading_tip_tv.setVisibility(View.VISIBLE);
      loading_tip_tv.setText(res);
    }
    else {
      loading_tip_tv.setText("");
      loading_tip_tv.setVisibility(View.GONE);
    }
  }
}
