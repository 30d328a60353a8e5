/*
 * Lists invoice-project strings in a RecyclerView, one row per string. onCreateItemViewHolder
 * inflates the project row layout into a Holder whose two text fields are matched by id. bindData
 * then writes the string into the content view.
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

public class InvoiceProjectAdapter extends BaseRecyAdapter<String> {

    public InvoiceProjectAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    public BaseRecyAdapter.ViewHolder onCreateItemViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_invoice_project, parent, false));
    }

    class Holder extends BaseRecyAdapter.ViewHolder<String> {

        @BindView(R.id.item_invoice_project_content)
        TextView itemInvoiceProjectContent;
        @BindView(R.id.item_invoice_project_time)
        TextView itemInvoiceProjectTime;

        Holder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(int position, String s) {
            // The string is shown as given and position is unused, so rows differ only by their
            // text.
            itemInvoiceProjectContent.setText(s);
        }
    }
}
