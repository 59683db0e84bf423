/*
 * Binds the views of a UserInfoActivity. The constructor finds each view by id under the source
 * view and stores seven of them in the activity's fields. It also gives five views a debounced
 * click listener that forwards to target.onViewClicked. The views that carry listeners are kept in
 * private fields so unbind can detach those listeners later. unbind works only once: it clears the
 * activity's fields and the listeners, then nulls target, so a second call throws
 * IllegalStateException.
 */
package com.galrenia.business.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrenia.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; null after unbind, which is how a repeated
   * unbind is detected.
   */
  private UserInfoActivity target;

  /**
   * Each of these five view fields exists only so unbind can remove the listener set on that view.
   */
  private View mainBackView;

  private View tvSaveView;

  private View tvGenderView;

  private View tvBirthdayView;

  private View tvCityView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // These four views only fill activity fields and get no listener; the description string names
    // the field in the error raised if the id is missing.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    target.etProfession = Utils.findRequiredViewAsType(source, R.id.et_profession, "field 'etProfession'", EditText.class);
    // main_back and tv_save get a listener but are not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.main_back, "method 'onViewClicked'");
    mainBackView = view;
    // The debouncing listener keeps rapid repeated taps from all reaching the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method, so the activity tells the views apart by p0's
        // id.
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
    // For these three views one lookup serves both the activity field and the listener; castView
    // checks the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_gender, "field 'tvGender' and method 'onViewClicked'");
    target.tvGender = Utils.castView(view, R.id.tv_gender, "field 'tvGender'", TextView.class);
    tvGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onViewClicked'");
    target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    tvBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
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
    UserInfoActivity target = this.target;
    // Reading target into a local first lets the null check detect a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so an exception partway through still leaves the
    // binding marked as used.
    this.target = null;

    target.ivAvatar = null;
    target.tvPhone = null;
    target.etNickname = null;
    target.etProfession = null;
    target.tvGender = null;
    target.tvBirthday = null;
    target.tvCity = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    mainBackView.setOnClickListener(null);
    mainBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvGenderView.setOnClickListener(null);
    tvGenderView = null;
    tvBirthdayView.setOnClickListener(null);
    tvBirthdayView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
  }
}
