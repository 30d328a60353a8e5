/*
 * Fills a PopChargeType's title, fast and wallet text-view fields from the inflated layout. Taps
 * on the fast and wallet views go to the target's onViewClicked with the tapped view, so the
 * dialog can tell them apart by id. Both listeners are debouncing ones. unbind clears the fields,
 * detaches both listeners and throws if called a second time.
 */
package com.dalvatra.electricity.ui.battery.pop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvatra.electricity.R;

public class PopChargeType_ViewBinding implements Unbinder {
  private PopChargeType target;

  /**
   * The two views are held here, apart from the target's fields, so unbind can still remove their
   * listeners after nulling those fields.
   */
  private View tvFastView;

  private View tvWalletView;

  @UiThread
  public PopChargeType_ViewBinding(final PopChargeType target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvFast, "field 'tvFast' and method 'onViewClicked'");
    target.tvFast = Utils.castView(view, R.id.tvFast, "field 'tvFast'", TextView.class);
    tvFastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        // Passes the tapped view through, because onViewClicked picks the type code from its id.
        target.onViewClicked(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWallet, "field 'tvWallet' and method 'onViewClicked'");
    target.tvWallet = Utils.castView(view, R.id.tvWallet, "field 'tvWallet'", TextView.class);
    tvWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked(p);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PopChargeType target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so that a repeated unbind hits the already-cleared check.
    this.target = null;

    target.tvTitle = null;
    target.tvFast = null;
    target.tvWallet = null;

    tvFastView.setOnClickListener(null);
    tvFastView = null;
    tvWalletView.setOnClickListener(null);
    tvWalletView = null;
  }
}
