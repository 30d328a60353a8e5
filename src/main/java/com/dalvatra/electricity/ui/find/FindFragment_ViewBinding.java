/*
 * Fills FindFragment's three view fields from a root view and clears them again on unbind. Each
 * lookup fails if its id is missing, and two of them also fail if the view has the wrong type.
 * unbind works only once: a second call finds target null and throws.
 */
package com.dalvatra.electricity.ui.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvatra.electricity.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  @UiThread
  public FindFragment_ViewBinding(FindFragment target, View source) {
    this.target = target;

    target.vBar = Utils.findRequiredView(source, R.id.vBar, "field 'vBar'");
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any repeat call to unbind hit the check above.
    this.target = null;

    target.vBar = null;
    target.magicIndicator = null;
    target.viewPager = null;
  }
}
