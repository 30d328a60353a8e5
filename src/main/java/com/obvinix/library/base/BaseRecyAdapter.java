/*
 * Adapts a caller-owned list to a RecyclerView and can wrap the items with an optional header, an
 * empty placeholder and a footer, each counted as an extra adapter position. Every list mutation
 * goes through the adapter and ends in notifyDataSetChanged. Item positions are shifted by one
 * when a header exists, both in getItemViewType and onBindViewHolder and in the nested
 * ViewHolder's click handlers. enableLoadMore installs a scroll listener and a built-in footer
 * whose text and spinner showStatus drives. Load-more fires only while the status is
 * STATUS_LOADING, so callers switch to another status to stop it.
 */
package com.obvinix.library.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obvinix.library.R;

import java.util.List;

/**
 * @param <M> 数据类型
 */
public abstract class BaseRecyAdapter<M> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int STATUS_HIDE = -1002;  //加载更多隐藏
    public static final int STATUS_NO_MORE = -1004;  //没有更多
    public static final int STATUS_ERROR = -1003;   //加载错误
    public static final int STATUS_LOADING = -1001;     //正在加载
    /**
     * These view types must differ from every value getExtraViewType returns, or rows would be
     * taken for header, footer or empty views.
     */
    private static final int TYPE_FOOTER = 523432536;
    private static final int TYPE_HEADER = 346235345;
    private static final int TYPE_EMPTY = 145654654;
    protected Context context;
    protected List<M> data;
    protected LayoutInflater inflater;
    protected View headerView;
    protected View footerView;
    protected View emptyView;
    private OnLoadMoreListener onLoadMoreListener;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private View footProgress;
    private TextView footText;
    /**
     * Starts hidden, so the scroll listener never triggers loading until showLoading or
     * showStatus(STATUS_LOADING) is called.
     */
    private int loadStatus = STATUS_HIDE;
    private String emptyText = "暂无数据";
    private String errorText = "加载出错,请点击重试";
    /**
     * Shared by every row of this adapter, so isDoubleClick throttles clicks across all items, not
     * per item.
     */
    private long lastClickTime = 0;

    public BaseRecyAdapter(Context context, List<M> data) {
        if (data == null) {
            throw new NullPointerException("List<M> is null");
        } else {
            this.context = context;
            // The list reference itself is kept, so adapter mutations also change the caller's
            // list.
            this.data = data;
            this.inflater = LayoutInflater.from(context);
        }
    }

    public List<M> getData() {
        return data;
    }

    public void setItem(int pos, M m) {
        if (pos < 0 | m == null) {
            return;
        }
        data.set(pos, m);
        notifyDataSetChanged();
    }

    /**
     * A null argument clears the list; passing the list already held skips the clear, since
     * clearing it first would leave nothing to add back.
     */
    public void setData(List<M> data) {
        if (data == null) {
            getData().clear();
        } else if (getData() != data) {
            getData().clear();
            getData().addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addItem(M m) {
        if (m == null) return;
        getData().add(m);
        notifyDataSetChanged();
    }

    /**
     * 在指定位置插入
     */
    public void addItemAt(int pos, M m) {
        if (m == null) return;
        getData().add(pos, m);
        notifyDataSetChanged();
    }

    public void addAll(List<M> data) {
        if (data == null || data.size() == 0) return;
        getData().addAll(data);
        notifyDataSetChanged();
    }

    public void insertAll(int pos, List<M> data) {
        if (data == null || data.size() == 0) return;
        getData().addAll(pos, data);
        notifyDataSetChanged();
    }

    public void removeItemAt(int position) {
        // Negative positions are ignored, but a refresh is still posted.
        if (position >= 0) {
            getData().remove(position);
        }
        notifyDataSetChanged();
    }

    public void removeItem(M m) {
        getData().remove(m);
        notifyDataSetChanged();
    }

    public void clearData() {
        getData().clear();
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return data.isEmpty();
    }

    public View getHeaderView() {
        return headerView;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    public View getFooterView() {
        return footerView;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        notifyDataSetChanged();
    }

    public View getEmptyView() {
        return emptyView;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManger = (GridLayoutManager) manager;
            GridLayoutManager.SpanSizeLookup lookup = gridManger.getSpanSizeLookup();
            // An existing lookup is kept if any of the first 20 positions reports a span other
            // than 1; a custom lookup that only differs beyond that range is replaced.
            if (lookup != null) { //有设置过SpanSizeLookup
                for (int i = 0; i < 20; i++) {
                    if (lookup.getSpanSize(i) != 1) {
                        return;
                    }
                }
            }
            gridManger.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Header and footer stretch across the whole row, while items and the empty
                    // view take one span each.
                    return (getItemViewType(position) == TYPE_HEADER || getItemViewType(position) == TYPE_FOOTER)
                            ? gridManger.getSpanCount() : 1;
                }
            });
        }
    }

    public M getItem(int pos) {
        // Positions at or past the end, such as the footer slot after the header shift, give null
        // instead of throwing.
        if (pos >= getData().size()) {
            return null;
        }
        return getData().get(pos);
    }

    public int indexOf(M m) {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).equals(m)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (headerView != null) {
            count++;
        }
        if (footerView != null) {
            count++;
        }
        // The empty view counts only when the list is empty; with a header, an empty view, a
        // footer and no data the count is 3.
        if (emptyView != null && getData().size() == 0) { //有emptyView,且没有数据时
            count++;
        }
        return count + getData().size();
    }

    @Override
    public final int getItemViewType(int position) {
        // With a header, 3 items and a footer the count is 5: position 0 is header, 4 is footer,
        // and 1 to 3 go to getExtraViewType as 0 to 2.
        if (headerView != null && position == 0) {
            return TYPE_HEADER;
        } else if (emptyView != null && getData().size() == 0 && position == (headerView == null ? 0 : 1)) {
            return TYPE_EMPTY;
        } else if (footerView != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        } else {
            return getExtraViewType(headerView == null ? position : position - 1);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new RecyclerView.ViewHolder(headerView) {
            };
        } else if (viewType == TYPE_FOOTER) {
            return new RecyclerView.ViewHolder(footerView) {
            };
        } else if (viewType == TYPE_EMPTY) {
            return new RecyclerView.ViewHolder(emptyView) {
            };
        }
        // Only row holders get the adapter link; header, footer and empty holders are plain
        // anonymous holders and are not bound.
        ViewHolder holder = onCreateItemViewHolder(parent, inflater, viewType);
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header, footer and empty holders are not ViewHolder instances, so only item rows reach
        // bindData with the shifted index.
        if (headerView != null) { //有头部，则跳过这一个position
            position = position - 1;
        }
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bindData(position, getItem(position));
        }
    }

    public int getExtraViewType(int position) {
        return 0;
    }

    public abstract ViewHolder onCreateItemViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType);

    /**
     * Builds the built-in footer, replacing any footer set earlier, and then applies the current
     * loadStatus to it.
     */
    private void initFootView(ViewGroup viewGroup) {
        View footView = LayoutInflater.from(context).inflate(R.layout.foot_recy, viewGroup, false);
        footText = (TextView) footView.findViewById(R.id.tv_foot);
        footProgress = footView.findViewById(R.id.pb_foot);
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the footer retries only in the error state; clicks in other states do
                // nothing.
                if (onLoadMoreListener != null && loadStatus == STATUS_ERROR) {
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
        setFooterView(footView);
        showStatus(loadStatus);
    }

    public boolean hasMore() {
        // True only while loading is active and at least one item exists, so an empty list never
        // triggers load-more from scrolling.
        return loadStatus == STATUS_LOADING
                && data != null
                && data.size() > 0;
    }

    /**
     * Restores the default text and shows it through STATUS_NO_MORE, which uses it only while the
     * list is empty.
     */
    public void resetEmptyText() {
        emptyText = "暂无数据";
        showStatus(STATUS_NO_MORE);
    }

    public void setEmptyText(String text) {
        emptyText = text;
        showStatus(STATUS_NO_MORE);
    }

    public void showLoading() {
        showStatus(STATUS_LOADING);
    }

    public void showNoMore() {
        showStatus(STATUS_HIDE);
    }

    public void showError() {
        showStatus(STATUS_ERROR);
    }

    public void setErrorText(String text) {
        errorText = text;
        showStatus(STATUS_ERROR);
    }

    /**
     * Needs enableLoadMore to have run first, because it uses the footer, text and progress views
     * made in initFootView.
     */
    public void showStatus(int status) {
        loadStatus = status;
        footerView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams param = footerView.getLayoutParams();
        // Height goes back to wrap content each call, so a full-height footer from an earlier
        // empty state does not linger.
        param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        switch (status) {
            case STATUS_LOADING:
                footText.setText("正在加载...");
                footText.setVisibility(View.VISIBLE);
                footProgress.setVisibility(View.VISIBLE);
                break;
            case STATUS_HIDE:
                // The footer keeps its position and space; only its content is hidden.
                footerView.setVisibility(View.INVISIBLE);
                break;
            case STATUS_ERROR:
                footProgress.setVisibility(View.GONE);
                footText.setVisibility(View.VISIBLE);
                footText.setText(errorText);
                // With no data the error footer fills the RecyclerView and acts as a full-page
                // retry prompt.
                if (data.size() == 0) {
                    param.height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                break;
            case STATUS_NO_MORE:
                footText.setVisibility(View.VISIBLE);
                footText.setText("没有更多数据啦");
                footProgress.setVisibility(View.GONE);
                // With no data the footer fills the view and shows emptyText in place of the
                // no-more message.
                if (data.size() == 0) {
                    param.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    footText.setText(emptyText);
                }
                break;
        }
        footerView.setLayoutParams(param);
    }

    public void enableLoadMore(final RecyclerView recyclerView, final OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem;
            boolean dragging = true;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!dragging) {
                    dragging = newState == RecyclerView.SCROLL_STATE_DRAGGING;
                }
                // Fires when scrolling stops with the footer as the last visible position; with 10
                // items and a footer the count is 11, so lastVisibleItem must be 10.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && recyclerView.getAdapter() != null
                        && lastVisibleItem + 1 == recyclerView.getAdapter().getItemCount()
                        && hasMore()) {
                    // Setting the status before the callback keeps it at loading until the
                    // listener reports a result through another status.
                    BaseRecyAdapter.this.showStatus(STATUS_LOADING);
                    listener.onLoadMore();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // lastVisibleItem is updated only for LinearLayoutManager and its subclasses such
                // as GridLayoutManager; other managers leave it at its last value.
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    lastVisibleItem = manager.findLastVisibleItemPosition();
                }
            }
        });
        // The footer is inflated with the RecyclerView as layout parent so it gets matching
        // LayoutParams, which showStatus then resizes.
        initFootView(recyclerView);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void startActivity(Class<? extends Activity> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<? extends Activity> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    protected boolean isDoubleClick(int duration) {
        long currentTime = System.currentTimeMillis();
        long intervalTime = currentTime - lastClickTime;
        // A click within duration ms of the last accepted one is rejected without moving
        // lastClickTime; with 500, clicks at 1000, 1300 and 1600 give false, true, false.
        if (intervalTime < duration) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int pos);
    }

    /**
     * Base for item rows: subclasses bind data in bindData and may override onClick or
     * onLongClick, but must call super so the adapter listeners still run.
     */
    public static abstract class ViewHolder<T> extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {

        protected BaseRecyAdapter adapter;
        protected Context context;
        protected LayoutInflater inflater;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife binds annotated fields of the subclass before any subclass constructor
            // code runs.
            ButterKnife.bind(this, itemView);
            context = itemView.getContext();
            inflater = LayoutInflater.from(context);
            // The whole row receives click and long-click events, and both are routed to the
            // adapter listeners.
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        public void setAdapter(BaseRecyAdapter adapter) {
            this.adapter = adapter;
        }

        public T getItem() {
            // Needs setAdapter to have run, which onCreateViewHolder does; the layout position is
            // shifted by one when a header exists.
            return (T) adapter.getItem(adapter.headerView == null ? getLayoutPosition() : getLayoutPosition() - 1);
        }

        public abstract void bindData(int position, T t);

        @CallSuper
        @Override
        public void onClick(View v) {
            if (adapter != null && adapter.onItemClickListener != null) {
                // The reported position is the data index, header excluded, matching the index
                // passed to bindData.
                adapter.onItemClickListener.onItemClick(v, adapter.headerView == null ? getLayoutPosition() : getLayoutPosition() - 1);
            }
        }

        @CallSuper
        @Override
        public boolean onLongClick(View v) {
            if (adapter != null && adapter.onItemLongClickListener != null) {
                return adapter.onItemLongClickListener.onItemLongClick(v, adapter.headerView == null ? getLayoutPosition() : getLayoutPosition() - 1);
            }
            // Without a long-click listener the event is still reported as consumed.
            return true;
        }

        public int getColor(int colorId) {
            return context.getResources().getColor(colorId);
        }

        public String getString(int strId, Object... args) {
            return context.getResources().getString(strId, args);
        }
    }
}
