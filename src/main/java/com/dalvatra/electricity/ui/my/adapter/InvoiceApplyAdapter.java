/*
 * Shows invoice items with checkboxes in a RecyclerView and forwards each checkbox toggle to one
 * registered listener. onCreateItemViewHolder inflates the row layout into a Holder. bindData
 * writes the item's label and checked state into that Holder, and a user toggle reaches
 * OnInvoiceCheckListener with the row's position. The listener has to be registered through
 * setOnCheckedChangeListener before any box is toggled, because the row callback calls it without
 * a null check.
 */
package com.dalvatra.electricity.ui.my.adapter;

import android.content.Context;
import android.support.design.chip.ChipGroup;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.obvinix.library.base.BaseRecyAdapter;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.ui.my.InvoiceApplyActivity;

import java.util.List;

public class InvoiceApplyAdapter extends BaseRecyAdapter<InvoiceApplyActivity.InvoiceItem> implements ChipGroup.OnCheckedChangeListener {

    /**
     * Single receiver of all row toggles; each call to setOnCheckedChangeListener replaces the
     * previous one.
     */
    private OnInvoiceCheckListener checkListener;

    public InvoiceApplyAdapter(Context context, List<InvoiceApplyActivity.InvoiceItem> data) {
        super(context, data);
    }

    @Override
    public BaseRecyAdapter.ViewHolder onCreateItemViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the list without
        // adding it to the list here.
        return new Holder(inflater.inflate(R.layout.item_invoice_apply, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        super.onBindViewHolder(holder, i);
    }

    public void setOnCheckedChangeListener(OnInvoiceCheckListener listener) {
        this.checkListener = listener;
    }

    @Override
    public void onCheckedChanged(ChipGroup group, int checkedId) {
    }

    class Holder extends BaseRecyAdapter.ViewHolder<InvoiceApplyActivity.InvoiceItem> {

        @BindView(R.id.item_order_invoice_check)
        CheckBox itemOrderInvoiceCheck;
        @BindView(R.id.item_order_invoice_content)
        TextView itemOrderInvoiceContent;
        @BindView(R.id.item_order_invoice_time)
        TextView itemOrderInvoiceTime;
        @BindView(R.id.item_order_invoice_money)
        TextView itemOrderInvoiceMoney;

        Holder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(final int position, InvoiceApplyActivity.InvoiceItem t) {
            itemOrderInvoiceContent.setText(t.getLabel());
            // Detach the listener so restoring the checked state does not fire a callback
            itemOrderInvoiceCheck.setOnCheckedChangeListener(null);
            itemOrderInvoiceCheck.setChecked(t.isChecked());
            itemOrderInvoiceCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // position is the value captured when this row was last bound, so it names the
                    // item index at that bind.
                    checkListener.onItemCheckedChanged(position, buttonView, isChecked);
                }
            });
        }
    }

    public interface OnInvoiceCheckListener {
        /**
         * isChecked is the box's new state; nothing in this adapter writes it back into the item,
         * so the receiver decides whether to update the data.
         */
        void onItemCheckedChanged(int position, CompoundButton buttonView, boolean isChecked);
    }
}
