/*
 * Supplies a base for dialog fragments that build their own Dialog from a subclass layout instead
 * of using the default fragment view. onCreateDialog inflates or takes the layout, then copies the
 * root's width and height onto the dialog window, binds views, and calls initData, initDialog and
 * onDialogReady in that order. Fluent setters attach an optional dismiss listener and a typed
 * click listener, and a static factory creates instances reflectively with arguments.
 */
package com.obvinix.library.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.obvinix.library.util.BundleBuilder;

/**
 * O is the type of value handed to ClickListener.onClick; subclasses decide when to call
 * clickListener, which may be null.
 */
public abstract class BaseDialogFragment<O> extends DialogFragment {

    protected Dialog dialog;
    protected ClickListener<O> clickListener;
    private DialogInterface.OnDismissListener onDismissListener;

    /**
     * Needs a public no-argument constructor; if instantiation fails, the error is printed and
     * null is returned, so callers must check the result.
     */
    public static <T extends BaseDialogFragment> T createFragment(Class<T> fragment, Bundle args) {
        BaseDialogFragment baseDialogFragment = null;
        try {
            baseDialogFragment = fragment.newInstance();
            baseDialogFragment.setArguments(args);
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return (T) baseDialogFragment;
    }

    // --------------------------------
    public void openActivity(Class<? extends Activity> aClass) {
        openActivity(aClass, null);
    }

    public void openActivity(Class<? extends Activity> aClass, Bundle bundle) {
        Intent intent = new Intent(getContext(), aClass);
        if (bundle != null) intent.putExtras(bundle);

        startActivity(intent);
    }
    // --------------------------------

    public BaseDialogFragment showFragment(FragmentManager fragmentManager, String tag) {
        super.show(fragmentManager, tag);
        return this;
    }

    /**
     * The tag is the simple class name, and any exception from show is printed and swallowed, so
     * the fragment is returned even when it was not shown.
     */
    public BaseDialogFragment showFragment(FragmentActivity fragmentActivity) {
        try {
            super.show(fragmentActivity.getSupportFragmentManager(),
                       getClass().getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // create dialog
        dialog = new Dialog(getActivity(), getThemeResId());
        // load layout
        Object layout = getLayout();
        View layoutView = null;
        if (layout instanceof Integer) {
            // Inflating against a throwaway FrameLayout without attaching gives the root its XML
            // layout params, which are read below.
            layoutView = LayoutInflater.from(getActivity())
                    .inflate(((int) layout), new FrameLayout(getActivity()), false);
        } else if (layout instanceof View) {
            layoutView = (View) layout;
        } else {
            // Rejects anything other than a layout id or a View, including null.
            throw new IllegalStateException("getLayout()返回类型不对");
        }
        // A View returned from getLayout must already carry layout params, otherwise this read
        // fails.
        ViewGroup.LayoutParams layoutParams = layoutView.getLayoutParams();
        int width = layoutParams.width;
        int height = layoutParams.height;
        dialog.setContentView(layoutView);
        dialog.setCanceledOnTouchOutside(true);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Copying the root's width and height onto the window makes match_parent or fixed
            // sizes in the layout control the dialog's size.
            dialog.getWindow().getAttributes().width = width;
            dialog.getWindow().getAttributes().height = height;
        }

        ButterKnife.bind(this, layoutView);

        // initData runs after binding but before initDialog, so bound views and arguments are both
        // available to the later hooks.
        initData(savedInstanceState);

        initDialog(dialog);

        onDialogReady();

        return dialog;
    }

    protected void onDialogReady() {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The extra listener runs after the fragment's own dismiss handling.
        if (onDismissListener != null) onDismissListener.onDismiss(dialog);
    }

    public BaseDialogFragment setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    /**
     * 设置返回按键是否可取消
     */
    protected void setBackPressCancelable(final boolean cancelable) {
        // Replaces any key listener on dialog, so it must be called after onCreateDialog has set
        // the field, such as from initDialog. Returning true for back consumes the key and keeps
        // the dialog open.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return !cancelable;
                }
                return false;
            }
        });
    }

    protected int getThemeResId() {
        return android.R.style.Theme_Holo_Light_Dialog_NoActionBar;
    }

    public <T> T getArgument(String key, T defaultValue) {
        return BundleBuilder.getArgument(getArguments(), key, defaultValue);
    }

    protected abstract Object getLayout();

    protected void initData(Bundle savedInstanceState) {
    }

    protected abstract void initDialog(Dialog dialog);

    public BaseDialogFragment setClickListener(ClickListener<O> listener) {
        clickListener = listener;
        return this;
    }

    private long lastClickTime = 0;

    /**
     * 判断是否为重复操作
     *
     * @param intervalMillis 重复点击间隔
     */
    protected boolean isRepeatClick(int intervalMillis) {
        // Uses the same debounce rule as the activity: a call within intervalMillis of the last
        // accepted click returns true without moving the timestamp.
        long time = System.currentTimeMillis();
        if (time - lastClickTime < intervalMillis) return true;
        lastClickTime = time;
        return false;
    }

    public interface ClickListener<O> {
        void onClick(O object);
    }
}
