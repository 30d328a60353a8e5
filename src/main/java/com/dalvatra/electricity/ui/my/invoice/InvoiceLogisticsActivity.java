/*
 * Builds 21 delivery status lines in code and shows them in a vertical list through
 * InvoiceLogisticsAdapter, under a title bar set from invoice_logistics_title.
 */
package com.dalvatra.electricity.ui.my.invoice;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.obvinix.library.base.BaseActivity;
import com.obvinix.library.widget.bar.TitleBar;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.ui.my.invoice.adapter.InvoiceLogisticsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流
 */
@Deprecated
public class InvoiceLogisticsActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.logistics_recyclerView)
    RecyclerView logisticsRecyclerView;

    private InvoiceLogisticsAdapter logisticsAdapter;


    @Override
    protected Object getLayout() {
        setLightStatusBar();
        return R.layout.activity_invoice_logistics;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        requestData();
    }

    @Override
    protected void initViews() {
        titlebar.setTitle(R.string.invoice_logistics_title);
    }

    @Override
    protected void initEvent() {
        List<String> logisticsData = new ArrayList<>();

        // The bound is inclusive, so 21 rows are added, numbered 0 through 20, and each text
        // starts with its index.
        for (int i = 0; i <= 20; i++) {
            // Row 2 gets the short text and every other row gets the long one, so the adapter
            // receives items of two different lengths.
            if (i == 2) {
                logisticsData.add(i + "【龙华分部】的【张三】");
            } else {
                logisticsData.add(i + "【龙华分部】的【张三】（13800000000）正在配送，扫描员是【龙华油松街道】");
            }
        }

        // The adapter gets the list built above, and LinearLayoutManager stacks the rows
        // vertically.
        logisticsAdapter = new InvoiceLogisticsAdapter(this, logisticsData);
        logisticsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        logisticsRecyclerView.setAdapter(logisticsAdapter);
    }

    private void requestData() {
    }
}
