/*
 * Connects X5WebActivity's title text, its Tencent X5 WebView and a second text view to the
 * activity's fields. Debounced clicks on main_back go to onViewClicked. main_back is found but
 * never stored in an activity field. unbind clears the three fields and the listener, and a second
 * call throws.
 */
package com.galrenia.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.galrenia.R;

public class X5WebActivity_ViewBinding implements Unbinder {
  private X5WebActivity target;

  /**
   * The only reference to the back view, which unbind uses to detach its listener.
   */
  private View view2131755190;

  @UiThread
  public X5WebActivity_ViewBinding(X5WebActivity target) {
    // Uses the decor view so the lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public X5WebActivity_ViewBinding(final X5WebActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, so the layout must
    // provide all of these ids.
    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_back, "method 'onViewClicked'");
    view2131755190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    X5WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTitle = null;
    target.webview = null;
    target.textView = null;

    view2131755190.setOnClickListener(null);
    view2131755190 = null;
  }
}
