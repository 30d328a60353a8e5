/*
 * Builds a title bar by inflating a layout that holds a back arrow, a title, a right-side action
 * area and a divider line. Tapping the back arrow finishes the activity found by unwrapping the
 * view's context. The status methods create a StatusView inside the inflated root the first time
 * they are used, then reuse it. ensureStatusView stretches this bar to MATCH_PARENT so the status
 * fills the page below the bar, and hideContent shrinks the bar back to WRAP_CONTENT. Icons added
 * on the right are sized in dp and capped at the bar height.
 */
package com.obvinix.library.widget.bar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvinix.library.R;

public class TitleBar extends FrameLayout {

    /**
     * The density converts dp to pixels in setTitleByLeft and addRightIcon.
     */
    private final float density;
    /**
     * This is the bar height in pixels; it caps the size of right icons and sets their height.
     */
    private final int barHeight;
    private ViewGroup topBar;
    private View backContainer;
    private BackView backView;
    private TextView rightText;
    private ImageView rightIcon;
    private LinearLayout rightLayout;
    private TextView titleText;
    private View lineView;
    private StatusView statusView;
    private ViewGroup rootView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = getContext().getResources().getDisplayMetrics().density;
        barHeight = getContext().getResources().getDimensionPixelSize(R.dimen.title_bar);
        initViews();
    }

    private void initViews() {
        rootView = (ViewGroup) View.inflate(getContext(), R.layout.title_view, null);
        topBar = (ViewGroup) rootView.findViewById(R.id.rl_top);
        rightLayout = (LinearLayout) rootView.findViewById(R.id.ll_right);
        backContainer = rootView.findViewById(R.id.fl_title_back);
        backView = (BackView) rootView.findViewById(R.id.iv_title_back);
        rightIcon = (ImageView) rootView.findViewById(R.id.iv_title_right);
        rightText = (TextView) rootView.findViewById(R.id.tv_title_right);
        titleText = (TextView) rootView.findViewById(R.id.tv_title_title);
        lineView = rootView.findViewById(R.id.v_line);
        // A tap walks the context chain to find an Activity and finishes it; nothing happens if
        // none is found.
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        addView(rootView);
    }

    public void setBgColor(int bgColor) {
        topBar.setBackgroundColor(bgColor);
    }

    /**
     * 设置整体风格
     */
    public void setStyleColor(int colors) {
        titleText.setTextColor(colors);
        rightText.setTextColor(colors);
        // The & binds before the |, so the RGB part is kept and the alpha is forced to 0xAA; for
        // example 0xFF2196F3 becomes 0xAA2196F3, which the back arrow uses while pressed.
        int alpha = colors & 0x00FFFFFF | 0xAA000000;
        backView.setColors(colors, alpha);
    }

    public void setBackVisible(boolean visible) {
        backContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTitle(String name) {
        titleText.setText(name);
    }

    public void setTitle(int strId) {
        titleText.setText(strId);
    }

    public void setTitleByLeft(String name) {
        titleText.setText(name);
        titleText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // The left-aligned text is moved in by 34 dp, which is 68 px at density 2.
        titleText.setPadding((int) (34 * density), 0, 0, 0);
    }

    public void setRightAction(String rightText, int rightIconRes, OnClickListener rightClick) {
        this.rightText.setVisibility(View.VISIBLE);
        this.rightText.setText(rightText);
        // The icon shows only for a positive resource id, while the text is always made visible
        // with the string passed in.
        this.rightIcon.setVisibility(rightIconRes > 0 ? View.VISIBLE : View.GONE);
        if (rightIconRes > 0) {
            rightIcon.setImageResource(rightIconRes);
        }
        // The listener is set on the whole right layout, so taps on either the text or the icon
        // reach it.
        rightLayout.setOnClickListener(rightClick);
    }

    public void setLine(int color) {
        lineView.setBackgroundColor(color);
        // A color of 0 hides the line; any other value shows the line in that color.
        lineView.setVisibility(color == 0 ? GONE : VISIBLE);
    }

    public void addRightIcon(int icon, int width, OnClickListener rightClick) {
        // At density 2 with width 24 and a 96 px bar, the icon is 48 px, the side padding is 8 px
        // each and the vertical padding is 24 px each, which centers the icon in a 64 × 96 px
        // slot.
        int iconPadding = (int) (4 * density);
        int iconWidth = (int) (width * density);
        if (iconWidth > barHeight) {
            iconWidth = barHeight;
        }
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(icon);
        imageView.setClickable(true);
        imageView.setPadding(iconPadding, (barHeight - iconWidth) / 2, iconPadding, (barHeight - iconWidth) / 2);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The tag stores the icon's position among the right layout's children before it is added,
        // so a shared click listener can tell icons apart.
        imageView.setTag(rightLayout.getChildCount());
        imageView.setLayoutParams(new LinearLayout.LayoutParams(iconWidth + iconPadding * 2, barHeight));
        addRightView(imageView, rightClick);
    }

    public void addRightView(View view, OnClickListener rightClick) {
        // A null listener leaves any listener already set on the view in place.
        if (rightClick != null) {
            view.setOnClickListener(rightClick);
        }
        rightLayout.addView(view);
    }

    public void showLoading() {
        // Each status method first makes sure the StatusView exists and stretches the bar so the
        // status covers the page.
        ensureStatusView(true);
        statusView.showLoading();
    }
    public void showLoadingText(String msg) {
        ensureStatusView(true);
        statusView.showLoadingText(msg);
    }
    public void showProgress(double p) {
        ensureStatusView(true);
        statusView.showProgress(p);
    }
    public void hideContent() {
        // Passing false shrinks the bar back and sets the status view to GONE before its state is
        // cleared.
        ensureStatusView(false);
        statusView.hide();
    }

    public void showEmpty() {
        ensureStatusView(true);
        statusView.showEmpty();
    }

    public void showEmptyIcon(int res) {
        ensureStatusView(true);
        statusView.showEmptyIcon(res);
    }

    public void showEmptyText(String text) {
        ensureStatusView(true);
        statusView.showEmptyText(text);
    }

    public void showMessage(final String message, final int res) {
        ensureStatusView(true);
        statusView.showMessage(message,res);
    }
    public void showRetryError(String message, Object reloadObj, String reloadMethodName) {
        ensureStatusView(true);
        statusView.showRetryError(message, reloadObj, reloadMethodName);
    }

    public void showRetryErrorWithArgs(String message, Object reloadObj, String reloadMethodName, Object... args) {
        ensureStatusView(true);
        statusView.showRetryErrorWithArgs(message, reloadObj, reloadMethodName, args);
    }


    /**
     * The StatusView is created once and reused. This method writes the height straight into
     * getLayoutParams(), so the bar must already have layout params, as it does once inflated into
     * or added to a parent.
     */
    private void ensureStatusView(boolean isAlwaysShow) {
        if (statusView == null) {
            statusView = new StatusView(getContext());
            statusView.setLayoutParams(new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.MATCH_PARENT));
            rootView.addView(statusView);
        }
        getLayoutParams().height = isAlwaysShow ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        statusView.setVisibility(isAlwaysShow ? View.VISIBLE : View.GONE);
    }

    public Activity findActivity(Context context) {
        if (context instanceof Activity) {
            //found it !
            Activity activity = (Activity) context;
            // For an activity embedded in a parent activity, the parent is returned, so the back
            // arrow finishes the hosting activity.
            if (activity.getParent() != null) {
                activity = activity.getParent();
            }
            return activity;
        } else if (context instanceof ContextWrapper) {
            //extract the context from ContextWrapper.
            return findActivity(((ContextWrapper) context).getBaseContext());
        } else {
            //return null if can not find the activity.
            return null;
        }
    }
}
