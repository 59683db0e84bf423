/*
 * Connects MainActivity's layout to its fields. The constructor finds the pager, tab indicator,
 * card banner and image, and throws if any is missing or of the wrong type. Clicks on the banner
 * and the image go through debouncing listeners to the shared onClick(View), which tells them
 * apart by id. The one-argument constructor uses the activity's decor view as the root. unbind
 * nulls the four fields and detaches both listeners, and throws if called twice.
 */
package com.galrenia.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrenia.R;
import com.galrenia.widget.TabPageIndicator;
import com.galrenia.widget.ViewPagerCompat;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * These two views are kept so unbind removes listeners from exactly the views it set them on.
   */
  private View view2131755271;

  private View view2131755272;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'mViewPage'", ViewPagerCompat.class);
    target.mTabIndicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'mTabIndicator'", TabPageIndicator.class);
    // The description string becomes part of the exception message if the lookup fails.
    view = Utils.findRequiredView(source, R.id.rl_card, "field 'rlCard' and method 'onClick'");
    target.rlCard = Utils.castView(view, R.id.rl_card, "field 'rlCard'", RelativeLayout.class);
    view2131755271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'onClick'");
    target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", ImageView.class);
    view2131755272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the null check instead of touching
    // fields again.
    this.target = null;

    target.mViewPage = null;
    target.mTabIndicator = null;
    target.rlCard = null;
    target.imageView = null;

    view2131755271.setOnClickListener(null);
    view2131755271 = null;
    view2131755272.setOnClickListener(null);
    view2131755272 = null;
  }
}
