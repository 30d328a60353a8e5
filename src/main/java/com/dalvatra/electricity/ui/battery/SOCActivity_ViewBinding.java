/*
 * Binds five SOCActivity views to its fields and sends clicks on tvBtn to onViewClicked(). unbind
 * reverses this once: it nulls the fields and removes the listener, and a second call throws.
 */
package com.dalvatra.electricity.ui.battery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvinix.library.widget.bar.TitleBar;
import com.dalvatra.electricity.R;

/**
 * 描述：设置soc  ViewBinding
 */

public class SOCActivity_ViewBinding implements Unbinder {
  private SOCActivity target;

  /**
   * Held so unbind can detach the listener once target.tvBtn has been cleared.
   */
  private View viewTvBtn;

  @UiThread
  public SOCActivity_ViewBinding(SOCActivity target) {
    // Uses the window's decor view, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SOCActivity_ViewBinding(final SOCActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tvPublic = Utils.findRequiredViewAsType(source, R.id.tvPublic, "field 'tvPublic'", TextView.class);
    target.edText = Utils.findRequiredViewAsType(source, R.id.ed_text, "field 'edText'", EditText.class);
    // One lookup serves both the tvBtn field and its click listener.
    view = Utils.findRequiredView(source, R.id.tvBtn, "field 'tvBtn' and method 'onViewClicked'");
    target.tvBtn = Utils.castView(view, R.id.tvBtn, "field 'tvBtn'", TextView.class);
    viewTvBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is dropped because the activity's handler takes no argument.
        target.onViewClicked();
      }
    });
    target.ivGif = Utils.findRequiredViewAsType(source, R.id.ivGif, "field 'ivGif'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SOCActivity target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvPublic = null;
    target.edText = null;
    target.tvBtn = null;
    target.ivGif = null;

    // Removes the click listener so the button no longer calls into the activity.
    viewTvBtn.setOnClickListener(null);
    viewTvBtn = null;
  }
}
