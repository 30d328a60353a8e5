/*
 * Shows a paged, pull-to-refresh list of invoice records fetched from "/mobile/invoice/list" and
 * lets the user tick rows one by one or all at once. A select-all box and the selected count and
 * amount are kept in step with the rows. The ticked rows are then passed to InvoiceWriteActivity2.
 * Each row change takes the same path: set isSelect on the model, notify the adapter, sync the
 * select-all box, then recompute totals. The invoices list handed to the adapter in initEvent is
 * what the sync, totals and submit code read.
 */
package com.dalvatra.electricity.ui.my.invoice;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvinix.library.base.BaseActivity;
import com.obvinix.library.base.BaseRecyAdapter;
import com.obvinix.library.manage.NoticeCenter;
import com.obvinix.library.util.StringUtils;
import com.obvinix.library.util.ToastUtils;
import com.obvinix.library.widget.bar.StatusView;
import com.obvinix.library.widget.bar.TitleBar;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.KCallback;
import com.dalvatra.electricity.http.HttpRequests;
import com.dalvatra.electricity.http.model.PageBean2;
import com.dalvatra.electricity.ui.my.invoice.adapter.InvoiceApplyAdapter;
import com.dalvatra.electricity.ui.my.invoice.model.InvoiceModel;

import java.util.ArrayList;
import java.util.List;

import org.song.http.framework.HttpException;

