/*
 * Connects a MemberOpenActivity to its layout. The constructors look up the title bar, two lists,
 * the tips text and the open button under a root view, and store them in the activity's fields.
 * Clicks on the open button call the activity's onViewClicked. unbind reverses this once, clearing
 * the fields and the button listener, and a second call throws.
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

public class MemberOpenActivity_ViewBinding implements Unbinder {
  private MemberOpenActivity target;

  /**
   * Kept only so unbind can detach the click listener from the button.
   */
  private View tvOpenView;

  @UiThread
  public MemberOpenActivity_ViewBinding(MemberOpenActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set; otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberOpenActivity_ViewBinding(final MemberOpenActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tvOpen, "method 'onViewClicked'");
    tvOpenView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches onViewClicked once.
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
    MemberOpenActivity target = this.target;
    // Clearing target first means a repeated unbind fails here instead of running over fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.recyclerView = null;
    target.recyclerView2 = null;
    target.tvTips = null;

    tvOpenView.setOnClickListener(null);
    tvOpenView = null;
  }
}
