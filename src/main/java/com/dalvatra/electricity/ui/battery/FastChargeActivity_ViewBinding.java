/*
 * Binds the views of a FastChargeActivity layout onto the activity's fields and routes clicks on
 * tvCharge and tvAgain to its onViewClicked(View). The constructor looks up each required view by
 * id under the source view, and keeps the two clickable views in its own fields. unbind is meant
 * to run once after construction: it clears every bound field and detaches both listeners, and a
 * second call throws.
 */
package com.dalvatra.electricity.ui.battery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvinix.library.widget.bar.TitleBar;
import com.dalvatra.electricity.R;

/**
 * 描述：快充  ViewBinding
 */

public class FastChargeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private FastChargeActivity target;

  /**
   * Kept apart from target.tvCharge so unbind can still remove the listener after the activity's
   * fields are nulled.
   */
  private View viewTvCharge;

  private View viewTvAgain;

  @UiThread
  public FastChargeActivity_ViewBinding(FastChargeActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastChargeActivity_ViewBinding(final FastChargeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not a TitleBar; the quoted description only feeds
    // that error message.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    // The two cb views are bound as plain View, with no type cast.
    target.cbZfb = Utils.findRequiredView(source, R.id.cbZfb, "field 'cbZfb'");
    target.cbWx = Utils.findRequiredView(source, R.id.cbWx, "field 'cbWx'");
    target.llWaitPrice = Utils.findRequiredViewAsType(source, R.id.llWaitPrice, "field 'llWaitPrice'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    // One lookup serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.tvCharge, "field 'tvCharge' and method 'onViewClicked'");
    target.tvCharge = Utils.castView(view, R.id.tvCharge, "field 'tvCharge'", TextView.class);
    viewTvCharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both buttons call the same method with the clicked view, so the activity has to tell
        // them apart by the view it receives.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgain, "field 'tvAgain' and method 'onViewClicked'");
    target.tvAgain = Utils.castView(view, R.id.tvAgain, "field 'tvAgain'", TextView.class);
    viewTvAgain = view;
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
    FastChargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.recyclerView = null;
    target.radioGroup = null;
    target.cbZfb = null;
    target.cbWx = null;
    target.llWaitPrice = null;
    target.tvPrice = null;
    target.tvCharge = null;
    target.tvAgain = null;

    // Listeners are removed through the saved views because the target's fields were already
    // cleared above.
    viewTvCharge.setOnClickListener(null);
    viewTvCharge = null;
    viewTvAgain.setOnClickListener(null);
    viewTvAgain = null;
  }
}
