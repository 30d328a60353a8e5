/*
 * Backs a ListView with a list that the caller owns and the adapter shares. Subclasses supply
 * createViewHolder. Each new holder tags its row view with itself, so getView can recover the
 * holder from a recycled view and only needs to rebind it. Every mutator changes the shared list
 * and then calls notifyDataSetChanged so the ListView redraws.
 */
package com.obvinix.library.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import java.util.List;

/**
 * @describe Adapter基类
 */
public abstract class BaseListAdapter<M> extends BaseAdapter {
    /**
     * Key under which each holder stores itself on its row view; getView reads the holder back
     * under the same key.
     */
    private static final int TAG_KEY = 233666666;
    // Tag key of findView's child-view cache, kept apart from the holder under TAG_KEY.
    private static final int VIEWS_KEY = 233666667;
    protected Context context;
    protected List<M> items;
    protected LayoutInflater inflater;

    /**
     * The list is kept by reference, not copied. Later changes made through the caller's reference
     * only show after notifyDataSetChanged.
     */
    public BaseListAdapter(Context context, List<M> items) {
        if (items == null) {
            throw new RuntimeException("List<M> is null");
        }
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public List<M> getItemList() {
        return items;
    }

    public List<M> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public M getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder;
        // A null convertView means a fresh row. The holder constructor tags the new view, and the
        // else branch relies on that tag, so every convertView must come from this adapter.
        if (convertView == null) {
            holder = createViewHolder(inflater, parent);
        } else {
            holder = (BaseViewHolder) convertView.getTag(TAG_KEY);
        }
        // Position is stored before binding so that click handlers on the row read the current
        // position.
        holder.setPosition(position);
        holder.bindData(position, getItem(position));
        return holder.getItemView();
    }

    public void setItem(int position, M m) {
        if (m == null) {
            return;
        }
        items.set(position, m);
        this.notifyDataSetChanged();
    }

    public void setItems(List<M> items) {
        // A null argument empties the list. Passing the adapter's own list skips the copy, because
        // clear() followed by addAll of the same list would leave it empty.
        if (items == null) {
            this.items.clear();
        } else if (this.items != items) {
            this.items.clear();
            this.items.addAll(items);
        }
        this.notifyDataSetChanged();
    }

    public void add(M m) {
        if (m == null) {
            return;
        }
        items.add(m);
        this.notifyDataSetChanged();
    }

    public void add(int position, M m) {
        items.add(position, m);
        this.notifyDataSetChanged();
    }

    public void addAll(int position, List<M> items) {
        if (items == null || items.size() == 0) {
            return;
        }
        this.items.addAll(position, items);
        this.notifyDataSetChanged();
    }

    public void addAll(List<M> items) {
        if (items == null || items.size() == 0) {
            return;
        }
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    /**
     * Removes only the first element equal to m. An absent m leaves the list unchanged but still
     * notifies.
     */
    public void remove(M m) {
        items.remove(m);
        this.notifyDataSetChanged();
    }

    public void remove(int index) {
        // A negative index is ignored but still notifies. An index at or past the size throws from
        // List.remove.
        if (index >= 0) {
            items.remove(index);
        }
        this.notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Calls equals on each stored element in turn and returns the first match, or -1.
     */
    public int indexOf(M m) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).equals(m)) {
                return i;
            }
        }
        return -1;
    }

    public abstract BaseViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent);

    /**
     * The constructor binds the ButterKnife fields and tags itemView with the holder, which is
     * what getView's else branch depends on.
     */
    public static abstract class BaseViewHolder<V> {
        protected View itemView;
        protected Context context;
        protected int position;

        public BaseViewHolder(View itemView) {
            this.itemView = itemView;
            this.context = itemView.getContext();
            ButterKnife.bind(this, itemView);
            itemView.setTag(TAG_KEY, this);
        }

        public View getItemView() {
            return itemView;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public abstract void bindData(int position, V data);

        /**
         * Caches lookups in a SparseArray kept on itemView under VIEWS_KEY, so a repeated id skips
         * findViewById.
         */
        public <T extends View> T findView(int viewId) {
            if (itemView == null) {
                return null;
            }
            SparseArray<View> viewSparseArray = (SparseArray<View>) itemView.getTag(VIEWS_KEY);
            if (viewSparseArray == null) {
                viewSparseArray = new SparseArray<View>();
                itemView.setTag(VIEWS_KEY, viewSparseArray);
            }
            View view = viewSparseArray.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                viewSparseArray.put(viewId, view);
            }
            return (T) view;
        }
    }
}
