/*
 * Binds SelectClientCompanyActivity's title, company-name input and list to its fields, and sends
 * taps on the back and next views to the activity's single onViewClicked handler. The constructor
 * looks each view up and attaches the listeners. unbind undoes both steps and may run only once.
 */
package com.galrenia.business.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrenia.R;

public class SelectClientCompanyActivity_ViewBinding implements Unbinder {
  private SelectClientCompanyActivity target;

  private View mainBackView;

  private View tvNextView;

  @UiThread
  public SelectClientCompanyActivity_ViewBinding(SelectClientCompanyActivity target) {
    // Searches the window's decor view, so this must run after the activity has set its content;
    // otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectClientCompanyActivity_ViewBinding(final SelectClientCompanyActivity target, View source) {
    this.target = target;

    View view;
    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", TextView.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // Both clickable views share one handler, which must tell them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.main_back, "method 'onViewClicked'");
    mainBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectClientCompanyActivity target = this.target;
    // target is cleared first, so a second unbind fails here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTitle = null;
    target.etCompanyName = null;
    target.recycler = null;

    // Each listener's anonymous class holds target, so detaching the listeners stops these views
    // from keeping the activity reachable.
    mainBackView.setOnClickListener(null);
    mainBackView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
