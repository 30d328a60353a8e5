/*
 * Looks up the views of a HeaderSelectionActivity layout by id, stores them in the activity's
 * fields, and wires the tvTjxtt text view so that a click calls the activity's no-argument
 * onViewClicked(). The binding keeps the activity and that clickable view so that unbind can later
 * null the fields and remove the listener, after which it refuses a second call.
 */
package com.dalvatra.electricity.ui.my.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvinix.library.widget.bar.TitleBar;
import com.dalvatra.electricity.R;

public class HeaderSelectionActivity_ViewBinding implements Unbinder {
  private HeaderSelectionActivity target;

  private View viewTvTjxtt;

  @UiThread
  public HeaderSelectionActivity_ViewBinding(HeaderSelectionActivity target) {
    // The window's decor view is the lookup root, so each required id must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeaderSelectionActivity_ViewBinding(final HeaderSelectionActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.llEmpty = Utils.findRequiredView(source, R.id.llEmpty, "field 'llEmpty'");
    // The view is kept both as the typed field and in viewTvTjxtt, because unbind clears the field
    // before it removes the click listener from the raw view.
    view = Utils.findRequiredView(source, R.id.tvTjxtt, "field 'tvTjxtt' and method 'onViewClicked'");
    target.tvTjxtt = Utils.castView(view, R.id.tvTjxtt, "field 'tvTjxtt'", TextView.class);
    viewTvTjxtt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderSelectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.srlRefresh = null;
    target.titlebar = null;
    target.llEmpty = null;
    target.tvTjxtt = null;

    viewTvTjxtt.setOnClickListener(null);
    viewTvTjxtt = null;
  }
}
