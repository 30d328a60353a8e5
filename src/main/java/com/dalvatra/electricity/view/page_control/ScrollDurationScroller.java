/*
 * A Scroller that ignores the duration passed to startScroll and uses its own stored duration
 * instead. That duration is 800 ms unless the constructor or setDuration changes it. PageControl
 * installs one in a ViewPager to set how long a page animation takes.
 */
package com.dalvatra.electricity.view.page_control;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScrollDurationScroller extends Scroller {
    private int duration = 800;

    public ScrollDurationScroller(Context context) {
        super(context);
    }

    public ScrollDurationScroller(Context context, int duration) {
        super(context);
        this.duration = duration;
    }

    public ScrollDurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The caller's duration argument is dropped and the field value is used.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // The shorter overload also uses the stored duration, so both ways of starting a scroll
        // take the same time.
        super.startScroll(startX, startY, dx, dy, duration);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getScrollDuration() {
        return duration;
    }
}
