/*
 * Lists logistics entries given as plain strings, one row each. onCreateItemViewHolder inflates
 * rows from a fixed layout. bindData puts the string in the content view and writes a fixed text
 * in the time view. It then shows one of two status views, depending on whether the row is first
 * in the list.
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

public class InvoiceLogisticsAdapter extends BaseRecyAdapter<String> {
    public InvoiceLogisticsAdapter(Context mContext, List<String> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType) {
        // false keeps the inflated row detached from parent, leaving the list to add it, while
        // parent still provides layout parameters.
        return new Holder(inflater.inflate(R.layout.item_invoice_logistics, parent, false));
    }

    class Holder extends ViewHolder<String> {
        @BindView(R.id.item_invoice_logistics_status1)
        TextView itemLogisticsStatus1;
        @BindView(R.id.item_invoice_logistics_status2)
        TextView itemLogisticsStatus2;
        @BindView(R.id.item_invoice_logistics_content)
        TextView itemLogisticsContent;
        @BindView(R.id.item_invoice_logistics_time)
        TextView itemLogisticsTime;

        Holder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(int position, String text) {
            itemLogisticsContent.setText(text);
            itemLogisticsTime.setText("2019-05-01  17:45:30");

            // Only position 0 shows the first status view, and every later row shows the second.
            // With three entries, row 0 gets status1 and rows 1 and 2 get status2. INVISIBLE
            // rather than GONE keeps the hidden view's space, so both variants lay out alike.
            if (position == 0) {
                itemLogisticsStatus1.setVisibility(View.VISIBLE);
                itemLogisticsStatus2.setVisibility(View.INVISIBLE);
            } else {
                itemLogisticsStatus1.setVisibility(View.INVISIBLE);
                itemLogisticsStatus2.setVisibility(View.VISIBLE);
            }
        }
    }
}
