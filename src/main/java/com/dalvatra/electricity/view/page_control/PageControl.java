/*
 * Shows a row of DotViews, one per page, that follows a ViewPager's selection, and can also
 * advance the pager on a timer and let a drag across the dots pick a page. setViewPager registers
 * the page-change listener and builds the dots, and every styling setter rebuilds them through
 * updateDots. Pager positions are taken modulo pageCount, so a pager with more items than
 * pageCount maps its items onto the dots in repeating blocks. Auto-play is a self-rescheduling
 * Runnable on a Handler: dragging the pager or touching the dots pauses it and releasing resumes
 * it. Scroll speed is changed by swapping the pager's private Scroller through reflection.
 */
package com.dalvatra.electricity.view.page_control;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

public class PageControl extends LinearLayout {

    /**
     * No dots are built above this many pages, and the page listener and touch handler also do
     * nothing then.
     */
    private static int MAX_DOTS = 32;
    /**
     * Stays -1 until setViewPager runs; onPageSelected ignores events while either this or
     * currentPage is still -1.
     */
    private int pageCount = -1;
    private int currentPage = -1;
    private int normalColor = Color.parseColor("#33000000");
    private int selectedColor = Color.parseColor("#bb000000");
    private float spaceRatio = 1;
    private int dotWidth;
    private int dotHeight;
    private int drawMode;
    private ViewPager viewPager;
    private boolean autoPlayEnabled;
    private Handler handler = new Handler();
    private boolean resumeAfterScroll;
    /**
     * Milliseconds between automatic advances; scrollDuration is the length of each page
     * animation.
     */
    private int autoPlayDelay = 4096;
    private int scrollDuration = 300;
    private boolean clickToScroll = false;

    public PageControl(Context context) {
        this(context, null);
    }

