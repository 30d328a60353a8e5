/*
 * Shows a paged, pull-to-refresh list of the user's messages. requestData drives all loading: a
 * refresh resets the page counter and replaces the list, while load-more advances the counter and
 * appends. The shared pageBean carries the page state between calls. A short page is reported to
 * the adapter's load status, and an empty overall list switches the status view to its empty
 * state. Tapping an item marks it read locally and opens either an invoice detail or the message
 * detail, depending on its news type.
 */
package com.dalvatra.electricity.ui.my;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.obvinix.library.base.BaseActivity;
import com.obvinix.library.base.BaseRecyAdapter;
import com.obvinix.library.widget.bar.StatusView;
import com.obvinix.library.widget.bar.TitleBar;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.HttpRequests;
import com.dalvatra.electricity.http.KCallback;
import com.dalvatra.electricity.http.model.MyNewsDetailModel;
import com.dalvatra.electricity.http.model.MyNewsModel;
import com.dalvatra.electricity.http.model.PageBean;
import com.dalvatra.electricity.ui.my.adapter.MyNewsAdapter;
import com.dalvatra.electricity.ui.my.invoice.InvoiceDetailActivity2;

import java.util.ArrayList;
import java.util.List;

import org.song.http.framework.HttpException;

public class MyNewsActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar titlebar;

    @BindView(R.id.common_recyclerView)
    RecyclerView mNewsRl;

    @BindView(R.id.common_swipeRefreshLayout)
    SwipeRefreshLayout mNewsSRL;

    @BindView(R.id.common_status_view)
    StatusView commonStatusView;

    /**
     * Passed to the adapter when it is created; item clicks index into this list by position.
     */
    private List<MyNewsDetailModel.NewsBean> newsList = new ArrayList<>();

    private MyNewsAdapter adapter;
    private PageBean pageBean = new PageBean();

    @Override
    protected Object getLayout() {
        setLightStatusBar();
        return R.layout.activity_my_news;
    }

    @Override
    protected void initData(Bundle bundle) {
    }

    @Override
    protected void initViews() {
        titlebar.setTitle(R.string.py_xxzx);
    }

    @Override
    protected void initEvent() {
        mNewsSRL.setColorSchemeColors(_getColor(R.color.colorMain));
        mNewsRl.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is assigned inline because the listeners registered below use it.
        mNewsRl.setAdapter(adapter = new MyNewsAdapter(this, newsList));

        mNewsSRL.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData(true);
            }
        });

        adapter.enableLoadMore(mNewsRl, new BaseRecyAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestData(false);
            }
        });

        adapter.setOnItemClickListener(new BaseRecyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The read flag is set only on the local item and no request is sent here;
                // notifyDataSetChanged below redraws the list.
                newsList.get(position).setIsRead(1);
                MyNewsDetailModel.NewsBean newsBean = newsList.get(position);
                // News type 7 opens the invoice detail with the item's invoice id and type 1;
                // every other type opens the message detail by id.
                if (newsBean.getNewsType() == 7) {
                    startActivity(InvoiceDetailActivity2.class, buildBundle("id", newsBean.getInvoiceId(), "type", 1));
                } else {
                    startActivity(MyNewsDetailActivity.class, buildBundle(MyNewsDetailActivity.NewsID, newsBean.getId()));
                }
                adapter.notifyDataSetChanged();
            }
        });
        // The first load runs as a refresh, so it starts from the reset page.
        requestData(true);
    }

    /**
     * isClean true reloads from the first page; false fetches the next page. The retry view finds
     * this method by name, so renaming it breaks retry.
     */
    public void requestData(final boolean isClean) {
        if (isClean) {
            pageBean.resetPage();
            // Shows the spinner for refreshes that no swipe started, such as the initial load.
            mNewsSRL.setRefreshing(true);
        } else {
            pageBean.addPage();
        }
        HttpRequests.mobileRequest("0302")
                .withEmptyParams(pageBean)
                .execute(new KCallback<MyNewsModel>(false) {
                    @Override
                    public void onComplete(MyNewsModel t) {
                        if (isClean) {
                            adapter.setData(t.getNews());
                        } else {
                            adapter.addAll(t.getNews());
                        }
                        // A null news list counts as zero items.
                        int size = t.getNews() != null ? t.getNews().size() : 0;
                        // Passes true when the page came back with a count other than the page
                        // size, for example 7 items with a page size of 10. Passes false when
                        // exactly a full page arrived.
                        setLoadStatus(adapter, size != pageBean.getPageSize());
                        // Checks all of the adapter's data, not just this page, so an empty
                        // load-more after earlier pages keeps the list visible.
                        if (adapter.getData().size() == 0) {
                            commonStatusView.showEmpty();
                        } else {
                            commonStatusView.hide();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        super.onFailure(e);
                        adapter.showError();
                        // Undoes the page step taken before the request, so the counter does not
                        // run ahead after a failure.
                        pageBean.lessPage();
                        if (adapter.getData().size() == 0) {
                            // retry invokes requestData(true) by name
                            commonStatusView.showRetryErrorWithArgs(e.getPrompt(), MyNewsActivity.this, "requestData", true);
                        } else {
                            adapter.showError();
                        }
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                        // Stops the refresh spinner once the request ends.
                        mNewsSRL.setRefreshing(false);
                    }
                });
    }
}