public class InvoiceApplyActivity extends BaseActivity implements NoticeCenter.OnNoticeListener{
    InvoiceModel invoiceModel;
    private InvoiceApplyAdapter adapter;
    List<InvoiceModel> invoices = new ArrayList<>();
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.invoice_apply_checkAll)
    CheckBox mApplyCheckAll;
    @BindView(R.id.common_swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.common_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_invoice_apply_sum_no)
    TextView tvInvoiceSumNo;
    @BindView(R.id.tv_invoice_apply_sum_amount)
    TextView tvInvoiceSumAmount;
    @BindView(R.id.btn_invoice_apply_submit)
    Button mSendSubmit;

    @BindView(R.id.common_status_view)
    StatusView mStatusView;

    /**
     * Applies the box's state to every row, then recomputes the totals. syncCheckAllBox
     * detaches this listener while syncing, so that path never resets the rows.
     */
    CompoundButton.OnCheckedChangeListener selectAllListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            for (int i = 0; i < invoices.size(); i++) {
                invoices.get(i).isSelect = isChecked;
            }
            adapter.notifyDataSetChanged();
            updateTotals();
        }
    };
    @Override
    protected Object getLayout() {
        setLightStatusBar();
        return R.layout.activity_invoice_apply;
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        NoticeCenter.addListener(this,"refreshInvoice");
        requestData(true);
        // requestData does not show the spinner itself; onComplete and onFailure both turn it off
        // again.
        mSwipeRefreshLayout.setRefreshing(true);
    }
    @Override
    protected void initViews() {
        titlebar.setTitle(R.string.invoice_create_title);
        mSwipeRefreshLayout.setColorSchemeColors(_getColor(R.color.colorMain));
        // 历史发票
        titlebar.setRightAction(getString(R.string.invoice_history_title),0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InvoiceApplyActivity.this.startActivity(InvoiceHistoryActivity.class);
            }
        });
        mApplyCheckAll.setOnCheckedChangeListener(selectAllListener);
    }

    @Override
    protected void initEvent() {
        adapter = new InvoiceApplyAdapter(this,invoices);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // Totals show a zero count and "0" until the first page arrives and updateTotals runs.
        tvInvoiceSumNo.setText(String.format(getResString(R.string.invoice_sum_order),0));
        tvInvoiceSumAmount.setText("0");
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData(true);
            }
        });
        adapter.setOnCheckedChangeListener(new InvoiceApplyAdapter.OnItemCheckedListener() {
            @Override
            public void onItemChecked(int position, CompoundButton compoundButton, boolean isChecked) {
                // position indexes invoices directly, so this relies on the adapter's rows lining
                // up with that list.
                invoices.get(position).setSelect(isChecked);
                adapter.notifyDataSetChanged();
                // Unticking one row of a fully ticked list clears the select-all box here without
                // unticking the other rows.
                syncCheckAllBox();
                updateTotals();
            }
        });
        adapter.setOnItemClickListener(new BaseRecyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The new state is the inverse of what the row's checkbox currently shows: a box
                // showing ticked sets the model to false, so a tap anywhere on the row toggles it.
                CheckBox checkBox = view.findViewById(R.id.item_order_invoice_check);
                invoices.get(position).setSelect(!checkBox.isChecked());
                adapter.notifyDataSetChanged();
                syncCheckAllBox();
                updateTotals();
            }
        });
        adapter.enableLoadMore(mRecyclerView, new BaseRecyAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestData(false);
            }
        });
        mApplyCheckAll.setOnCheckedChangeListener(selectAllListener);

    }
    PageBean2 pageBean = new PageBean2();

    /**
     * isClear true reloads from the first page and replaces the rows; false fetches the next page
     * and appends. pageBean.resetOrAdd gets this flag before the request, so the page parameters
     * are already moved when they are sent.
     */
    private void requestData(final boolean isClear) {
        pageBean.resetOrAdd(isClear);
        HttpRequests.post("/mobile/invoice/list")
                .params(pageBean)
                .execute(new KCallback<List<InvoiceModel>>("orders") {
                    @Override
                    public void onComplete(List<InvoiceModel> orders) {
                        if (isClear) {
                            adapter.setData(orders);
                        } else {
                            adapter.addAll(orders);
                        }
                        mSwipeRefreshLayout.setRefreshing(false);
                        // The second argument is true whenever the returned count differs from the
                        // page size, e.g. 7 rows for a page size of 10; an exactly full page
                        // passes false.
                        setLoadStatus(adapter, orders.size() != pageBean.getPageSize());
                        // This runs after the adapter gets the new rows, so appended unticked rows
                        // clear the select-all box; an empty result leaves no unselected row and
                        // the box ends up ticked.
                        syncCheckAllBox();
                        updateTotals();
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        ToastUtils.showLong(e.getPrompt());
                        // On failure the page is stepped back and the spinner stops; the rows
                        // already shown stay as they are.
                        pageBean.lessPage();
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * 全选按钮判断是否被选中
     */
    private void syncCheckAllBox() {
        // Starts true, so an empty list leaves the box ticked; any one unselected row turns it
        // false.
        boolean isCheckAll = true;
        for (int i = 0; i < invoices.size(); i++) {
            if (!invoices.get(i).isSelect) {
                isCheckAll = false;
            }
        }
        // Without the detach, unticking one of three rows would make setChecked(false) fire
        // selectAllListener, which would then untick the other two.
        mApplyCheckAll.setOnCheckedChangeListener(null);
        mApplyCheckAll.setChecked(isCheckAll);
        mApplyCheckAll.setOnCheckedChangeListener(selectAllListener);
    }

    /**
     * 统计选中发票的数量和金额
     */
    private void updateTotals() {
        int count = 0;
        double invoiceSum = 0;
        // Only rows with isSelect true count: two ticked rows with actualPayMoney 12.5 and 7.5
        // give a count of 2 and a sum of 20.0, which StringUtils.formatFixed2 formats for display.
        for (int i = 0; i< invoices.size(); i++) {
            InvoiceModel item = invoices.get(i);
            if (item.isSelect) {
                count++;
                invoiceSum += item.actualPayMoney;
            }
        }
        tvInvoiceSumAmount.setText(StringUtils.formatFixed2(invoiceSum));
        tvInvoiceSumNo.setText(getResources().getString(R.string.invoice_sum_order, count));
    }

    /**
     * Both the select-all box and the submit button are routed here, but only the submit id has a
     * case; select-all changes take effect through selectAllListener.
     */
    @OnClick({R.id.invoice_apply_checkAll, R.id.btn_invoice_apply_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_invoice_apply_submit:
                // 提交订单
                // Selected items keep their list order and are passed under the key "list", with
                // invoiceModel under "invoiceModel".
                List<InvoiceModel> list = new ArrayList<>();
                for (int i = 0; i < invoices.size(); i++) {
                    InvoiceModel item = invoices.get(i);
                    if (item.isSelect) {
                        list.add(item);
                    }
                }
                if(list.size() > 0){
                    startActivity(InvoiceWriteActivity2.class, buildBundle("list",list,"invoiceModel",invoiceModel));
                }else {
                    ToastUtils.showLong("请选择发票");
                }
                break;
        }
    }

    @Override
    public void onNotice(String event, Object obj) {
        requestData(true);
    }
}
