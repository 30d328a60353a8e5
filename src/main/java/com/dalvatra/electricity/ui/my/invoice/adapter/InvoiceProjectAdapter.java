/*
 * Lists project entries given as plain strings, one row per string. Each row is inflated from a
 * fixed layout and bound through Holder, whose views are wired by the matching binding class.
 * bindData writes the string into the content view.
 */
package com.dalvatra.electricity.ui.my.invoice.adapter;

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
    public InvoiceProjectAdapter(Context mContext, List<String> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType) {
        // false keeps the row unattached while parent still supplies its layout parameters.
        return new Holder(inflater.inflate(R.layout.item_invoice_project, parent, false));
    }

    class Holder extends ViewHolder<String> {
        @BindView(R.id.item_invoice_project_content)
        TextView itemInvoiceProjectContent;
        @BindView(R.id.item_invoice_project_time)
        TextView itemInvoiceProjectTime;

        Holder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(int position, String text) {
            itemInvoiceProjectContent.setText(text);
        }
    }
}
