/*
 * Connects MemberActivity's annotated fields and its two task buttons to views in the layout, and
 * releases them in unbind. The one-argument constructor binds against the window's decor view. The
 * two-argument constructor looks up each view by id and fails if one is missing or has the wrong
 * type. Both task buttons route to onViewClicked through debouncing listeners, which pass along
 * the clicked view so the activity can switch on its id.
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
import com.dalvatra.electricity.view.MemberSeekbar;

public class MemberActivity_ViewBinding implements Unbinder {
  private MemberActivity target;

  private View viewTask1;

  private View viewTask2;

  @UiThread
  public MemberActivity_ViewBinding(MemberActivity target) {
    // Using the decor view as the root lets views anywhere in the activity's window be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberActivity_ViewBinding(final MemberActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvMenberType = Utils.findRequiredViewAsType(source, R.id.tvMenberType, "field 'tvMenberType'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.memberSeekbar1 = Utils.findRequiredViewAsType(source, R.id.memberSeekbar1, "field 'memberSeekbar1'", MemberSeekbar.class);
    target.memberSeekbar2 = Utils.findRequiredViewAsType(source, R.id.memberSeekbar2, "field 'memberSeekbar2'", MemberSeekbar.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    viewTask1 = Utils.findRequiredView(source, R.id.tvTask1, "method 'onViewClicked'");
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not start two
    // actions.
    viewTask1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewTask2 = Utils.findRequiredView(source, R.id.tvTask2, "method 'onViewClicked'");
    viewTask2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of acting on released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvName = null;
    target.tvMenberType = null;
    target.tvDate = null;
    target.memberSeekbar1 = null;
    target.memberSeekbar2 = null;
    target.tv1 = null;
    target.recyclerView = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the activity.
    viewTask1.setOnClickListener(null);
    viewTask1 = null;
    viewTask2.setOnClickListener(null);
    viewTask2 = null;
  }
}
