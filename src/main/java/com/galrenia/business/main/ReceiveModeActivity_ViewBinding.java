/*
 * Connects ReceiveModeActivity's views to its fields and sends clicks on the store row, mail row,
 * save-address text, back button and confirm button to one onViewClicked(View) method, which must
 * tell them apart by the clicked view's id. The constructor does every lookup against a root view,
 * and unbind later undoes them. The five clickable views are held in their own fields so unbind
 * can remove their listeners. This includes back and confirm, which the activity has no field for.
 * unbind works once per binding.
 */
package com.galrenia.business.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrenia.R;

public class ReceiveModeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private ReceiveModeActivity target;

  /**
   * Clickable views are kept here only so unbind can detach their listeners.
   */
  private View viewLlStore;

  private View viewLlMail;

  private View viewTvSaveAddress;

  private View viewMainBack;

  private View viewTvConfirm;

  @UiThread
  public ReceiveModeActivity_ViewBinding(ReceiveModeActivity target) {
    // Roots every lookup at the window's decor view, so the activity's layout must already be set
    // or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiveModeActivity_ViewBinding(final ReceiveModeActivity target, View source) {
    this.target = target;

    View view;
    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", TextView.class);
    // ll_store is both a field and a click target, so it is found once as a plain View and then
    // cast, not looked up twice.
    view = Utils.findRequiredView(source, R.id.ll_store, "field 'llStore' and method 'onViewClicked'");
    target.llStore = Utils.castView(view, R.id.ll_store, "field 'llStore'", LinearLayout.class);
    viewLlStore = view;
    // The clicked view is passed through unchanged. The debouncing base drops a second click that
    // arrives before the first one has been processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivStoreChecked = Utils.findRequiredViewAsType(source, R.id.iv_store_checked, "field 'ivStoreChecked'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_mail, "field 'llMail' and method 'onViewClicked'");
    target.llMail = Utils.castView(view, R.id.ll_mail, "field 'llMail'", LinearLayout.class);
    viewLlMail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivMailChecked = Utils.findRequiredViewAsType(source, R.id.iv_mail_checked, "field 'ivMailChecked'", ImageView.class);
    target.llMailInfo = Utils.findRequiredViewAsType(source, R.id.ll_mail_info, "field 'llMailInfo'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save_address, "field 'tvSaveAddress' and method 'onViewClicked'");
    target.tvSaveAddress = Utils.castView(view, R.id.tv_save_address, "field 'tvSaveAddress'", TextView.class);
    viewTvSaveAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // main_back has no field in the activity, only a handler, so this view reference is the only
    // one kept.
    view = Utils.findRequiredView(source, R.id.main_back, "method 'onViewClicked'");
    viewMainBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    viewTvConfirm = view;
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
    ReceiveModeActivity target = this.target;
    // Clearing target right after the check makes any repeat call throw instead of running the
    // clean-up twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTitle = null;
    target.llStore = null;
    target.ivStoreChecked = null;
    target.llMail = null;
    target.ivMailChecked = null;
    target.llMailInfo = null;
    target.etName = null;
    target.etPhone = null;
    target.etAddress = null;
    target.tvSaveAddress = null;
    target.recycler = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // keeping it reachable.
    viewLlStore.setOnClickListener(null);
    viewLlStore = null;
    viewLlMail.setOnClickListener(null);
    viewLlMail = null;
    viewTvSaveAddress.setOnClickListener(null);
    viewTvSaveAddress = null;
    viewMainBack.setOnClickListener(null);
    viewMainBack = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
