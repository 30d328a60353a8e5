/*
 * A progress dialog that shows a spinning icon and a message, with an optional delayed show that a
 * later dismiss can still stop. The constructor inflates the layout and attaches an endless
 * rotation to the icon. show(), dismiss() and the delayed-show runnable share one Handler, so a
 * pending show is removed when the dialog is dismissed. The back key closes the dialog only after
 * setCancelable(true) has been called.
 */
package com.obvinix.library.pop;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.obvinix.library.R;

public class LoadingDialog extends Dialog {

    private View iconView;
    private TextView messageView;
    /**
     * Created on the constructing thread, so a delayed show runs on that thread's looper; it must
     * have one.
     */
    private Handler handler = new Handler();
    private boolean hasShown;
    /**
     * Kept because Dialog gives no getter for its cancelable flag; starts false, so back is
     * ignored until setCancelable(true) is called.
     */
    private boolean cancelable;

    /**
     * Spins 0 to 3600 degrees (ten turns) about the view's center, as both pivots are 0.5 of its
     * own size.
     */
    private RotateAnimation rotateAnimation = new RotateAnimation(0, 3600, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f);

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        initView();
    }

    public LoadingDialog(Context context) {
        this(context, R.style.Theme_Dialog_Progress);
    }

    private void initView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_progress, null);
        iconView = contentView.findViewById(R.id.iv_prog);
        messageView = (TextView) contentView.findViewById(R.id.tv_prog);

        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        // 3600 degrees over 15000 ms is 1.5 s per turn, at constant speed because of the linear
        // interpolator.
        rotateAnimation.setDuration(15000);
        // Only attaches the animation for the first show; later shows restart it explicitly.
        iconView.setAnimation(rotateAnimation);
        setContentView(contentView);
    }

    @Override
    public void show() {
        try {
            super.show();
            // On the second and later shows the attached animation has already run, so it is
            // started again here.
            if (hasShown) {
                iconView.startAnimation(rotateAnimation);
            }
            hasShown = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Zero or a negative delay shows at once; otherwise the show is queued and can still be
     * removed by dismiss().
     */
    public void showDelayed(int delayInMills) {
        if (delayInMills <= 0) {
            show();
        } else {
            handler.postDelayed(showRunnable, delayInMills);
        }
    }

    private Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            show();
        }
    };

    @Override
    public void dismiss() {
        try {
            // Removing the pending runnable first stops a delayed show from opening the dialog
            // after it was dismissed.
            handler.removeCallbacks(showRunnable);
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMessage(CharSequence msg) {
        messageView.setText(msg);
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        this.cancelable = flag;
    }

    @Override
    public void onBackPressed() {
        if (cancelable)
            super.onBackPressed();
    }
}
