/*
 * Connects an ActAdapter.Holder to its row layout. Seven views are looked up and assigned, and the
 * like and share frames also get debounced click listeners that pass the tapped view to the
 * holder's onViewClicked. The two clickable views are also kept in fields of this class, so unbind
 * can detach their listeners after it has nulled the holder's fields. Calling unbind twice throws.
 */
package com.dalvatra.electricity.ui.find.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvatra.electricity.R;

public class ActAdapter$Holder_ViewBinding implements Unbinder {
  private ActAdapter.Holder target;

  /**
   * Kept apart from target.flLike because unbind nulls the holder's fields before it removes the
   * listeners.
   */
  private View flLikeView;

  private View flShareView;

  @UiThread
  public ActAdapter$Holder_ViewBinding(final ActAdapter.Holder target, View source) {
    this.target = target;

    View view;
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tvLike, "field 'tvLike'", TextView.class);
    // One lookup gives both the flLike field and the click source, and the cast to FrameLayout is
    // checked separately.
    view = Utils.findRequiredView(source, R.id.flLike, "field 'flLike' and method 'onViewClicked'");
    target.flLike = Utils.castView(view, R.id.flLike, "field 'flLike'", FrameLayout.class);
    flLikeView = view;
    // DebouncingOnClickListener ignores a repeat tap that arrives before the first one has
    // finished dispatching, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tvShare, "field 'tvShare'", TextView.class);
    view = Utils.findRequiredView(source, R.id.flShare, "field 'flShare' and method 'onViewClicked'");
    target.flShare = Utils.castView(view, R.id.flShare, "field 'flShare'", FrameLayout.class);
    flShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvLike = null;
    target.flLike = null;
    target.tvShare = null;
    target.flShare = null;

    // Detaching the listeners stops taps on a discarded row from reaching a holder whose fields
    // are now null.
    flLikeView.setOnClickListener(null);
    flLikeView = null;
    flShareView.setOnClickListener(null);
    flShareView = null;
  }
}
