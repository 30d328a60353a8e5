/*
 * Lists invoice-history strings in a RecyclerView, one row per string. onCreateItemViewHolder
 * inflates the row layout into a Holder whose two text fields are matched by id. bindData then
 * writes the string into the content view.
 */
package com.dalvatra.electricity.ui.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.obvinix.library.base.BaseRecyAdapter;
import com.dalvatra.electricity.R;

import java.util.List;

public class InvoiceHistoryAdapter extends BaseRecyAdapter<String> {

    public InvoiceHistoryAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    public BaseRecyAdapter.ViewHolder onCreateItemViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_invoice_history, parent, false));
    }

    class Holder extends BaseRecyAdapter.ViewHolder<String> {

        @BindView(R.id.item_invoice_history_content)
        TextView itemInvoiceHistoryContent;
        @BindView(R.id.item_invoice_history_time)
        TextView itemInvoiceHistoryTime;

        Holder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(int position, String s) {
            // The string is shown as given and position is unused, so rows differ only by their
            // text.
            itemInvoiceHistoryContent.setText(s);
        }
    }
}
