/*
 * A one-button message dialog with a title icon, a title, a description and a text view used as
 * the button. init runs from onCreate on the first show or create, so setters called earlier find
 * null views and do nothing. showTitleIcon makes the icon visible, with an optional new image. The
 * button passes itself and the dialog to the listener, which chooses whether to dismiss.
 */
package cc.ralnenex.v3.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.mobile.R;

public class SingleCommonT2Dialog extends Dialog {
  private Context ctx;
  private ImageView titleIcon;
  private TextView title;
  private TextView descri;
  private DialogOnClickListener listener;
  /**
   * The result of findViewById is cast to TextView, so the view with the button id must be a
   * TextView or a subclass of it.
   */
  private TextView button2;


  public SingleCommonT2Dialog(Context ctx) {
    super(ctx);
    this.ctx = ctx;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    init();
  }

  private void init() {
    // Must come before setContentView, since requesting a window feature after content is set
    // throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.sigle_common_dialog_t2);
    titleIcon = findViewById(R.id.title_icon_iv);
    title = findViewById(R.id.app_dialog_title);
    descri = findViewById(R.id.app_dialog_descri);
    button2 = findViewById(R.id.app_dialog_button2);

    button2.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        if (listener != null) {
          // The handler reads the listener when tapped, so a listener set after show still gets
          // clicks; with none set, a tap does nothing.
          listener.onSubmitClick(button2, SingleCommonT2Dialog.this);
        }

      }
    });

    this.setCanceledOnTouchOutside(false);
    // Back press and outside touch are both ignored, so the dialog stays until something calls
    // dismiss, for example the button listener.
    this.setCancelable(false);

    Window mWindow = getWindow();
    WindowManager.LayoutParams lp = mWindow.getAttributes();
    mWindow.setGravity(Gravity.CENTER);//居中
    mWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));//去掉背后的半透明颜色块
    // Example: a 720-pixel-wide screen gives (int)(720 * 0.85) = 612 pixels of width; the height
    // is left unchanged.
    int width = (int) (ctx.getResources().getDisplayMetrics().widthPixels * 0.85);
    lp.width = width;
    mWindow.setAttributes(lp);
  }

  public void setDialogTitle(String text) {
    if (title != null) {
      // Null or empty text hides the title; other text is set without changing visibility.
      if (TextUtils.isEmpty(text)) {
        title.setVisibility(View.GONE);
      }
      else {
        title.setText(text);
      }
    }
  }

  public void setDialogTitle(int textid) {
    if (title != null) {
      // Always sets the resolved string and never hides the view; an unknown id makes getString
      // throw.
      title.setText(ctx.getResources().getString(textid));
    }
  }

  public void setDialogDesc(String text) {
    if (descri != null) {
      if (TextUtils.isEmpty(text)) {
        descri.setVisibility(View.GONE);
      }
      else {
        descri.setText(text);
      }
    }
  }

  public void setDialogDesc(int textid) {
    if (descri != null) {
      descri.setText(ctx.getResources().getString(textid));
    }
  }

  public void setButtonText(String text) {
    if (button2 != null) {
      button2.setText(text);
    }
  }

  public void setButtonText(int textid) {
    if (button2 != null) {
      button2.setText(ctx.getResources().getString(textid));
    }
  }

  public void setButtonClickListener(DialogOnClickListener listener) {
    this.listener = listener;
  }


  /**
   * Makes the icon visible with the image it already has. Before onCreate runs, the icon view is
   * null and nothing happens.
   */
  public void showTitleIcon() {
    if (titleIcon != null) {
      titleIcon.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Replaces the image with the given drawable resource, then shows the icon.
   */
  public void showTitleIcon(int res) {
    if (titleIcon != null) {
      titleIcon.setImageResource(res);
      titleIcon.setVisibility(View.VISIBLE);
    }
  }

  public interface DialogOnClickListener {
    public void onSubmitClick(View view, Dialog dialog);

  }
}
