/*
 * Binds HomeFragment's header, business-card area, two recycler lists and entry tiles to its
 * fields, and wires twelve clickable views to the fragment's one onViewClicked handler. The
 * constructor looks up each view in the given root, keeps every click view in its own field and
 * attaches a debouncing listener. unbind clears the fragment's twelve view fields, then detaches
 * each kept listener. All twelve taps reach the same handler, which must dispatch on the tapped
 * view's id.
 */
package com.galrenia.business.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrenia.R;

/**
 * Connects the views and click handlers of fragment_home to HomeFragment. The click views' ids are
 * pinned in res/values/public.xml to the numbers that name their fields here.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a repeated unbind is detected.
   */
  private HomeFragment target;
  /**
   * Each of these twelve fields keeps one click view so unbind can remove its listener; nothing
   * else here reads them.
   */
  private View view2131755389;
  private View view2131755393;
  private View view2131755396;
  private View view2131755399;
  private View view2131755402;
  private View view2131755403;
  private View view2131755404;
  private View view2131755405;
  private View view2131755406;
  private View view2131755407;
  private View view2131755408;
  private View view2131755409;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.ivCompanyLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivCompanyLogo'", SimpleDraweeView.class);
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    // The no-login card is both a bound field and a click target, so it is found once as a plain
    // View, cast for the field, and the same view is reused for the listener.
    view = Utils.findRequiredView(source, R.id.rl_no_login, "field 'rlCardNoLogin' and method 'onViewClicked'");
    target.rlCardNoLogin = Utils.castView(view, R.id.rl_no_login, "field 'rlCardNoLogin'", RelativeLayout.class);
    view2131755393 = view;
    // The listener class captures target, which is why target is final and why unbind must detach
    // it; otherwise the view would keep the fragment reachable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_card_empty, "field 'rlCardEmpty' and method 'onViewClicked'");
    target.rlCardEmpty = Utils.castView(view, R.id.rl_card_empty, "field 'rlCardEmpty'", RelativeLayout.class);
    view2131755396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The filled card and its text fields are display-only; no listener is attached to them.
    target.rlCard = Utils.findRequiredViewAsType(source, R.id.rl_card, "field 'rlCard'", RelativeLayout.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvPostName = Utils.findRequiredViewAsType(source, R.id.tv_post_name, "field 'tvPostName'", TextView.class);
    target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'tvCompanyAddress'", TextView.class);
    target.tvCompanyPhone = Utils.findRequiredViewAsType(source, R.id.tv_company_phone, "field 'tvCompanyPhone'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    // Both recycler lists are only looked up here; this class sets no adapter or layout manager on
    // either.
    target.recyclerAdvChoiceness = Utils.findRequiredViewAsType(source, R.id.recycler_adv_choiceness, "field 'recyclerAdvChoiceness'", RecyclerView.class);
    target.recyclerAdvPic = Utils.findRequiredViewAsType(source, R.id.recycler_adv_pic, "field 'recyclerAdvPic'", RecyclerView.class);
    // The message and share icons have no fragment field; the view kept here is the binding's only
    // reference to them.
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onViewClicked'");
    view2131755389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    view2131755399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The eight entry tiles follow the same pattern. A new tile needs a lookup, a kept view field,
    // a listener here and a matching detach in unbind.
    view = Utils.findRequiredView(source, R.id.ll_main_1, "method 'onViewClicked'");
    view2131755402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main_2, "method 'onViewClicked'");
    view2131755403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main_3, "method 'onViewClicked'");
    view2131755404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main_4, "method 'onViewClicked'");
    view2131755405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main_5, "method 'onViewClicked'");
    view2131755406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main_6, "method 'onViewClicked'");
    view2131755407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main_7, "method 'onViewClicked'");
    view2131755408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main_8, "method 'onViewClicked'");
    view2131755409 = view;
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
    HomeFragment target = this.target;
    // A second unbind throws here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before listeners, but the order is free, since neither step reads what
    // the other clears.
    target.ivCompanyLogo = null;
    target.tvMainTitle = null;
    target.rlCardNoLogin = null;
    target.rlCardEmpty = null;
    target.rlCard = null;
    target.tvUserName = null;
    target.tvPostName = null;
    target.tvCompanyAddress = null;
    target.tvCompanyPhone = null;
    target.tvCompanyName = null;
    target.recyclerAdvChoiceness = null;
    target.recyclerAdvPic = null;

    // Every kept click view is detached and dropped. A view left out here would keep its listener,
    // and through it the fragment.
    view2131755389.setOnClickListener(null);
    view2131755389 = null;
    view2131755393.setOnClickListener(null);
    view2131755393 = null;
    view2131755396.setOnClickListener(null);
    view2131755396 = null;
    view2131755399.setOnClickListener(null);
    view2131755399 = null;
    view2131755402.setOnClickListener(null);
    view2131755402 = null;
    view2131755403.setOnClickListener(null);
    view2131755403 = null;
    view2131755404.setOnClickListener(null);
    view2131755404 = null;
    view2131755405.setOnClickListener(null);
    view2131755405 = null;
    view2131755406.setOnClickListener(null);
    view2131755406 = null;
    view2131755407.setOnClickListener(null);
    view2131755407 = null;
    view2131755408.setOnClickListener(null);
    view2131755408 = null;
    view2131755409.setOnClickListener(null);
    view2131755409 = null;
  }
}
