/*
 * Shows 21 project rows built in code through InvoiceProjectAdapter. It reuses the
 * activity_my_news layout with its list and refresh layout, and sets the title from
 * invoice_have_project.
 */
package com.dalvatra.electricity.ui.my.invoice;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.obvinix.library.base.BaseActivity;
import com.obvinix.library.widget.bar.TitleBar;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.ui.my.invoice.adapter.InvoiceProjectAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 可开票项目
 */
@Deprecated
public class InvoiceProjectActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.common_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.common_swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private InvoiceProjectAdapter projectAdapter;


    @Override
    protected Object getLayout() {
        setLightStatusBar();
        // This is the same layout InvoiceHistoryActivity uses, which is why the common_ ids are
        // bound here.
        return R.layout.activity_my_news;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        requestData();
    }

    @Override
    protected void initViews() {
        titlebar.setTitle(R.string.invoice_have_project);
        // Only the spinner colour is set on the refresh layout; this class registers no refresh
        // listener.
        mSwipeRefreshLayout.setColorSchemeColors(_getColor(R.color.colorMain));
    }

    @Override
    protected void initEvent() {
        List<String> historyData = new ArrayList<>();

        // The bound is inclusive, giving 21 rows with each text prefixed by its index, 0 to 20.
        for (int i = 0; i <= 20; i++) {
            historyData.add(i + "充电消费·油松站");
        }

        // The adapter gets the list just built, and rows are stacked vertically.
        projectAdapter = new InvoiceProjectAdapter(this, historyData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(projectAdapter);
    }

    private void requestData() {
    }
}
