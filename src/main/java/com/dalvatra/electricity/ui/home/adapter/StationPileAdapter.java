/*
 * Shows each StationPileModel as a grid cell with a status image, the "pile(gun)" title, rated
 * power, an AC or DC label, and a charge percentage. Views are looked up by the matching binding
 * class and filled in bindData.
 */
package com.dalvatra.electricity.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obvinix.library.base.BaseRecyAdapter;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.model.StationPileModel;

import java.util.List;
import java.util.Locale;

public class StationPileAdapter extends BaseRecyAdapter<StationPileModel> {


    public StationPileAdapter(Context context, List<StationPileModel> data) {
        super(context, data);
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_station_pile, parent, false));
    }

    class Holder extends BaseRecyAdapter.ViewHolder<StationPileModel> {
        @BindView(R.id.tvPercent)
        TextView tvPercent;
        @BindView(R.id.ivCover)
        ImageView ivCover;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvElectro)
        TextView tvElectro;
        @BindView(R.id.tvPower)
        TextView tvPower;

        Holder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(int position, StationPileModel model) {
            // Only gun state 2 shows the SOC, for example 80 becomes "80%". Other states set an
            // empty string so a recycled cell drops the old value.
            tvPercent.setText(model.getGunState() == 2 ? model.getSoc() + "%" : "");
            // getStatusImg is used directly as a drawable resource id.
            ivCover.setImageResource(model.getStatusImg());

            tvTitle.setText(String.format("%s(%s)", model.getPileName(), model.getGunName()));
            // Rated power is printed as an integer followed by "KW", for example 60 gives "60KW".
            tvPower.setText(String.format(Locale.getDefault(), "%dKW", model.getRatedPower()));
            // Charging mode 2 selects the AC string, and every other mode value shows DC.
            tvElectro.setText(getString(model.getChargingMode() == 2 ? R.string.ac : R.string.dc));
        }
    }
}
