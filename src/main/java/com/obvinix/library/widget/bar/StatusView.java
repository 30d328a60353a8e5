/*
 * Overlays status widgets on a FrameLayout: an image, a spinner, a reload button, a text and a
 * progress bar, all inflated into one content child. Each state method first calls
 * setRootVisible(true), which makes the other children and any views given to setHideViews
 * invisible. It then calls showOnly to pick which of the five widgets appear. hide() reverses
 * this, so the caller's own content shows again. setHideViews must be called before a state is
 * shown for those views to be affected.
 */
package com.obvinix.library.widget.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obvinix.library.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows loading, empty and error states over its other children.
 */
public class StatusView extends FrameLayout {
    /**
     * These are the status widgets that showOnly hides before it shows its chosen subset; views
     * added through addLayout are not in this list.
     */
    protected List<View> childViews = new ArrayList<>();
    private final int errorImageRes = R.mipmap.bg_error;
    private View contentView;
    private ImageView statusImage;
    private View loadingView;
    private View reloadButton;
    private ProgressBar progressBar;
    private TextView statusText;
    /**
     * Progress values are scaled to this maximum, so showProgress(0.25) sets the bar to 270.
     */
    private int maxProgress = 1080;
    private View[] hideViews;

    public StatusView(Context context) {
        this(context, null);
    }

    public StatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * The layout is inflated as further children of this view, and setChildrenVisible hides them
     * whenever a status is shown; the return value is this view, not the inflated one.
     */
    public View addLayout(int layoutId) {
        View.inflate(getContext(), layoutId, this);
        return this;
    }

    private void initViews(Context context) {
        // The layout is inflated without a parent and added explicitly, which makes contentView
        // the first child, so any addLayout children come after it.
        contentView = View.inflate(context, R.layout.status_view, null);
        statusImage = (ImageView) contentView.findViewById(R.id.iv_status);
        loadingView = contentView.findViewById(R.id.pb_loading);
        reloadButton = contentView.findViewById(R.id.btn_reload);
        progressBar = (ProgressBar) contentView.findViewById(R.id.pb_downloading);
        statusText = (TextView) contentView.findViewById(R.id.tv_status);
        progressBar.setMax(maxProgress);
        childViews.add(statusImage);
        childViews.add(loadingView);
        childViews.add(reloadButton);
        childViews.add(statusText);
        childViews.add(progressBar);
        addView(contentView);
        // The view starts hidden, so only the caller's content shows until a state method is
        // called.
        hide();
    }

    /**
     * These are views outside this layout that are hidden along with its own children; every
     * element must be non-null, because setChildrenVisible calls into each one.
     */
    public void setHideViews(View... views) {
        this.hideViews = views;
    }

    public void showLoading() {
        showLoadingText("加载中...");
    }

    public void hide() {
        setRootVisible(false);
    }

    public void showLoadingText(String message) {
        setRootVisible(true);
        showOnly(loadingView, progressBar, statusText);
        // Resetting to 0 means a new loading message never shows progress left over from an
        // earlier load; showProgress sets the real value right after this call.
        progressBar.setProgress(0);
        statusText.setText(message);
    }

    public void showProgress(double p) {
        // Passing the current text back in keeps the existing message while the loading widgets
        // are re-shown.
        showLoadingText(statusText.getText().toString());
        progressBar.setProgress((int) (p * maxProgress));
    }

    public void showRetryError(String message, final Object object, final String reloadMethodName) {
        // The cast passes a null array rather than an array holding one null, which sends the
        // click handler down its no-argument path.
        showRetryErrorWithArgs(message, object, reloadMethodName, (Object[]) null);
    }

    public void showRetryErrorWithArgs(String message, final Object object, final String reloadMethodName, final Object... args) {
        setRootVisible(true);
        showOnly(reloadButton, statusImage, statusText);
        statusText.setText(message);
        statusImage.setImageResource(errorImageRes);
        // The listener is replaced on every call, so a tap invokes only the object and method from
        // the latest call.
        reloadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (object == null || reloadMethodName == null) {
                    return;
                }
                try {
                    Method method;
                    // getDeclaredMethod finds only methods declared in the object's own class, not
                    // inherited ones, and setAccessible lets private methods be invoked too.
                    Class aClass = object.getClass();
                    if (args == null) {
                        method = aClass.getDeclaredMethod(reloadMethodName);
                        method.setAccessible(true);
                        method.invoke(object);
                        return;
                    }
                    // Boxed numbers and booleans map to primitive parameter types, so the target
                    // must declare int rather than Integer, for example. Other arguments use their
                    // exact runtime class, so a parameter declared as a supertype or an interface
                    // is not matched.
                    Class[] paraCls = new Class[args.length];
                    for (int i = 0, length = args.length; i < length; i++) {
                        if (args[i] instanceof String) {
                            paraCls[i] = String.class;
                        } else if (args[i] instanceof Boolean) {
                            paraCls[i] = boolean.class;
                        } else if (args[i] instanceof Double) {
                            paraCls[i] = double.class;
                        } else if (args[i] instanceof Float) {
                            paraCls[i] = float.class;
                        } else if (args[i] instanceof Integer) {
                            paraCls[i] = int.class;
                        } else if (args[i] instanceof Short) {
                            paraCls[i] = short.class;
                        } else if (args[i] instanceof Long) {
                            paraCls[i] = long.class;
                        } else if (args[i] != null) {
                            paraCls[i] = args[i].getClass();
                        }
                    }
                    method = aClass.getDeclaredMethod(reloadMethodName, paraCls);
                    method.setAccessible(true);
                    method.invoke(object, args);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void showEmpty() {
        showEmptyIcon(R.mipmap.bg_empty);
    }

    public void showEmptyText(String text) {
        showMessage(text, R.mipmap.bg_empty);
    }

    public void showEmptyIcon(int res) {
        showMessage("这里什么都没有！", res);
    }

    public void showMessage(final String message, final int res) {
        setRootVisible(true);
        // The image is shown only for a positive resource id; otherwise the null entry is skipped
        // by showOnly.
        showOnly(statusText, res > 0 ? statusImage : null);
        statusText.setText(message);
        if (res > 0) {
            statusImage.setImageResource(res);
        }
    }

    /**
     * Hiding every status widget first keeps the states exclusive, so no widget from an earlier
     * state stays visible.
     */
    protected void showOnly(View... showViews) {
        for (View v : childViews) {
            if (null != v) {
                v.setVisibility(GONE);
            }
        }
        for (View v : showViews) {
            if (null != v) {
                v.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Shows or hides the status content together with the other children.
     */
    private void setRootVisible(boolean visible) {
        setChildrenVisible(visible);
        // contentView is set here, apart from the loop in setChildrenVisible, which skips it
        // because it shows the opposite way to the other children.
        contentView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Hides the other children and the views set by setHideViews while the status is shown,
     * and shows them again otherwise.
     */
    public void setChildrenVisible(boolean visible) {
        for (int i = 0, length = getChildCount(); i < length; i++) {
            View child = getChildAt(i);
            if (child == contentView) {
                continue;
            }
            // INVISIBLE rather than GONE keeps the children's layout space, so the content does
            // not shift when it is shown again.
            child.setVisibility(visible ? INVISIBLE : VISIBLE);
        }
        if (hideViews != null) {
            for (View view : hideViews) {
                view.setVisibility(visible ? INVISIBLE : VISIBLE);
            }
        }
    }

}
