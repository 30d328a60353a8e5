package com.dalvatra.electricity.ui.my;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.obvinix.library.base.BaseActivity;
import com.obvinix.library.base.BaseRecyAdapter;
import com.obvinix.library.widget.bar.StatusView;
import com.obvinix.library.widget.bar.TitleBar;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.KCallback;
import com.dalvatra.electricity.http.HttpRequests;
import com.dalvatra.electricity.http.model.CouponModel;
import com.dalvatra.electricity.http.model.PageBean;
import com.dalvatra.electricity.ui.my.adapter.MyCouponAdapter;

import java.util.ArrayList;
import java.util.List;

import org.song.http.framework.HttpException;

public class MyCouponExpiredActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.statusView)
    StatusView statusView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    PageBean pageBean = new PageBean();
    MyCouponAdapter adapter;

    @Override
    protected Object getLayout() {
        setLightStatusBar();
        return R.layout.activity_my_coupon_expired;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        requestData(true);
    }

    @Override
    protected void initViews() {
        titlebar.setTitle(R.string.my_coupon);
        swipeRefreshLayout.setColorSchemeColors(_getColor(R.color.colorMain));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initEvent() {
        recyclerView.setAdapter(adapter = new MyCouponAdapter(this, new ArrayList<>()));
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
    }

    private void requestData(final boolean isReset) {
        if (isReset) {
            swipeRefreshLayout.setRefreshing(true);
        }
        pageBean.resetOrAdd(isReset);
        HttpRequests.mobileRequest("0306")
                .withPage(pageBean)
                .withParam("isUsed", 2)
                .execute(new KCallback<List<CouponModel>>(false, "coupons") {
                    @Override
                    public void onComplete(List<CouponModel> data) {
                        if (isReset) {
                            adapter.setData(data);
                        } else {
                            adapter.addAll(data);
                        }

                        setLoadStatus(adapter, (data == null ? 0 : data.size()) != pageBean.getPageSize());
                        if (adapter.getData().size() == 0) {
                            statusView.showEmpty();
                        } else {
                            statusView.hide();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        super.onFailure(e);
                        pageBean.lessPage();
                        if (adapter.getData().size() == 0) {
                            statusView.showRetryErrorWithArgs(e.getPrompt(), MyCouponExpiredActivity.this, "requestData", true);
                        } else {
                            adapter.showError();
                        }
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });

    }

    /**
     * 返回过期的红包集合
     */
    private List<CouponModel> filterExpiredCoupons(List<CouponModel> data) {
        List<CouponModel> couponModels = new ArrayList<>();
        if (data != null) {
            for (CouponModel couponModel : data) {
                if (couponModel.getIsUsed() == 2) {
                    couponModels.add(couponModel);
                }
            }
        }
        return couponModels;
    }


}
