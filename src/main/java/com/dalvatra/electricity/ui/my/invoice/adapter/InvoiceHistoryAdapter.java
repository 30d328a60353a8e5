/*
 * Shows a list of invoice history records, one row per record. The base adapter receives the
 * context and list. onCreateItemViewHolder inflates a row layout and wraps it in a Holder, whose
 * annotated fields are filled by the matching binding class. bindData then copies one record's
 * amount, title type, creation time and status label into those views.
 */
package com.dalvatra.electricity.ui.my.invoice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.obvinix.library.base.BaseRecyAdapter;
import com.obvinix.library.util.StringUtils;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.ui.my.invoice.model.InvoiceHistoryModel;

import java.util.List;

public class InvoiceHistoryAdapter extends BaseRecyAdapter<InvoiceHistoryModel> {
    public InvoiceHistoryAdapter(Context mContext, List<InvoiceHistoryModel> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType) {
        // Passing false stops the inflater from attaching the row to parent, while parent still
        // supplies its layout parameters.
        return new Holder(inflater.inflate(R.layout.item_invoice_history, parent, false));
    }

    class Holder extends ViewHolder<InvoiceHistoryModel> {
        @BindView(R.id.item_invoice_history_content)
        TextView itemInvoiceHistoryContent;
        @BindView(R.id.item_invoice_history_time)
        TextView itemInvoiceHistoryTime;
        @BindView(R.id.item_invoice_history_status)
        TextView itemInvoiceHistoryStatus;

        Holder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(int position, InvoiceHistoryModel dataBean) {
            // The amount passes through StringUtils.formatFixed2 and is followed by the yuan sign,
            // two spaces and titleType; a null titleType is appended as the text "null".
            itemInvoiceHistoryContent.setText(StringUtils.formatFixed2(dataBean.invoiceAmount) + "元  " + dataBean.titleType);
            itemInvoiceHistoryTime.setText(dataBean.createTime);
            itemInvoiceHistoryStatus.setText(dataBean.formatStatus());
            // The status colour is one fixed ARGB value for every row, whatever the status label
            // says.
            itemInvoiceHistoryStatus.setTextColor(0xFF3676B4);
        }
    }
}
