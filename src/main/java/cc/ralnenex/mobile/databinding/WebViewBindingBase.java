/*
 * Abstract data-binding base for a web page layout that holds root and content layouts, a progress
 * bar, an X5WebView and an included toolbar binding, plus a protected bindable View variable with
 * no setter here.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cc.ralnenex.sdk.web.X5WebView;

public abstract class WebViewBindingBase extends ViewDataBinding {
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final ProgressBar progressBar;

  @Bindable
  protected View bindingView;

  @NonNull
  public final X5WebView webView;

  @NonNull
  public final ItemTextImageBinding includeToolbar;

  @NonNull
  public final RelativeLayout layoutContent;

  protected WebViewBindingBase(Object bindingComponent, View root, int localFieldCount,
      RelativeLayout layoutRoot, ProgressBar progressBar, X5WebView webView,
      ItemTextImageBinding includeToolbar, RelativeLayout layoutContent) {
    super(bindingComponent, root, localFieldCount);
    this.layoutRoot = layoutRoot;
    this.progressBar = progressBar;
    this.webView = webView;
    this.includeToolbar = includeToolbar;
    // This reads includeToolbar, so it must follow the assignment; registering it routes the
    // toolbar binding's rebind requests through this binding.
    setContainedBinding(this.includeToolbar);;
    this.layoutContent = layoutContent;
  }
}
