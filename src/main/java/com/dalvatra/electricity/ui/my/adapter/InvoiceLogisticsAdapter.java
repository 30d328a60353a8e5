/*
 * Shows logistics progress entries in a RecyclerView, one row per string. A row is inflated from
 * the logistics layout into a Holder. bindData writes the entry text, a fixed time text and a
 * status marker that depends on the row's position.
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

public class InvoiceLogisticsAdapter extends BaseRecyAdapter<String> {

    public InvoiceLogisticsAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    public BaseRecyAdapter.ViewHolder onCreateItemViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_invoice_logistics, parent, false));
    }

    class Holder extends BaseRecyAdapter.ViewHolder<String> {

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
        public void bindData(int position, String s) {
            itemLogisticsContent.setText(s);
            // Every row shows this same time text, whatever the entry.
            itemLogisticsTime.setText("2019-05-01  17:45:30");
            // The first entry gets the first status marker, all others the second
            if (position == 0) {
                // Both branches set both markers because holders are recycled. For example, a
                // holder bound at position 0 and later reused at position 3 switches from the
                // first marker to the second. INVISIBLE keeps the hidden marker's space, so the
                // row layout stays the same either way.
                itemLogisticsStatus1.setVisibility(View.VISIBLE);
                itemLogisticsStatus2.setVisibility(View.INVISIBLE);
            } else {
                itemLogisticsStatus1.setVisibility(View.INVISIBLE);
                itemLogisticsStatus2.setVisibility(View.VISIBLE);
            }
        }
    }
}
