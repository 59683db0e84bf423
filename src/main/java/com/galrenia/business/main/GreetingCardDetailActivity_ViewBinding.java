/*
 * Binds the greeting-card detail screen's views to fields of GreetingCardDetailActivity and routes
 * clicks on four views to its onViewClicked(View). The two-argument constructor looks up each view
 * by id under the given root, and ButterKnife's Utils throws if a required view is missing or has
 * the wrong type. The one-argument constructor uses the window's decor view as that root. The
 * clickable views are kept in fields so that unbind can detach their listeners, and unbind may run
 * only once.
 */
package com.galrenia.business.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrenia.R;

public class GreetingCardDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which marks the bindings as
   * cleared.
   */
  private GreetingCardDetailActivity target;

  /**
   * These views are held only so unbind can remove their click listeners later.
   */
  private View viewMainBack;

  private View viewRlGift;

  private View viewRlGivingTime;

  private View viewTvSend;

  @UiThread
  public GreetingCardDetailActivity_ViewBinding(GreetingCardDetailActivity target) {
    // The decor view contains the activity's whole layout, so the content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GreetingCardDetailActivity_ViewBinding(final GreetingCardDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", TextView.class);
    target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", SimpleDraweeView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvRecipient = Utils.findRequiredViewAsType(source, R.id.tv_recipient, "field 'tvRecipient'", TextView.class);
    target.tvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'tvGift'", TextView.class);
    target.tvGivingTime = Utils.findRequiredViewAsType(source, R.id.tv_giving_time, "field 'tvGivingTime'", TextView.class);
    // All four clickable views call the same onViewClicked, which must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.main_back, "method 'onViewClicked'");
    viewMainBack = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
    // double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gift, "method 'onViewClicked'");
    viewRlGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_giving_time, "method 'onViewClicked'");
    viewRlGivingTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    viewTvSend = view;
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
    GreetingCardDetailActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTitle = null;
    target.ivCard = null;
    target.tvCardName = null;
    target.tvMessage = null;
    target.tvRecipient = null;
    target.tvGift = null;
    target.tvGivingTime = null;

    // Clearing the listeners drops the views' references to the activity held through the
    // anonymous listener classes.
    viewMainBack.setOnClickListener(null);
    viewMainBack = null;
    viewRlGift.setOnClickListener(null);
    viewRlGift = null;
    viewRlGivingTime.setOnClickListener(null);
    viewRlGivingTime = null;
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
  }
}
