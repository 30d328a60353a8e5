package com.obvinix.library.views;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * TextView that colours every match of a pattern in its text. The pattern is kept and applied
 * again on each setText; with an OnSpanClickListener the matches are also clickable.
 */
public class DiyStyleTextView extends TextView {

    public interface OnSpanClickListener {
        void onSpanClick(String text);
    }

    private Pattern pattern;
    private int highlightColor;
    private OnSpanClickListener spanClickListener;

    public DiyStyleTextView(Context context) {
        super(context);
    }

    public DiyStyleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiyStyleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the text and colours the matches of regex.
     */
    public void highlight(String text, String regex, int color) {
        setPattern(regex == null ? null : Pattern.compile(regex), color);
        setText(text);
    }

    /**
     * Colours the matches of regex in the current and any later text.
     */
    public void highlight(String regex, int color) {
        highlight(getText() == null ? null : getText().toString(), regex, color);
    }

    /**
     * Sets the text and colours each occurrence of keyword (ignoring case).
     */
    public void setHighlightText(String text, String keyword, int color) {
        setPattern(keyword == null || keyword.length() == 0 ? null
                : Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE), color);
        setText(text);
    }

    /**
     * Colours each occurrence of keyword (ignoring case) in the current and any later text.
     */
    public void setStyle(String keyword, int color) {
        setHighlightText(getText() == null ? null : getText().toString(), keyword, color);
    }

    public void setOnSpanClickListener(OnSpanClickListener listener) {
        spanClickListener = listener;
        if (listener != null) setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setPattern(Pattern pattern, int color) {
        this.pattern = pattern;
        this.highlightColor = color;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Called by the TextView constructor too, before this class's fields are set.
        if (pattern == null || text == null) {
            super.setText(text, type);
            return;
        }
        SpannableString spannable = new SpannableString(text.toString());
        Matcher matcher = pattern.matcher(spannable);
        while (matcher.find()) {
            if (matcher.end() == matcher.start()) continue;
            final String match = matcher.group();
            Object span;
            if (spanClickListener != null) {
                span = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (spanClickListener != null) spanClickListener.onSpanClick(match);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(highlightColor);
                        ds.setUnderlineText(false);
                    }
                };
            } else {
                span = new ForegroundColorSpan(highlightColor);
            }
            spannable.setSpan(span, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        super.setText(spannable, spanClickListener != null ? BufferType.SPANNABLE : type);
    }
}
