/*
 * Binds PayResultActivity's title, order, amount texts and ad list to its fields. It also sends
 * clicks on the back and finish views to onViewClicked(View), which switches on view id. Views are
 * found by id under the given root, or under the decor view when only the activity is passed.
 * unbind nulls the fields, detaches both listeners and may run once.
 */
package com.galrenia.business.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrenia.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private PayResultActivity target;

  /**
   * Stored only so unbind can remove its listener.
   */
  private View viewMainBack;

  private View viewTvFinish;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    // Works only once the activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // Back and finish share one handler, so adding a clickable view means adding a case there.
    view = Utils.findRequiredView(source, R.id.main_back, "method 'onViewClicked'");
    viewMainBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The finish view's click decides the next screen from fromPage.
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    viewTvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResultActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTitle = null;
    target.tvOrderId = null;
    target.tvTotal = null;
    target.tvCoupon = null;
    target.tvPay = null;
    target.recycler = null;

    // Clearing listeners frees the activity from the anonymous listener references.
    viewMainBack.setOnClickListener(null);
    viewMainBack = null;
    viewTvFinish.setOnClickListener(null);
    viewTvFinish = null;
  }
}
