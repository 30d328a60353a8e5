/*
 * Shows a paged list of past invoices from the server, with pull-to-refresh and load-more. Both
 * gestures go through requestData, the only code that moves pageBean and fills historyAdapter:
 * true replaces the rows, false appends the next page. Tapping a row opens InvoiceDetailActivity2
 * for that row's id.
 */
package com.dalvatra.electricity.ui.my.invoice;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.obvinix.library.base.BaseActivity;
import com.obvinix.library.base.BaseRecyAdapter;
import com.obvinix.library.widget.bar.TitleBar;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.HttpRequests;
import com.dalvatra.electricity.http.KCallback;
import com.dalvatra.electricity.http.model.PageBean2;
import com.dalvatra.electricity.ui.my.invoice.adapter.InvoiceHistoryAdapter;
import com.dalvatra.electricity.ui.my.invoice.model.InvoiceHistoryModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 开票历史
 */
public class InvoiceHistoryActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.common_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.common_swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Created in initEvent with an empty list; the requestData callback writes into it, so it must
     * exist before any response arrives.
     */
    private InvoiceHistoryAdapter historyAdapter;

    /**
     * Paging state shared by refresh and load-more; requestData adjusts it before every post.
     */
    PageBean2 pageBean = new PageBean2();

    @Override
    protected Object getLayout() {
        setLightStatusBar();
        // Reuses the activity_my_news layout, which must hold the common_recyclerView and
        // common_swipeRefreshLayout ids bound above.
        return R.layout.activity_my_news;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        requestData(true);
    }

    @Override
    protected void initViews() {
        titlebar.setTitle(R.string.invoice_history_title);
        mSwipeRefreshLayout.setColorSchemeColors(_getColor(R.color.colorMain));
    }

    @Override
    protected void initEvent() {
        List<InvoiceHistoryModel> mData = new ArrayList<>();
        historyAdapter = new InvoiceHistoryAdapter(this, mData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(historyAdapter);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData(true);
            }
        });

        historyAdapter.setOnItemClickListener(new BaseRecyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Sends the tapped row's id with type 2 to the detail screen.
                startActivity(InvoiceDetailActivity2.class, buildBundle("id", historyAdapter.getItem(position).id, "type", 2));
            }
        });
        historyAdapter.enableLoadMore(mRecyclerView, new BaseRecyAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestData(false);
            }
        });
    }

    private void requestData(final boolean isClear) {
        // resetOrAdd runs before the post so that withPage sends the page matching isClear.
        pageBean.resetOrAdd(isClear);
        HttpRequests.post("/mobile/invoice/getInvoiceHistory")
                .withPage(pageBean)
                .execute(new KCallback<List<InvoiceHistoryModel>>("orders") {
                    @Override
                    public void onComplete(List<InvoiceHistoryModel> data) {
                        // A refresh replaces all rows, while a load-more keeps the current rows
                        // and adds the new batch after them.
                        if (isClear)
                            historyAdapter.setData(data);
                        else
                            historyAdapter.addAll(data);
                        mSwipeRefreshLayout.setRefreshing(false);

                        // The flag is true whenever the batch size differs from the page size.
                        // With a page size of 10, 7 rows give true and 10 rows give false.
                        setLoadStatus(historyAdapter, data.size() != pageBean.getPageSize());
                    }
                });
    }

}
