/*
 * ButterKnife binding for ProductDetailTestActivity: the constructor fills its mWebView field from
 * the layout, and unbind() sets the field back to null.
 */
package com.torlerio.factory.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import com.torlerio.factory.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;
/**
 * ButterKnife binding of ProductDetailTestActivity: its @BindView fields and @OnClick handlers.
 */
public class ProductDetailTestActivity_ViewBinding implements Unbinder {
  private ProductDetailTestActivity target;


  @UiThread
  public ProductDetailTestActivity_ViewBinding(ProductDetailTestActivity target) {
    // Searches from the window's decor view, so the web view is found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailTestActivity_ViewBinding(final ProductDetailTestActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if R.id.webView is missing or is not a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailTestActivity target = this.target;
    // A binding can be cleared only once; a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
