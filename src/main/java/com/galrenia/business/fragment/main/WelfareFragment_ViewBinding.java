/*
 * Connects WelfareFragment's annotated fields and its onViewClicked handler to views in the
 * inflated layout. The constructor looks up each id in source and stores the view into the
 * fragment's field. It also gives six views a debounced click listener that forwards to
 * onViewClicked. unbind reverses this by nulling the fragment's view fields and removing the
 * listeners, and it may run only once per binding.
 */
package com.galrenia.business.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrenia.R;

/**
 * Holds the fragment only between construction and unbind, and a null target marks the binding as
 * spent.
 */
public class WelfareFragment_ViewBinding implements Unbinder {
  private WelfareFragment target;

  /**
   * The six clickable views are kept here because unbind must clear their listeners, and the four
   * tile containers have no field in the fragment.
   */
  private View rlNoCompanyView;
  private View rlNoLoginView;
  private View llWelfare1View;
  private View llWelfare2View;
  private View llWelfare3View;
  private View llWelfare4View;

  @UiThread
  public WelfareFragment_ViewBinding(final WelfareFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description if the id is missing from
    // source or the view has another type.
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_name, "field 'tvCompanyName'", TextView.class);
    target.rlCard = Utils.findRequiredViewAsType(source, R.id.rl_card, "field 'rlCard'", RelativeLayout.class);
    // rl_no_company is looked up once and serves both as the fragment field and as a click target,
    // so its description names both.
    view = Utils.findRequiredView(source, R.id.rl_no_company, "field 'rlNoCompany' and method 'onViewClicked'");
    target.rlNoCompany = Utils.castView(view, R.id.rl_no_company, "field 'rlNoCompany'", RelativeLayout.class);
    rlNoCompanyView = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted reset runs, so a quick
    // double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_no_login, "field 'rlNoLogin' and method 'onViewClicked'");
    target.rlNoLogin = Utils.castView(view, R.id.rl_no_login, "field 'rlNoLogin'", RelativeLayout.class);
    rlNoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.ivWelfare1 = Utils.findRequiredViewAsType(source, R.id.iv_welfare_1, "field 'ivWelfare1'", ImageView.class);
    target.tvWelfare1 = Utils.findRequiredViewAsType(source, R.id.tv_welfare_1, "field 'tvWelfare1'", TextView.class);
    target.ivWelfare2 = Utils.findRequiredViewAsType(source, R.id.iv_welfare_2, "field 'ivWelfare2'", ImageView.class);
    target.tvWelfare2 = Utils.findRequiredViewAsType(source, R.id.tv_welfare_2, "field 'tvWelfare2'", TextView.class);
    target.ivWelfare3 = Utils.findRequiredViewAsType(source, R.id.iv_welfare_3, "field 'ivWelfare3'", ImageView.class);
    target.tvWelfare3 = Utils.findRequiredViewAsType(source, R.id.tv_welfare_3, "field 'tvWelfare3'", TextView.class);
    target.ivWelfare4 = Utils.findRequiredViewAsType(source, R.id.iv_welfare_4, "field 'ivWelfare4'", ImageView.class);
    target.tvWelfare4 = Utils.findRequiredViewAsType(source, R.id.tv_welfare_4, "field 'tvWelfare4'", TextView.class);
    // The tile containers are bound only for clicks; the fragment reaches each tile's image and
    // text through the fields assigned above.
    view = Utils.findRequiredView(source, R.id.ll_welfare_1, "method 'onViewClicked'");
    llWelfare1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_welfare_2, "method 'onViewClicked'");
    llWelfare2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_welfare_3, "method 'onViewClicked'");
    llWelfare3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_welfare_4, "method 'onViewClicked'");
    llWelfare4View = view;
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
    WelfareFragment target = this.target;
    // A second unbind throws instead of quietly clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any field, so the binding counts as spent even if a later line
    // throws.
    this.target = null;

    target.tvCompanyName = null;
    target.rlCard = null;
    target.rlNoCompany = null;
    target.rlNoLogin = null;
    target.recyclerView = null;
    target.ivWelfare1 = null;
    target.tvWelfare1 = null;
    target.ivWelfare2 = null;
    target.tvWelfare2 = null;
    target.ivWelfare3 = null;
    target.tvWelfare3 = null;
    target.ivWelfare4 = null;
    target.tvWelfare4 = null;

    // Listeners are removed before the references are dropped, so a view that outlives the binding
    // no longer calls into the fragment.
    rlNoCompanyView.setOnClickListener(null);
    rlNoCompanyView = null;
    rlNoLoginView.setOnClickListener(null);
    rlNoLoginView = null;
    llWelfare1View.setOnClickListener(null);
    llWelfare1View = null;
    llWelfare2View.setOnClickListener(null);
    llWelfare2View = null;
    llWelfare3View.setOnClickListener(null);
    llWelfare3View = null;
    llWelfare4View.setOnClickListener(null);
    llWelfare4View = null;
  }
}
