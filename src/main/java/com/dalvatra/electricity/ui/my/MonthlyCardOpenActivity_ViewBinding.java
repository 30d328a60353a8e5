/*
 * Connects a MonthlyCardOpenActivity to its layout. The constructors look up the title bar, the
 * list and the tips text under a root view and store them in the activity's fields. Clicks on the
 * open button are routed to onViewClicked, which starts the payment flow. unbind clears the fields
 * and the listener once, and a second call throws.
 */
package com.dalvatra.electricity.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvinix.library.widget.bar.TitleBar;
import com.dalvatra.electricity.R;

public class MonthlyCardOpenActivity_ViewBinding implements Unbinder {
  private MonthlyCardOpenActivity target;

  /**
   * Held only so unbind can remove the click listener from the button.
   */
  private View tvOpenView;

  @UiThread
  public MonthlyCardOpenActivity_ViewBinding(MonthlyCardOpenActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonthlyCardOpenActivity_ViewBinding(final MonthlyCardOpenActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tvOpen, "method 'onViewClicked'");
    tvOpenView = view;
    // The debouncing listener drops a click that arrives while the previous one is still being
    // handled, so one quick double tap opens the payment popup only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthlyCardOpenActivity target = this.target;
    // Nulling target first turns any second unbind into an exception here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.recyclerView = null;
    target.tvTips = null;

    tvOpenView.setOnClickListener(null);
    tvOpenView = null;
  }
}
