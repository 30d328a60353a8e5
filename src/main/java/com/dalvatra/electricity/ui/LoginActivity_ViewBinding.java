/*
 * Binds LoginActivity's annotated fields and click handlers to the views of its layout, and undoes
 * this in unbind. The constructor looks up each required id in the source view and casts it to the
 * field type. For clickable ids it also keeps the view and installs a debouncing listener that
 * calls the matching activity method. unbind clears the fields and listeners and may run once,
 * since a second call throws.
 */
package com.dalvatra.electricity.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvatra.electricity.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and that null is how a repeated unbind is detected.
     */
    private LoginActivity target;

    /**
     * Only views that got a click listener are kept, so unbind can remove the listener. Views
     * bound only as fields are not kept.
     */
    private View ivBackView;
    private View tvSendView;
    private View tvBtnView;
    private View tvFWTKView;
    private View tvYSXYView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Binds against the window's decor view, so the layout must already be set or the required
        // lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onBackClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvSend, "field 'tvSend' and method 'onViewClicked'");
        target.tvSend = Utils.castView(view, R.id.tvSend, "field 'tvSend'", TextView.class);
        tvSendView = view;
        // tvSend and tvBtn share onViewClicked, which tells them apart by the id of the passed
        // view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvBtn, "field 'tvBtn' and method 'onViewClicked'");
        target.tvBtn = Utils.castView(view, R.id.tvBtn, "field 'tvBtn'", TextView.class);
        tvBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tvFWTK, "field 'tvFWTK' and method 'onWordClicked'");
        target.tvFWTK = Utils.castView(view, R.id.tvFWTK, "field 'tvFWTK'", TextView.class);
        tvFWTKView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWordClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvYSXY, "field 'tvYSXY' and method 'onWordClicked'");
        target.tvYSXY = Utils.castView(view, R.id.tvYSXY, "field 'tvYSXY'", TextView.class);
        tvYSXYView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWordClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Takes and clears target first, so a second call hits the null check and throws.
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.etPhone = null;
        target.etCode = null;
        target.tvSend = null;
        target.tvBtn = null;
        target.checkbox = null;
        target.tvFWTK = null;
        target.tvYSXY = null;

        // Each listener captures target, so removing the listeners as well as the fields lets the
        // activity be freed.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvSendView.setOnClickListener(null);
        tvSendView = null;
        tvBtnView.setOnClickListener(null);
        tvBtnView = null;
        tvFWTKView.setOnClickListener(null);
        tvFWTKView = null;
        tvYSXYView.setOnClickListener(null);
        tvYSXYView = null;
    }
}
