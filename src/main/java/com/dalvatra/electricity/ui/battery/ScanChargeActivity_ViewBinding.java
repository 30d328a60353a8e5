/*
 * Binds the scan-to-charge activity's views to its fields and wires its click handlers, using
 * Butter Knife's runtime helpers. The two-argument constructor looks up each view by id under a
 * root view, assigns it to the activity, and for clickable views installs a debouncing listener
 * that forwards to `onViewClicked`, `lightClick` or `btnClick`. Clickable views are also kept in
 * private fields so that `unbind` can detach their listeners. `unbind` may run only once: it nulls
 * the activity's fields and listeners, and a second call throws.
 */
package com.dalvatra.electricity.ui.battery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvatra.electricity.R;

public class ScanChargeActivity_ViewBinding implements Unbinder {

    private ScanChargeActivity target;

    private View tvBtnView;
    private View tvScanView;
    private View ivBackView;
    private View tvGunView;
    private View tvAddView;
    private View ivLightView;
    private View tvImageView;

    @UiThread
    public ScanChargeActivity_ViewBinding(ScanChargeActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }


    @UiThread
    public ScanChargeActivity_ViewBinding(final ScanChargeActivity target, View source) {
        this.target = target;

        target.flTop = Utils.findRequiredView(source, R.id.flTop, "field 'flTop'");
        target.llInput = Utils.findRequiredViewAsType(source, R.id.llInput, "field 'llInput'", LinearLayout.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
        // One local is reused for every view that also gets a listener.
        View view;
        // The quoted description goes into the error Butter Knife throws when the id is missing
        // from the layout.
        view = Utils.findRequiredView(source, R.id.tvBtn, "field 'tvBtn' and method 'onViewClicked'");
        target.tvBtn = Utils.castView(view, R.id.tvBtn, "field 'tvBtn'", TextView.class);
        // Kept so `unbind` can remove the listener after the target's field is cleared.
        tvBtnView = view;
        // The debouncing listener drops a click that arrives before clicking is re-enabled on the
        // main thread, so a fast double tap fires once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // `tvBtn`, `tvScan`, `ivBack`, `tvGun` and `tvAdd` all share `onViewClicked`, so
                // the activity has to branch on the view's id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvScan, "field 'tvScan' and method 'onViewClicked'");
        target.tvScan = Utils.castView(view, R.id.tvScan, "field 'tvScan'", TextView.class);
        tvScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvGun, "field 'tvGun' and method 'onViewClicked'");
        target.tvGun = Utils.castView(view, R.id.tvGun, "field 'tvGun'", TextView.class);
        tvGunView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onViewClicked'");
        target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
        tvAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llBottom = Utils.findRequiredView(source, R.id.llBottom, "field 'llBottom'");
        // `ivLight` is bound only for its click method, so no activity field is set and this
        // private field is its only reference.
        view = Utils.findRequiredView(source, R.id.ivLight, "method 'lightClick'");
        ivLightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // `castParam` casts the clicked view to `ImageView` to match the `lightClick`
                // parameter, and throws a descriptive error if the cast fails.
                target.lightClick(Utils.castParam(p0, "doClick", 0, "lightClick", 0, ImageView.class));
            }
        });
        // `tvImage` likewise has only a method binding.
        view = Utils.findRequiredView(source, R.id.tvImage, "method 'btnClick'");
        tvImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanChargeActivity target = this.target;
        // Because `target` is nulled right after this check, a repeated `unbind` fails here rather
        // than clearing anything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding views after unbinding.
        target.flTop = null;
        target.llInput = null;
        target.etCode = null;
        target.tvBtn = null;
        target.tvScan = null;
        target.ivBack = null;
        target.tvGun = null;
        target.tvTitle = null;
        target.tvMoney = null;
        target.tvAdd = null;
        target.llBottom = null;

        // The anonymous listeners capture `target`, so removing them drops that reference from
        // each view.
        tvBtnView.setOnClickListener(null);
        tvBtnView = null;
        tvScanView.setOnClickListener(null);
        tvScanView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvGunView.setOnClickListener(null);
        tvGunView = null;
        tvAddView.setOnClickListener(null);
        tvAddView = null;
        ivLightView.setOnClickListener(null);
        ivLightView = null;
        tvImageView.setOnClickListener(null);
        tvImageView = null;
    }
}
