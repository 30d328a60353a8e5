/*
 * Rebuilds all children from a TagAdapter in one pass when the adapter is set. Later changes to
 * the adapter's data appear only after setAdapter is called again.
 */
package com.obvinix.library.widget.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * FlowLayout whose children are the views of a TagAdapter, one per item.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter<?> adapter;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces all children with the adapter's views.
     */
    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        removeAllViews();
        if (adapter == null) return;
        addViews(adapter);
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    /**
     * The typed helper lets getItem's result reach getView as the same T. Null views are skipped.
     */
    private <T> void addViews(TagAdapter<T> adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(this, i, adapter.getItem(i));
            if (view == null) continue;
            // addView rejects a view that still has a parent, so a reused view is detached from
            // its old one first.
            if (view.getParent() != null) ((android.view.ViewGroup) view.getParent()).removeView(view);
            addView(view);
        }
    }
}
