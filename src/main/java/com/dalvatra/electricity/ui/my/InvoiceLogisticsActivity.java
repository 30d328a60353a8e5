/*
 * Shows a vertical list of delivery-status text entries for an invoice under a titled bar;
 * initEvent builds the entries and hands them to the logistics adapter.
 */
package com.dalvatra.electricity.ui.my;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.obvinix.library.base.BaseActivity;
import com.obvinix.library.widget.bar.TitleBar;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.ui.my.adapter.InvoiceLogisticsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流状态页
 */
public class InvoiceLogisticsActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.logistics_recyclerView)
    RecyclerView logisticsRecyclerView;
    private InvoiceLogisticsAdapter adapter;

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
        List<String> list = new ArrayList<>();
        for (int i = 0; i <= 20; i++) {
            // Every index except 2 gets the longer status text and index 2 gets a shorter one, so
            // of the 21 rows, 0 to 20, only the third differs in length.
            if (i != 2) {
                list.add(i + "【龙华分部】的【张三】（13800000000）正在配送，扫描员是【龙华油松街道】");
            } else {
                list.add(i + "【龙华分部】的【张三】");
            }
        }
        adapter = new InvoiceLogisticsAdapter(this, list);
        // A RecyclerView lays out no rows without a layout manager, so one is set alongside the
        // adapter.
        logisticsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        logisticsRecyclerView.setAdapter(adapter);
    }

    private void requestData() {

    }
}
