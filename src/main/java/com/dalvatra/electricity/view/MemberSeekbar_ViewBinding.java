/*
 * Binds the views of a MemberSeekbar to its fields and later clears them. The constructor looks up
 * each required view by resource id under a source view, checks its type and stores it, grouping
 * four point images and four point labels into lists. unbind drops the stored target and nulls
 * each field the constructor set, and it may run only once.
 */
package com.dalvatra.electricity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvatra.electricity.R;

public class MemberSeekbar_ViewBinding implements Unbinder {
  private MemberSeekbar target;

  @UiThread
  public MemberSeekbar_ViewBinding(MemberSeekbar target) {
    // With one argument the target itself is the root searched, so the seekbar's own child views
    // fill its fields.
    this(target, target);
  }

  @UiThread
  public MemberSeekbar_ViewBinding(MemberSeekbar target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and the
    // quoted field name goes into that error message.
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // List order follows the id suffixes, so index 0 holds ivPoint1 and index 3 holds ivPoint4.
    target.ivPoints = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.ivPoint1, "field 'ivPoints'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.ivPoint2, "field 'ivPoints'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.ivPoint3, "field 'ivPoints'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.ivPoint4, "field 'ivPoints'", ImageView.class));
    target.tvPoints = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tvPoint1, "field 'tvPoints'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tvPoint2, "field 'tvPoints'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tvPoint3, "field 'tvPoints'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tvPoint4, "field 'tvPoints'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberSeekbar target = this.target;
    // A second unbind reaches this check, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.tvProgress = null;
    target.progressBar = null;
    target.ivPoints = null;
    target.tvPoints = null;
  }
}
