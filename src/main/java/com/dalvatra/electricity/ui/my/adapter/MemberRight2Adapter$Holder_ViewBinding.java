/*
 * Connects the three text views of a MemberRight2Adapter.Holder to the item view they sit in. The
 * constructor looks up tv1, tv2 and tv3 as required TextViews and writes them onto the holder.
 * unbind nulls all three and the stored target, so the holder cannot be unbound twice without an
 * exception.
 */
package com.dalvatra.electricity.ui.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvatra.electricity.R;

public class MemberRight2Adapter$Holder_ViewBinding implements Unbinder {
  private MemberRight2Adapter.Holder target;

  @UiThread
  public MemberRight2Adapter$Holder_ViewBinding(MemberRight2Adapter.Holder target, View source) {
    this.target = target;

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberRight2Adapter.Holder target = this.target;
    // Fails fast on a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
  }
}
