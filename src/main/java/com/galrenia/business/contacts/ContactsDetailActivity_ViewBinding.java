/*
 * Connects ContactsDetailActivity to its layout. The constructor fills the title and the seven
 * detail text views and routes back clicks to onViewClicked through a debouncing listener; unbind
 * reverses that. A second unbind throws, because target is already cleared.
 */
package com.galrenia.business.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrenia.R;

public class ContactsDetailActivity_ViewBinding implements Unbinder {
  private ContactsDetailActivity target;

  private View mainBackView;

  @UiThread
  public ContactsDetailActivity_ViewBinding(ContactsDetailActivity target) {
    // Uses the decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactsDetailActivity_ViewBinding(final ContactsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, when the id is absent or the view has another type.
    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_back, "method 'onViewClicked'");
    mainBackView = view;
    // Repeat clicks are ignored until a re-enable step posted on the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTitle = null;
    target.tvName = null;
    target.tvCompany = null;
    target.tvDepartment = null;
    target.tvPost = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.tvBirthday = null;

    // Removes the listener so the view no longer reaches the activity after unbind.
    mainBackView.setOnClickListener(null);
    mainBackView = null;
  }
}
