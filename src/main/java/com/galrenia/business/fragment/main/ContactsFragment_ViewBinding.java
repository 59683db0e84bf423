/*
 * Binds the three views of ContactsFragment by id. The constructor looks up each view in the
 * inflated root and stores it in the target's field, failing if an id is missing or of the wrong
 * type, and unbind later clears those fields.
 */
package com.galrenia.business.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrenia.R;

public class ContactsFragment_ViewBinding implements Unbinder {
  private ContactsFragment target;

  @UiThread
  public ContactsFragment_ViewBinding(ContactsFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvAddContact = Utils.findRequiredViewAsType(source, R.id.tv_add_contact, "field 'tvAddContact'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsFragment target = this.target;
    // A second unbind call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.tvAddContact = null;
  }
}