    public PageControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        // Converts 5 dp to pixels, for example 10 px at density 2.0.
        dotWidth = dotHeight = (int) (5 * getResources().getDisplayMetrics().density);
    }

    public void setViewPager(ViewPager viewPager, int pageCount) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageChangeListener);
        this.pageCount = pageCount;
        // The scroller swap needs the pager, so auto-play that was enabled before any pager was
        // set gets its duration applied here.
        if (autoPlayEnabled)
            setScrollDuration(scrollDuration);
        updateDots();
    }

    private void updateDots() {
        // With no count, an empty count or more than MAX_DOTS pages, nothing is rebuilt and the
        // existing children stay.
        if (pageCount > MAX_DOTS || pageCount <= 0)
            return;
        // For example, pager item 7 with 3 pages marks dot 1 as current.
        currentPage = viewPager.getCurrentItem() % pageCount;
        removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            DotView dotView = new DotView(getContext());
            LayoutParams lp = new LayoutParams(dotWidth, dotHeight);
            // Each side gets half of spaceRatio times dotWidth, so neighbouring dots are
            // spaceRatio*dotWidth apart; ratio 1 with 10 px dots gives 5 px per side and a 10 px
            // gap.
            lp.setMargins((int) (spaceRatio * dotWidth / 2), 0, (int) (spaceRatio * dotWidth / 2), 0);
            dotView.setLayoutParams(lp);
            dotView.setColors(normalColor, selectedColor);
            dotView.setDrawMode(drawMode);
            dotView.setCheck(currentPage == i);
            addView(dotView);
        }
    }

    /**
     * Each setter returns this so calls can be chained, and each one rebuilds all dots.
     */
    public PageControl setDrawMode(int drawMode) {
        this.drawMode = drawMode;
        updateDots();
        return this;
    }

    public PageControl setDotSize(int size) {
        return setDotSize(size, size);
    }

    public PageControl setDotSize(int width, int height) {
        dotWidth = width;
        dotHeight = height;
        updateDots();
        return this;
    }

    public PageControl setSpaceRatio(float ratio) {
        spaceRatio = ratio;
        updateDots();
        return this;
    }

    public PageControl setColors(int normalColor, int selectedColor) {
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        updateDots();
        return this;
    }

    public PageControl enableAutoPlay(int autoPlayDelay, int scrollDuration) {
        this.autoPlayDelay = autoPlayDelay;
        this.scrollDuration = scrollDuration;
        autoPlayEnabled = true;
        if (viewPager != null)
            setScrollDuration(scrollDuration);
        // The first advance is scheduled even when no pager is set yet; in that case the runnable
        // returns without scheduling another.
        startAutoPlay();
        return this;
    }

    public PageControl setClickToScroll(boolean enabled) {
        this.clickToScroll = enabled;
        return this;
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (pageCount == -1 || currentPage == -1 || pageCount > MAX_DOTS)
                return;
            position = position % pageCount;
            // Confirms that the dot index exists among the children before it is cast and used.
            if (position >= getChildCount())
                return;
            DotView currentDot = (DotView) getChildAt(currentPage);
            DotView nextDot = (DotView) getChildAt(position);
            // Only the old and new dots are redrawn, and currentPage records which dot is lit for
            // the next change.
            currentDot.setCheck(false);
            nextDot.setCheck(true);
            currentPage = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (autoPlayEnabled) {
                // A user drag pauses auto-play and puts back a 300 ms scroll for the swipe;
                // resumeAfterScroll makes the later IDLE restart auto-play only after such a drag,
                // not after a programmatic scroll.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    stopAutoPlay();
                    setScrollDuration(300);
                    resumeAfterScroll = true;
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (resumeAfterScroll) {
                        startAutoPlay();
                        setScrollDuration(scrollDuration);
                    }
                    resumeAfterScroll = false;
                }
            }
        }
    };

    public void startAutoPlay() {
        // Removing first means at most one advance is pending, so repeated calls only restart the
        // delay.
        handler.removeCallbacks(autoPlayRunnable);
        handler.postDelayed(autoPlayRunnable, autoPlayDelay);
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(autoPlayRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes any pending advance so it does not fire after the view leaves the window.
        stopAutoPlay();
    }

    private Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            if (viewPager == null || viewPager.getAdapter() == null)
                return;
            int currentItem = viewPager.getCurrentItem();
            int adapterCount = viewPager.getAdapter().getCount();
            currentItem = currentItem + 1;
            // Wraps to item 0 after the last adapter item; for example, with a count of 5, item 4
            // moves to 0.
            currentItem = currentItem >= adapterCount ? 0 : currentItem;
            viewPager.setCurrentItem(currentItem);
            // Reschedules itself, which keeps the auto-play loop running.
            startAutoPlay();
        }
    };

    // Replaces the ViewPager's private scroller to control the page scroll duration.
    public void setScrollDuration(int duration) {
        try {
            // Needs the ViewPager class to declare a field named mScroller; if the reflection
            // throws, the trace is printed and the current scroller stays in place.
            Field f = ViewPager.class.getDeclaredField("mScroller");
            f.setAccessible(true);
            ScrollDurationScroller scrollDurationScroller = new ScrollDurationScroller(getContext(), new AccelerateDecelerateInterpolator());
            scrollDurationScroller.setDuration(duration);
            f.set(viewPager, scrollDurationScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the last pager item set by a drag over the dots, so repeated MOVE events over the same
     * dot do not call setCurrentItem again.
     */
    private int lastTouchPage;

    private boolean touchingDots = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Above MAX_DOTS no dots are built, so there is nothing to touch.
        if (!clickToScroll || pageCount <= 0 || pageCount > MAX_DOTS)
            return super.onTouchEvent(event);
        int currentX = (int) event.getX();
        // The left edge of the first dot and the right edge of the last dot bound the strip used
        // for hit testing and mapping.
        int firstX = getChildAt(0).getLeft();
        int lastX = getChildAt(pageCount - 1).getRight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch counts if it lands within 100 px beyond either end of the strip
                // horizontally; its vertical position is not checked.
                touchingDots = currentX >= firstX - 100 && currentX < lastX + 100;
                if (!touchingDots)
                    return super.onTouchEvent(event);
                if (autoPlayEnabled)
                    stopAutoPlay();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!touchingDots)
                    return super.onTouchEvent(event);
                // Maps x linearly across the strip; for example, 4 pages spanning 0 to 80 px at x
                // = 50 gives 50*4/80 = 2.
                int currentIndex = (currentX - firstX) * pageCount / (lastX - firstX);
                currentIndex = currentIndex < 0 ? 0 : currentIndex;
                currentIndex = currentIndex > pageCount - 1 ? pageCount - 1 : currentIndex;
                // Keeps the pager inside its current block of pageCount items; for example,
                // pageCount 4, current item 9 and dot 2 give 8 + 2 = 10.
                currentIndex = viewPager.getCurrentItem() / pageCount * pageCount + currentIndex;
                if (lastTouchPage == currentIndex)
                    break;
                viewPager.setCurrentItem(currentIndex);
                lastTouchPage = currentIndex;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                touchingDots = false;
                if (autoPlayEnabled)
                    startAutoPlay();
                break;
        }
        // Returning true while the dots are touched keeps the gesture's later events coming to
        // this view.
        return touchingDots;
    }

}
