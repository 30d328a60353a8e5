/*
 * Connects the cover image and two text views of a MemberRightAdapter.Holder to its item view. The
 * constructor writes ivCover, tvTitle and tvInfo onto the holder as required views of their given
 * types. unbind nulls them and the target, and a second unbind throws.
 */
package com.dalvatra.electricity.ui.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvatra.electricity.R;

public class MemberRightAdapter$Holder_ViewBinding implements Unbinder {
  private MemberRightAdapter.Holder target;

  @UiThread
  public MemberRightAdapter$Holder_ViewBinding(MemberRightAdapter.Holder target, View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberRightAdapter.Holder target = this.target;
    // Fails fast on a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.tvInfo = null;
  }
}
