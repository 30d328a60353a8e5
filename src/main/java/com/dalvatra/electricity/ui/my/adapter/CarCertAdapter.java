/*
 * Shows DictionaryModel entries as a single-choice list of names. The chosen row is kept only as
 * an index in selectedPosition. setSelectedPosition stores that index and redraws every row. Each
 * holder then marks its item view as selected only when its own position equals the index, so at
 * most one row looks selected. getSelectedItem returns the entry at that index.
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
import com.dalvatra.electricity.http.model.DictionaryModel;

import java.util.List;

public class CarCertAdapter extends BaseRecyAdapter<DictionaryModel> {

    /**
     * Starts at the int default of 0, so the first entry counts as selected before any call.
     */
    private int selectedPosition;

    public CarCertAdapter(Context context, List<DictionaryModel> list) {
        super(context, list);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * Reads through the stored index, so if the list changes, the same index can name a different
     * entry.
     */
    public DictionaryModel getSelectedItem(){
        return getItem(selectedPosition);
    }

    @Override
    public BaseRecyAdapter.ViewHolder onCreateItemViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_carcert, parent, false));
    }

    class Holder extends BaseRecyAdapter.ViewHolder<DictionaryModel> {

        @BindView(R.id.tvName)
        TextView tvName;

        public Holder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(int i, DictionaryModel model) {
            tvName.setText(model.name);
            // Set on every bind, true or false, so a recycled holder drops a selected state left
            // from another row.
            itemView.setSelected(selectedPosition == i);
        }
    }
}
