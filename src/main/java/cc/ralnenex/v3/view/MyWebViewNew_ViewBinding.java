/*
 * Butter Knife binding that fills MyWebViewNew's web view and progress bar fields from the
 * activity's decor view and clears them again on unbind.
 */
package cc.ralnenex.v3.view;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.MyBaseActivity_ViewBinding;

import com.tencent.smtt.sdk.WebView;

public class MyWebViewNew_ViewBinding extends MyBaseActivity_ViewBinding {
  private MyWebViewNew target;

  public MyWebViewNew_ViewBinding(MyWebViewNew target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyWebViewNew_ViewBinding(MyWebViewNew target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress_pb, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MyWebViewNew target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.progressBar = null;

    super.unbind();
  }
}
