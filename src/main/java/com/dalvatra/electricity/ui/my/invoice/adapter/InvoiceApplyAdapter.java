/*
 * Lists InvoiceModel entries with a checkbox each, keeping the checked state in every model and
 * reporting each change to one OnItemCheckedListener. Rows show name, creation time, paid amount
 * and a coupon icon when a discount applies. The listener must be set through
 * setOnCheckedChangeListener before any box is toggled, since every row callback invokes it.
 */
package com.dalvatra.electricity.ui.my.invoice.adapter;

import android.content.Context;
import android.support.design.chip.ChipGroup;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obvinix.library.base.BaseRecyAdapter;
import com.obvinix.library.util.StringUtils;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.ui.my.invoice.model.InvoiceModel;

import java.util.List;

public class InvoiceApplyAdapter extends BaseRecyAdapter<InvoiceModel> implements ChipGroup.OnCheckedChangeListener
        {
    public InvoiceApplyAdapter(Context context, List<InvoiceModel> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_invoice_apply, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

    }

    /**
     * Single receiver for every row's checkbox changes; the setter replaces it rather than adding
     * another.
     */
    private OnItemCheckedListener checkedChangeListener;

    public void setOnCheckedChangeListener(OnItemCheckedListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    @Override
    public void onCheckedChanged(ChipGroup group, int checkedId) {

    }

    class Holder extends BaseRecyAdapter.ViewHolder<InvoiceModel> {
        @BindView(R.id.item_order_invoice_check)
        CheckBox itemOrderInvoiceCheck;
        @BindView(R.id.item_order_invoice_content)
        TextView itemOrderInvoiceContent;
        @BindView(R.id.item_order_invoice_time)
        TextView itemOrderInvoiceTime;
        @BindView(R.id.item_order_invoice_money)
        TextView itemOrderInvoiceMoney;
        @BindView(R.id.iv_apply_ticket)
        ImageView ivApplyTicket;

        Holder(View view) {
            super(view);
        }

        @Override
        public void bindData(int position, final InvoiceModel model) {
            // A non-zero discountCouponMoney shows the icon; zero uses INVISIBLE rather than GONE,
            // so the icon keeps its space and rows line up either way.
            if(model.discountCouponMoney!=0){
                ivApplyTicket.setVisibility(View.VISIBLE);
            }else {
                ivApplyTicket.setVisibility(View.INVISIBLE);
            }
            itemOrderInvoiceMoney.setText(StringUtils.formatFixed2(model.actualPayMoney));
            itemOrderInvoiceMoney.setTextColor(getColor(R.color.color_ff7919));
            itemOrderInvoiceTime.setText(model.createTime);
            itemOrderInvoiceContent.setText(model.name);
            // Detaching the old listener first matters for recycled rows: otherwise setChecked
            // would fire the listener from the row's previous model and overwrite that model's
            // isSelect with this model's value.
            itemOrderInvoiceCheck.setOnCheckedChangeListener(null);
            itemOrderInvoiceCheck.setChecked(model.isSelect);
            itemOrderInvoiceCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Writing the state into the model lets it survive scrolling and rebinding;
                    // the position passed on is the one captured when this row was bound.
                    model.isSelect=isChecked;
                    checkedChangeListener.onItemChecked(position, buttonView, isChecked);
                }
            });
        }
    }

    /**
     * Called with the row position, the checkbox and its new state after the model has already
     * been updated.
     */
    public interface OnItemCheckedListener {
        void onItemChecked(int position, CompoundButton buttonView, boolean isChecked);
    }
}
