/*
 * Cycles through a list of texts in a TextSwitcher, sliding each new one up from below while the
 * old one leaves at the top. setTextList resets the index and shows the first text without
 * animation. startScroll then posts nextRunnable, which advances currentIndex modulo the list size
 * and re-posts itself every stillTime until stopScroll or detaching clears it. Style fields are
 * read by makeView for new children and reapplied by setTextStyle to existing ones; the click
 * listener reports currentIndex.
 */
package com.obvinix.library.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of single-line texts one after another, each sliding up from below. A click
 * reports the index of the text shown.
 */
public class RxTextViewVertical extends TextSwitcher implements ViewSwitcher.ViewFactory {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final List<String> textList = new ArrayList<>();
    /**
     * -1 means nothing is shown; showNext adds one before reading, so the first text shown is
     * index 0.
     */
    private int currentIndex = -1;
    private long stillTime = 3000;
    private long animTime = 300;
    private float textSizeSp = 14f;
    private int textPadding = 0;
    private int textColor = Color.BLACK;
    private boolean scrolling;
    private OnItemClickListener itemClickListener;

    /**
     * Re-posts itself after each step, so texts change every stillTime and the slide takes up the
     * first animTime of that period. The scrolling check stops a run that executes after
     * stopScroll from posting again.
     */
    private final Runnable nextRunnable = new Runnable() {
        @Override
        public void run() {
            if (!scrolling) return;
            showNext(true);
            postDelayed(this, stillTime);
        }
    };

    public RxTextViewVertical(Context context) {
        this(context, null);
    }

    public RxTextViewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFactory makes the switcher call makeView for its two children, so the style fields
        // must already hold their defaults here.
        setFactory(this);
        // Installs the default slide animations; without them setText would swap texts with no
        // movement.
        setAnimTime(animTime);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bounds check covers the empty list, where currentIndex is -1.
                if (itemClickListener != null && currentIndex >= 0 && currentIndex < textList.size()) {
                    itemClickListener.onItemClick(currentIndex);
                }
            }
        });
    }

    @Override
    public View makeView() {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        applyStyle(tv);
        tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return tv;
    }

    private void applyStyle(TextView tv) {
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        tv.setPadding(textPadding, textPadding, textPadding, textPadding);
        tv.setTextColor(textColor);
    }

    public void setTextStyle(float textSizeSp, int padding, int textColor) {
        this.textSizeSp = textSizeSp;
        this.textPadding = padding;
        this.textColor = textColor;
        // Both switcher children are restyled, not only the visible one, so the next text slid in
        // matches.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TextView) applyStyle((TextView) getChildAt(i));
        }
    }

    public void setTextStillTime(long millis) {
        stillTime = Math.max(1, millis);
    }

    public void setAnimTime(long millis) {
        animTime = Math.max(0, millis);
        // In goes from one view height below (y fraction 1) to its place (0); out goes from 0 to
        // -1, one height above.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animTime);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(animTime);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * Replaces the texts and shows the first one at once.
     */
    public void setTextList(List<String> list) {
        textList.clear();
        if (list != null) textList.addAll(list);
        // Resetting before showNext makes the new first text index 0 even when the old list was
        // longer.
        currentIndex = -1;
        showNext(false);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    private void showNext(boolean animate) {
        if (textList.isEmpty()) {
            currentIndex = -1;
            setCurrentText("");
            return;
        }
        // With three texts the index runs 0, 1, 2, 0.
        currentIndex = (currentIndex + 1) % textList.size();
        if (animate) {
            // setText puts the text in the hidden child and runs the slide; setCurrentText
            // replaces the visible text at once.
            setText(textList.get(currentIndex));
        } else {
            setCurrentText(textList.get(currentIndex));
        }
    }

    /**
     * Moves to the next text every still time; a single text stays put.
     */
    public void startScroll() {
        // Removing first keeps repeated calls from queueing two loops, which would halve the
        // interval.
        removeCallbacks(nextRunnable);
        scrolling = true;
        // With one or no texts nothing is posted; scrolling stays true, but a longer list set
        // later only scrolls after another startScroll call.
        if (textList.size() > 1) postDelayed(nextRunnable, stillTime);
    }

    public void stopScroll() {
        scrolling = false;
        removeCallbacks(nextRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops posting once off screen; after re-attaching, startScroll must be called again.
        stopScroll();
        super.onDetachedFromWindow();
    }
}
