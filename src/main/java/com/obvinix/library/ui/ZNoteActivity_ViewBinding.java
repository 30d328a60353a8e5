/*
 * Binds ZNoteActivity's views and click handlers by id using ButterKnife. The constructor assigns
 * the activity's view fields and sets click listeners that forward to onClick or onViewClicked,
 * keeping each clicked view so unbind() can remove its listener. unbind() clears the fields and
 * listeners and may be called once only.
 */
package com.obvinix.library.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvinix.library.R;
import com.obvinix.library.views.DiyStyleTextView;
import com.obvinix.library.widget.bar.TitleBar;

public class ZNoteActivity_ViewBinding implements Unbinder {
    private ZNoteActivity target;

    private View btnPreView;
    private View sendView;
    private View btnNextView;

    @UiThread
    public ZNoteActivity_ViewBinding(ZNoteActivity target) {
        // Uses the window's decor view as root, so it must run after the content view is set or
        // the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZNoteActivity_ViewBinding(final ZNoteActivity target, View source) {
        this.target = target;

        target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", DiyStyleTextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_pre, "field 'btn_pre' and method 'onClick'");
        target.btn_pre = Utils.castView(view, R.id.btn_pre, "field 'btn_pre'", Button.class);
        btnPreView = view;
        // The debouncing listener filters rapid repeated clicks before forwarding to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
        // btn_next has no field in the activity, so only its view is kept, for clearing the
        // listener later.
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.send, "method 'onViewClicked'");
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ZNoteActivity target = this.target;
        // A second unbind() throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNote = null;
        target.btn_pre = null;
        target.titleBar = null;

        // Removing the listeners drops their references to the activity.
        btnPreView.setOnClickListener(null);
        btnPreView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        sendView.setOnClickListener(null);
        sendView = null;
    }
}
