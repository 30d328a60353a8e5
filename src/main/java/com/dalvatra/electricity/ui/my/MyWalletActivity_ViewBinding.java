/*
 * Connects a MyWalletActivity to the views in its layout and later releases them. The constructor
 * looks up each required view by id in the source view and assigns it to the matching activity
 * field. The default source is the window's decor view. tvCharge also gets a click listener that
 * calls the activity's onViewClicked. unbind is valid once after construction; it clears every
 * field it set and detaches that listener.
 */
package com.dalvatra.electricity.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvinix.library.widget.bar.TitleBar;
import com.dalvatra.electricity.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  /**
   * Held apart from target.tvCharge so unbind can still remove the listener after that field has
   * been nulled.
   */
  private View tvChargeView;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Searches the whole window, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the id is missing or the view has a
    // different type.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv0, "field 'tv0'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.llMoney = Utils.findRequiredViewAsType(source, R.id.llMoney, "field 'llMoney'", LinearLayout.class);
    target.tvMoney2 = Utils.findRequiredViewAsType(source, R.id.tvMoney2, "field 'tvMoney2'", TextView.class);
    target.tvGiveaway = Utils.findRequiredViewAsType(source, R.id.tvGiveaway, "field 'tvGiveaway'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.cbZfb = Utils.findRequiredViewAsType(source, R.id.cbZfb, "field 'cbZfb'", RadioButton.class);
    target.cbWx = Utils.findRequiredViewAsType(source, R.id.cbWx, "field 'cbWx'", RadioButton.class);
    // Fetched as a plain View first because it serves both as the field and as the click source;
    // castView then checks its type for the field.
    view = Utils.findRequiredView(source, R.id.tvCharge, "field 'tvCharge' and method 'onViewClicked'");
    target.tvCharge = Utils.castView(view, R.id.tvCharge, "field 'tvCharge'", TextView.class);
    tvChargeView = view;
    // The debouncing listener drops clicks that follow too quickly, so a rapid double tap on
    // charge calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this object keeps no reference to the activity afterwards.
    this.target = null;

    target.titlebar = null;
    target.tv0 = null;
    target.tvMoney = null;
    target.llMoney = null;
    target.tvMoney2 = null;
    target.tvGiveaway = null;
    target.tvPrice = null;
    target.recyclerView = null;
    target.radioGroup = null;
    target.cbZfb = null;
    target.cbWx = null;
    target.tvCharge = null;

    // Removing the listener drops the view's reference to the anonymous class, which holds the
    // activity.
    tvChargeView.setOnClickListener(null);
    tvChargeView = null;
  }
}
