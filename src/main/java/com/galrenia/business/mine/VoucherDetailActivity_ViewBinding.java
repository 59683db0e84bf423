/*
 * Wires the voucher detail screen's views into the activity's fields. It sends clicks on both the
 * back button and the store-info row to the activity's one onViewClicked(View) handler, which must
 * tell them apart by the view it receives. The constructor looks up every view at once, so a
 * layout missing any of these ids fails right there with an exception naming the field or method.
 * unbind undoes all of it: it nulls the injected fields, detaches both listeners, and may run only
 * once per binding.
 */
package com.galrenia.business.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrenia.R;

public class VoucherDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; once it is null, the binding counts as cleared and a second unbind throws.
   */
  private VoucherDetailActivity target;

  /**
   * Not an activity field; kept only so unbind can remove the click listener set on it.
   */
  private View mainBackView;

  /**
   * Kept for the same reason as mainBackView: the activity holds no field for this clickable row.
   */
  private View llStoreInfoView;

  @UiThread
  public VoucherDetailActivity_ViewBinding(VoucherDetailActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoucherDetailActivity_ViewBinding(final VoucherDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", TextView.class);
    target.tvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'tvCouponMoney'", TextView.class);
    target.ivCouponIcon = Utils.findRequiredViewAsType(source, R.id.iv_coupon_icon, "field 'ivCouponIcon'", SimpleDraweeView.class);
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
    target.tvCouponLimit = Utils.findRequiredViewAsType(source, R.id.tv_coupon_limit, "field 'tvCouponLimit'", TextView.class);
    target.tvCouponTime = Utils.findRequiredViewAsType(source, R.id.tv_coupon_time, "field 'tvCouponTime'", TextView.class);
    target.ivCouponCode = Utils.findRequiredViewAsType(source, R.id.iv_coupon_code, "field 'ivCouponCode'", ImageView.class);
    target.tvCouponCode = Utils.findRequiredViewAsType(source, R.id.tv_coupon_code, "field 'tvCouponCode'", TextView.class);
    target.tvCouponContent = Utils.findRequiredViewAsType(source, R.id.tv_coupon_content, "field 'tvCouponContent'", TextView.class);
    // The description string appears in the exception raised when the id is absent, naming the
    // handler that needed it.
    view = Utils.findRequiredView(source, R.id.main_back, "method 'onViewClicked'");
    mainBackView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap cannot
    // run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Shares the handler with the back button, so onViewClicked receives this row's view and must
    // branch on its id.
    view = Utils.findRequiredView(source, R.id.ll_store_info, "method 'onViewClicked'");
    llStoreInfoView = view;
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
    VoucherDetailActivity target = this.target;
    // A second call fails loudly instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTitle = null;
    target.tvCouponMoney = null;
    target.ivCouponIcon = null;
    target.tvCouponName = null;
    target.tvCouponLimit = null;
    target.tvCouponTime = null;
    target.ivCouponCode = null;
    target.tvCouponCode = null;
    target.tvCouponContent = null;

    // Detaching the listeners stops the anonymous listeners, which hold the activity, from
    // outliving it through these views.
    mainBackView.setOnClickListener(null);
    mainBackView = null;
    llStoreInfoView.setOnClickListener(null);
    llStoreInfoView = null;
  }
}
