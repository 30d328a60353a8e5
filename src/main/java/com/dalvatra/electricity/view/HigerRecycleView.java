/*
 * A RecyclerView that measures its height against a huge AT_MOST limit, so it grows to fit all its
 * items instead of scrolling. Nested scrolling is off so an outer scrolling parent does the
 * scrolling.
 */
package com.dalvatra.electricity.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class HigerRecycleView extends RecyclerView {
    public HigerRecycleView(Context context) {
        this(context, null);
    }

    public HigerRecycleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HigerRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int expandedHeightSpec;
        // Shifted right by two so the size fits in the 30 bits a MeasureSpec keeps for size.
        expandedHeightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandedHeightSpec);
    }
}
