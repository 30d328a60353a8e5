/*
 * Shows one paged list of orders, consume or recharge according to the type in the fragment's
 * arguments. initView sets up the list with pull-to-refresh and load-more, both of which call
 * requestData, and then loads the first page. requestData moves the shared PageBean before each
 * call, then replaces or appends the adapter's data on success. It marks the end of data when a
 * page comes back short. Tapping an order opens MyOrderDetailActivity with the order's number and
 * this fragment's type.
 */
package com.dalvatra.electricity.ui.my;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obvinix.library.base.BaseFragment;
import com.obvinix.library.base.BaseRecyAdapter;
import com.obvinix.library.widget.bar.StatusView;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.HttpRequests;
import com.dalvatra.electricity.http.KCallback;
import com.dalvatra.electricity.http.model.MyOrderListModel;
import com.dalvatra.electricity.http.model.PageBean;
import com.dalvatra.electricity.ui.my.adapter.MyOrderAdapter;

import java.util.ArrayList;
import java.util.List;

import org.song.http.framework.HttpException;

public class MyOrderFragment extends BaseFragment {

    private int orderType = MyOrderDetailActivity.ORDER_TYPE_CONSUME;

    MyOrderAdapter adapter;
    /**
     * Page counter shared by refresh, load-more and failure handling; it moves before each request
     * is sent.
     */
    PageBean pageBean = new PageBean();
    List<MyOrderListModel.OrdersBean> orders = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private StatusView statusView;

    @Override
    protected Object getLayout() {
        assert getActivity() != null;
        return R.layout.fragment_myorder_list;
    }

    @Override
    protected void initView() {
        statusView=rootView.findViewById(R.id.common_status_view);
        // Read here rather than at construction; requestData depends on it to pick the list
        // request code.
        orderType = getArgument(MyOrderDetailActivity.KEY_ORDER_TYPE, MyOrderDetailActivity.ORDER_TYPE_CONSUME);
        swipeRefreshLayout = rootView.findViewById(R.id.common_swipeRefreshLayout);
        recyclerView = rootView.findViewById(R.id.common_recyclerView);
        swipeRefreshLayout.setColorSchemeColors(getColorRes(R.color.colorMain));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter = new MyOrderAdapter(getContext(), orders));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData(true);
            }
        });
        adapter.enableLoadMore(recyclerView, new BaseRecyAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestData(false);
            }
        });
        adapter.setOnItemClickListener(new BaseRecyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(getActivity(), MyOrderDetailActivity.class);
                // The detail screen loads by this order number with the same type, so it uses the
                // detail request that belongs to this list.
                intent.putExtra(MyOrderDetailActivity.KEY_ORDER_NUM, orders.get(position).getOrderNo());
                intent.putExtra(MyOrderDetailActivity.KEY_ORDER_TYPE, orderType);
                startActivity(intent);
            }
        });
        requestData(true);
    }

    public void requestData(final boolean isClean) {
        // A refresh resets the page counter and shows the spinner; a load-more advances the page
        // first.
        if (isClean) {
            pageBean.resetPage();
            swipeRefreshLayout.setRefreshing(true);
        } else pageBean.addPage();
        HttpRequests.mobileRequest(orderType == MyOrderDetailActivity.ORDER_TYPE_CONSUME ? "0401" : "0403").withPage(pageBean).enqueue(new KCallback<MyOrderListModel>(false) {

            @Override
            public void onComplete(MyOrderListModel data) {
                if (isClean)
                    adapter.setData(data.getOrders());
                else adapter.addAll(data.getOrders());
                // End-of-data test: a page whose size differs from the page size stops further
                // loading, and a null list counts as empty. With a page size of 10, a 7-item page
                // ends paging, while a 10-item page leaves load-more on.
                setLoadStatus(adapter, (data.getOrders() != null ? data.getOrders().size() : 0) != pageBean.getPageSize());

                if(adapter.getData().size()==0){
                    statusView.showEmpty();
                }else{
                    statusView.hide();
                }
            }


            @Override
            public void onFailure(HttpException e) {
                super.onFailure(e);
                // Steps the page back so the next load-more asks again for the page that failed.
                pageBean.lessPage();
                // With nothing shown, the whole view offers a retry that calls requestData(true)
                // by name. Otherwise the existing rows stay and only the adapter shows the error.
                if (adapter.getData().size() == 0) {
                    statusView.showRetryErrorWithArgs(e.getPrompt(), MyOrderFragment.this, "requestData", true);
                } else {
                    adapter.showError();
                }

            }

            @Override
            public void onEnd() {
                super.onEnd();
                // Stops the spinner set at the start of a refresh.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

}
