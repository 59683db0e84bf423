/*
 * Binds MineFragment's avatar, nickname, phone, emblem row, three count labels and logout label to
 * its fields, and wires seven tap targets to its onViewClicked handler. The seven ids match the
 * fragment's @OnClick list. The constructor keeps each tapped view so that unbind, after clearing
 * the eight fields, can remove its listener. unbind may run only once.
 */
package com.galrenia.business.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrenia.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;
  /**
   * These seven views are held only so unbind can detach their listeners; no other code here reads
   * them.
   */
  private View rlUserInfoView;
  private View llVoucherView;
  private View llGreetingCardView;
  private View tvMessageView;
  private View tvMyOrderView;
  private View tvMyCouponView;
  private View tvLogoutView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.llVipEmblem = Utils.findRequiredViewAsType(source, R.id.ll_vip_emblem, "field 'llVipEmblem'", LinearLayout.class);
    target.tvVoucherCount = Utils.findRequiredViewAsType(source, R.id.tv_voucher_count, "field 'tvVoucherCount'", TextView.class);
    target.tvGreetingCardCount = Utils.findRequiredViewAsType(source, R.id.tv_greeting_card_count, "field 'tvGreetingCardCount'", TextView.class);
    target.tvBankCardCount = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_count, "field 'tvBankCardCount'", TextView.class);
    // These entries have no fragment field, so the view kept here is the binding's only reference
    // to them.
    view = Utils.findRequiredView(source, R.id.rl_user_info, "method 'onViewClicked'");
    rlUserInfoView = view;
    // The debouncing listener drops a tap that arrives before it re-enables itself, so a fast
    // double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_voucher, "method 'onViewClicked'");
    llVoucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_greeting_card, "method 'onViewClicked'");
    llGreetingCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message, "method 'onViewClicked'");
    tvMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_order, "method 'onViewClicked'");
    tvMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_coupon, "method 'onViewClicked'");
    tvMyCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvLogout is both a field, whose visibility the fragment toggles, and a click target. It is
    // looked up once and cast, and the same view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    tvLogoutView = view;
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
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target goes null first, so a repeated unbind throws above instead of clearing twice.
    this.target = null;

    target.ivAvatar = null;
    target.tvNickname = null;
    target.tvPhone = null;
    target.llVipEmblem = null;
    target.tvVoucherCount = null;
    target.tvGreetingCardCount = null;
    target.tvBankCardCount = null;
    target.tvLogout = null;

    // Each listener's anonymous class holds target; detaching them stops the old views from
    // keeping the fragment alive.
    rlUserInfoView.setOnClickListener(null);
    rlUserInfoView = null;
    llVoucherView.setOnClickListener(null);
    llVoucherView = null;
    llGreetingCardView.setOnClickListener(null);
    llGreetingCardView = null;
    tvMessageView.setOnClickListener(null);
    tvMessageView = null;
    tvMyOrderView.setOnClickListener(null);
    tvMyOrderView = null;
    tvMyCouponView.setOnClickListener(null);
    tvMyCouponView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
  }
}
