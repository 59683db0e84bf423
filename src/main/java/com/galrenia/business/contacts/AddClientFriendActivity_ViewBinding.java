/*
 * Connects AddClientFriendActivity to its layout. The constructor fills each of the activity's
 * annotated view fields and forwards back and save clicks to onViewClicked(View); unbind undoes
 * all of that. unbind may run only once, since it clears target and throws when target is already
 * null.
 */
package com.galrenia.business.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrenia.R;

public class AddClientFriendActivity_ViewBinding implements Unbinder {
  private AddClientFriendActivity target;

  private View mainBackView;

  private View tvSaveView;

  @UiThread
  public AddClientFriendActivity_ViewBinding(AddClientFriendActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddClientFriendActivity_ViewBinding(final AddClientFriendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view has another type.
    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etDepartment = Utils.findRequiredViewAsType(source, R.id.et_department, "field 'etDepartment'", EditText.class);
    target.etPost = Utils.findRequiredViewAsType(source, R.id.et_post, "field 'etPost'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etBirthday = Utils.findRequiredViewAsType(source, R.id.et_birthday, "field 'etBirthday'", EditText.class);
    view = Utils.findRequiredView(source, R.id.main_back, "method 'onViewClicked'");
    mainBackView = view;
    // The debouncing listener ignores further clicks until a re-enable step posted on the main
    // thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on so the activity's switch can tell back from save by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    tvSaveView = view;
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
    AddClientFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTitle = null;
    target.tvCompany = null;
    target.etName = null;
    target.etPhone = null;
    target.etDepartment = null;
    target.etPost = null;
    target.etEmail = null;
    target.etBirthday = null;

    // Listeners are cleared because they hold the activity; leaving them would keep it reachable
    // from its views.
    mainBackView.setOnClickListener(null);
    mainBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
