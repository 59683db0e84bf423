/*
 * Connects ConfirmOrderActivity's view fields and click handling to a root view and later releases
 * them. The constructor finds each required view by id, assigns it to the activity field, and for
 * the six clickable ids installs a DebouncingOnClickListener that forwards to onViewClicked. Those
 * clickable views are also kept in the view7f… fields so that unbind can detach their listeners
 * and clear the activity fields in a single pass.
 */
package com.galrenia.business.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrenia.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * A non-null target marks the bindings as live; unbind nulls it.
   */
  private ConfirmOrderActivity target;

  /**
   * The six view fields hold the clickable views only so unbind can remove their listeners later.
   */
  private View view7f1000b6;

  private View view7f1000cc;

  private View view7f1000c7;

  private View view7f1000ba;

  private View view7f1000ca;

  private View view7f1000c0;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // attached, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    // tv_to_pay is both a field and a click target, so it is looked up once, cast to TextView, and
    // also kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_to_pay, "field 'tvToPay' and method 'onViewClicked'");
    target.tvToPay = Utils.castView(view, R.id.tv_to_pay, "field 'tvToPay'", TextView.class);
    view7f1000c0 = view;
    // The debouncing listener filters rapid repeated clicks before forwarding the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivGiftIcon = Utils.findRequiredViewAsType(source, R.id.iv_gift_icon, "field 'ivGiftIcon'", SimpleDraweeView.class);
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", TextView.class);
    target.tvActivityMode = Utils.findRequiredViewAsType(source, R.id.tv_activity_mode, "field 'tvActivityMode'", TextView.class);
    target.tvPriceOld = Utils.findRequiredViewAsType(source, R.id.tv_price_old, "field 'tvPriceOld'", TextView.class);
    target.tvPriceNew = Utils.findRequiredViewAsType(source, R.id.tv_price_new, "field 'tvPriceNew'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvGetWay = Utils.findRequiredViewAsType(source, R.id.tv_get_way, "field 'tvGetWay'", TextView.class);
    // These five views have no field in the activity; they are bound only as click targets routed
    // to onViewClicked.
    view = Utils.findRequiredView(source, R.id.main_back, "method 'onViewClicked'");
    view7f1000b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sub, "method 'onViewClicked'");
    view7f1000c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    view7f1000ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon_enable, "method 'onViewClicked'");
    view7f1000ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_get_way, "method 'onViewClicked'");
    view7f1000cc = view;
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
    ConfirmOrderActivity target = this.target;
    // A second unbind throws IllegalStateException because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTitle = null;
    target.tvOrderMoney = null;
    target.tvToPay = null;
    target.ivGiftIcon = null;
    target.tvGiftName = null;
    target.tvActivityMode = null;
    target.tvPriceOld = null;
    target.tvPriceNew = null;
    target.tvCount = null;
    target.tvMoney = null;
    target.tvCoupon = null;
    target.tvGetWay = null;

    // Clearing each listener drops its reference to the activity, and the view fields are then
    // nulled.
    view7f1000c0.setOnClickListener(null);
    view7f1000c0 = null;
    view7f1000b6.setOnClickListener(null);
    view7f1000b6 = null;
    view7f1000c7.setOnClickListener(null);
    view7f1000c7 = null;
    view7f1000ba.setOnClickListener(null);
    view7f1000ba = null;
    view7f1000ca.setOnClickListener(null);
    view7f1000ca = null;
    view7f1000cc.setOnClickListener(null);
    view7f1000cc = null;
  }
}
