/*
 * Connects ColleagueListActivity to its layout. The constructor fills the title and list fields
 * and sends back clicks to onViewClicked through a debouncing listener. unbind nulls them again
 * and throws if it is called a second time.
 */
package com.galrenia.business.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrenia.R;

public class ColleagueListActivity_ViewBinding implements Unbinder {
  private ColleagueListActivity target;

  private View mainBackView;

  @UiThread
  public ColleagueListActivity_ViewBinding(ColleagueListActivity target) {
    // Uses the decor view as the root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ColleagueListActivity_ViewBinding(final ColleagueListActivity target, View source) {
    this.target = target;

    View view;
    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", TextView.class);
    // A missing or mistyped view fails binding with an exception that names the field.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.main_back, "method 'onViewClicked'");
    mainBackView = view;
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
    ColleagueListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTitle = null;
    target.recycler = null;

    // Clearing the listener drops its reference to the activity.
    mainBackView.setOnClickListener(null);
    mainBackView = null;
  }
}
