/*
 * Shows price options in a `RecyclerView` as a single-choice list. The adapter owns
 * `selectedPosition` and every holder reads it during `bindData` to mark its row. A click in a
 * holder writes its position there and refreshes the whole list, so exactly one row shows as
 * selected. Callers read the choice back through `getSelectedPosition`.
 */
package com.dalvatra.electricity.ui.battery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.obvinix.library.base.BaseRecyAdapter;
import com.obvinix.library.util.StringUtils;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.model.PriceListModel;

import java.util.List;

public class ChargePriceAdapter extends BaseRecyAdapter<PriceListModel> {

    /**
     * Starts at 0, so the first item shows as selected before any click; it is not checked against
     * the list size.
     */
    private int selectedPosition;

    public ChargePriceAdapter(Context context, List<PriceListModel> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, LayoutInflater inflater, int itemViewType) {
        // `attachToRoot` is false because the `RecyclerView` adds the row itself; `parent` only
        // supplies layout params.
        return new Holder(inflater.inflate(R.layout.item_charge_price, parent, false));
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    class Holder extends BaseRecyAdapter.ViewHolder<PriceListModel> {
        @BindView(R.id.tvPrice)
        TextView tvPrice;

        Holder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(int position, PriceListModel data) {
            // Setting the selected state lets state-based drawables and colors on `tvPrice` mark
            // the chosen row.
            tvPrice.setSelected(position == selectedPosition);
            tvPrice.setText(getString(R.string.xyuan, StringUtils.formatAmount(data.getPrice())));
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);
            // Layout position is the index as currently drawn, which matches the `position` passed
            // to `bindData` after the refresh.
            selectedPosition = getLayoutPosition();
            // A full refresh is needed so the previously selected row is rebound and loses its
            // selected state.
            notifyDataSetChanged();
        }
    }
}
