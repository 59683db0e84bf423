/*
 * Looks up the title and the four form fields under a root view and assigns them to
 * RecruitmentActivity. It then gives the back and submit views debouncing listeners that forward
 * the clicked view to onViewClicked, which switches on its id. unbind reverses both steps once and
 * throws on a second call.
 */
package com.galrenia.business.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrenia.R;

/**
 * Binds RecruitmentActivity's title and form fields, and routes the back and submit clicks to
 * onViewClicked.
 */
public class RecruitmentActivity_ViewBinding implements Unbinder {
  private RecruitmentActivity target;

  /**
   * Back and submit have no fields in the activity, so these references exist only to detach their
   * listeners in unbind.
   */
  private View mainBackView;

  private View tvSubmitView;

  @UiThread
  public RecruitmentActivity_ViewBinding(RecruitmentActivity target) {
    // The decor view is the root, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecruitmentActivity_ViewBinding(final RecruitmentActivity target, View source) {
    // Each required lookup throws with its quoted description on a missing id or wrong type.
    // Fields are assigned in order, so a failure leaves the later ones unset.
    this.target = target;

    View view;
    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", TextView.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.etContactName = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'etContactName'", EditText.class);
    target.etContactPhone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'etContactPhone'", EditText.class);
    target.etCompanyAddress = Utils.findRequiredViewAsType(source, R.id.et_company_address, "field 'etCompanyAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.main_back, "method 'onViewClicked'");
    mainBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwarding the clicked view lets one handler serve both buttons.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmitView = view;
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
    RecruitmentActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTitle = null;
    target.etCompanyName = null;
    target.etContactName = null;
    target.etContactPhone = null;
    target.etCompanyAddress = null;

    // Removing the listeners drops their captured reference to the activity.
    mainBackView.setOnClickListener(null);
    mainBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
