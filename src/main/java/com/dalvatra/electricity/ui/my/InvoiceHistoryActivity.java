/*
 * Lists past invoices as text rows and opens the detail screen when any row is tapped. The rows
 * come from initEvent, which builds 21 strings and hands them to the history adapter with a
 * vertical layout manager.
 */
package com.dalvatra.electricity.ui.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.obvinix.library.base.BaseActivity;
import com.obvinix.library.base.BaseRecyAdapter;
import com.obvinix.library.widget.bar.TitleBar;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.ui.my.adapter.InvoiceHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票历史
 */
public class InvoiceHistoryActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.common_recyclerView)
    RecyclerView mRecyclerView;
    private InvoiceHistoryAdapter adapter;

    @Override
    protected Object getLayout() {
        setLightStatusBar();
        // A shared layout id, which must contain the titlebar and common_recyclerView ids because
        // binding those fields fails otherwise.
        return R.layout.activity_my_news;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        requestData();
    }

    @Override
    protected void initViews() {
        titlebar.setTitle(R.string.invoice_history_title);
    }

    @Override
    protected void initEvent() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i <= 20; i++) {
            list.add(i + "234元\t电子发票");
        }
        adapter = new InvoiceHistoryAdapter(this, list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyAdapter.OnItemClickListener() {
            // The position is not used, so every row, whether index 0 or 20, opens the same detail
            // screen without extras.
            @Override
            public void onItemClick(View view, int position) {
                startActivity(InvoiceDetailActivity.class);
            }
        });
    }

    private void requestData() {

    }
}
