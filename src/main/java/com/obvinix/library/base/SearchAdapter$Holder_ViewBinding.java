/*
 * Binds SearchAdapter.Holder fields to the views of one search row. The constructor looks up each
 * required view in the source row and assigns it to the matching holder field. unbind nulls those
 * fields and drops the target, so it can run only once per binding.
 */
package com.obvinix.library.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvinix.library.R;
import com.obvinix.library.views.DiyStyleTextView;

public class SearchAdapter$Holder_ViewBinding implements Unbinder {
  private SearchAdapter.Holder target;

  @UiThread
  public SearchAdapter$Holder_ViewBinding(SearchAdapter.Holder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the row lacks the id or
    // the view has another type.
    target.tvLetter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'tvLetter'", TextView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", DiyStyleTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter.Holder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLetter = null;
    target.tvLine = null;
    target.llContent = null;
    target.ivHead = null;
    target.tvTitle = null;
  }
}
