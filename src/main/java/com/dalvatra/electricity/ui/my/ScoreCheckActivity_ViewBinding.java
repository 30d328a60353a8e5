/*
 * Connects a ScoreCheckActivity to its layout's views by id, looking up each required view in the
 * source view and storing it in the matching field. tvCheck also gets a click listener that passes
 * the clicked view to the activity's onViewClicked. unbind is valid once after construction; it
 * clears every field and removes that listener.
 */
package com.dalvatra.electricity.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvinix.library.widget.bar.TitleBar;
import com.dalvatra.electricity.R;

public class ScoreCheckActivity_ViewBinding implements Unbinder {
  private ScoreCheckActivity target;

  private View tvCheckView;

  @UiThread
  public ScoreCheckActivity_ViewBinding(ScoreCheckActivity target) {
    // Searches the whole window, so the layout must be set before construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreCheckActivity_ViewBinding(final ScoreCheckActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.flBound = Utils.findRequiredViewAsType(source, R.id.flBound, "field 'flBound'", FrameLayout.class);
    // Read as a plain View because it is both the field and the click source.
    view = Utils.findRequiredView(source, R.id.tvCheck, "field 'tvCheck' and method 'onViewClicked'");
    target.tvCheck = Utils.castView(view, R.id.tvCheck, "field 'tvCheck'", TextView.class);
    tvCheckView = view;
    // Taps in quick succession are dropped, so a double tap sends fewer duplicate check-in
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreCheckActivity target = this.target;
    // Throws on a second unbind because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.flBound = null;
    target.tvCheck = null;
    target.tvCount = null;
    target.tvMonth = null;
    target.recyclerView = null;

    // Detaches the listener, which holds the activity, from the view.
    tvCheckView.setOnClickListener(null);
    tvCheckView = null;
  }
}
