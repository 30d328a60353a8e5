/*
 * Shows a list of selectable invoice entries with a summary footer, a check-all box and a submit
 * button. The shared items list holds the selection state: row clicks, row checkbox changes and
 * the check-all box all write the checked flag on an item, then call notifyDataSetChanged so the
 * adapter redraws every row from that list. The title bar's right action opens the history screen,
 * and submit opens the invoice-writing screen.
 */
package com.dalvatra.electricity.ui.my;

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
import com.obvinix.library.widget.bar.StatusView;
import com.obvinix.library.widget.bar.TitleBar;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.ui.my.adapter.InvoiceApplyAdapter;
import com.dalvatra.electricity.ui.my.invoice.InvoiceWriteActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票申请页
 */
public class InvoiceApplyActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.common_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_invoice_apply_sum_no)
    TextView tvInvoiceSumNo;
    @BindView(R.id.tv_invoice_apply_sum_amount)
    TextView tvInvoiceSumAmount;
    @BindView(R.id.common_status_view)
    StatusView mStatusView;
    @BindView(R.id.common_swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.invoice_apply_checkAll)
    CheckBox mApplyCheckAll;
    @BindView(R.id.btn_invoice_apply_submit)
    Button mSendSubmit;
    private InvoiceApplyAdapter adapter;
    /**
     * Passed by reference to the adapter, so an adapter position is also an index into this list,
     * and both must keep the same order and size.
     */
    final List<InvoiceItem> items = new ArrayList<>();

    @Override
    protected Object getLayout() {
        // Runs as a side effect each time the base class asks for the layout id.
        setLightStatusBar();
        return R.layout.activity_invoice_apply;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        requestData();
    }

    @Override
    protected void initViews() {
        titlebar.setTitle(R.string.invoice_create_title);
        mSwipeRefreshLayout.setColorSchemeColors(_getColor(R.color.colorMain));
        titlebar.setRightAction(getString(R.string.invoice_history_title), 0,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(InvoiceHistoryActivity.class);
                    }
                });
    }

    @Override
    protected void initEvent() {
        // The bound i <= 20 builds 21 entries, indices 0 to 20, and each label starts with its
        // index.
        for (int i = 0; i <= 20; i++) {
            items.add(new InvoiceItem(false, i + "充电消费·油松站"));
        }
        adapter = new InvoiceApplyAdapter(this, items);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // The count line is filled from the invoice_sum_order format string, with 132 as its
        // argument.
        tvInvoiceSumNo.setText(String.format(getResString(R.string.invoice_sum_order), 132));
        tvInvoiceSumAmount.setText("120");
        adapter.setOnCheckedChangeListener(new InvoiceApplyAdapter.OnInvoiceCheckListener() {
            @Override
            public void onItemCheckedChanged(int position, CompoundButton buttonView, boolean isChecked) {
                // Stores the row checkbox's change on the item, and the full redraw then makes the
                // row show the stored flag.
                items.get(position).setChecked(isChecked);
                adapter.notifyDataSetChanged();
            }
        });
        //点击发票item时切换其中checkbox的选中状态
        adapter.setOnItemClickListener(new BaseRecyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked row's checkbox still shows the old state, so storing its inverse
                // toggles the item: a checked row becomes false and an unchecked one becomes true.
                CheckBox ck = view.findViewById(R.id.item_order_invoice_check);
                items.get(position).setChecked(!ck.isChecked());
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void requestData() {

    }

    /**
     * 可勾选的开票条目
     */
    public class InvoiceItem {
        private boolean checked;
        String label;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public InvoiceItem(boolean checked, String label) {
            this.checked = checked;
            this.label = label;
        }
    }

    @OnClick({R.id.invoice_apply_checkAll, R.id.btn_invoice_apply_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.invoice_apply_checkAll:
                // By the time the click arrives the check-all box has already switched, so its new
                // state is copied to every item; with an empty list, only the redraw happens.
                for (InvoiceItem item : items) {
                    item.setChecked(mApplyCheckAll.isChecked());
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.btn_invoice_apply_submit:
                startActivity(InvoiceWriteActivity.class);
                break;
        }
    }
}
