/*
 * Abstract binding for a layout holding a single MyWebView, exposed as the final webView field
 * that the concrete subclass supplies through the constructor.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import cc.ralnenex.v3.view.MyWebView;

public abstract class WebViewBinding extends ViewDataBinding {

  protected WebViewBinding(Object bindingComponent, View root, int localFieldCount
      , MyWebView webView
  ) {
    super(bindingComponent, root, localFieldCount);
    this.webView = webView;
  }

  @NonNull
  public final MyWebView webView;
}
