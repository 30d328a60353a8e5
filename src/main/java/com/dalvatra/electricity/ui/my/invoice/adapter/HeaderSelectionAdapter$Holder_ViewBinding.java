/*
 * Binds the five views of one header-selection row to a HeaderSelectionAdapter.Holder and clears
 * them on unbind. Each id must exist under the row's root view with the expected type, or
 * construction throws naming the field.
 */
package com.dalvatra.electricity.ui.my.invoice.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvatra.electricity.R;

public class HeaderSelectionAdapter$Holder_ViewBinding implements Unbinder {
  private HeaderSelectionAdapter.Holder target;

  /**
   * Only the row view is searched, so lookups stay inside that one item layout.
   */
  @UiThread
  public HeaderSelectionAdapter$Holder_ViewBinding(HeaderSelectionAdapter.Holder target,
      View source) {
    this.target = target;

    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tvEdit, "field 'tvEdit'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderSelectionAdapter.Holder target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompany = null;
    target.tvNum = null;
    target.iv = null;
    target.tvEdit = null;
    target.tvEmail = null;
  }
}
