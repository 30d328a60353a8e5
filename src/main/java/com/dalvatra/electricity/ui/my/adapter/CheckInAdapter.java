/*
 * Draws one calendar day cell per CheckInModel. Each cell's text, color, background and click
 * listener depend on how the day compares with today. Days outside this month show only a pale
 * number. A past day of this month shows a gradient pill if checked, or a grey "补" badge if
 * isBuQian is set. Today shows either the gradient pill or an outlined pill. Only the badge and
 * today's cell get the holder as click listener, so any click handling comes from the ViewHolder
 * base.
 */
package com.dalvatra.electricity.ui.my.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.obvinix.library.base.BaseRecyAdapter;
import com.obvinix.library.util.DrawableUtils;
import com.obvinix.library.util.DensityUtils;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.model.MyCheckInModel;

import java.util.List;

public class CheckInAdapter extends BaseRecyAdapter<MyCheckInModel.CheckInModel> {

    public CheckInAdapter(Context context, List<MyCheckInModel.CheckInModel> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_check_in, parent, false));
    }

    class Holder extends ViewHolder<MyCheckInModel.CheckInModel> {

        @BindView(R.id.tvDay)
        TextView tvDay;

        public Holder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(int i, MyCheckInModel.CheckInModel model) {
            tvDay.setText(String.valueOf(model.day));
            // Days in this month start in the dark text color and other days in the pale one. Only
            // days inside the month are restyled below.
            tvDay.setTextColor(getColor(model.isThisMonth ? R.color.text32 : R.color.color_d8));
            // Holders are recycled, so the color, background and listener from an earlier day are
            // reset before the branches below.
            tvDay.setBackgroundDrawable(null);
            tvDay.setOnClickListener(null);
            if(model.isThisMonth) {
                // A day after today in this month matches neither branch and keeps the plain reset
                // look with no listener. For example, with today 15, day 20 stays plain.
                if(model.day < model.today) {
                    // isCheck is tested before isBuQian, so a past day with both flags gets the
                    // gradient pill and no listener. A past day with neither flag stays plain.
                    if (model.isCheck) {
                        tvDay.setTextColor(Color.WHITE);
                        tvDay.setBackgroundDrawable(DrawableUtils.createGradientRoundRect(DensityUtils.dp2px(50), GradientDrawable.Orientation.LEFT_RIGHT,
                                getColor(R.color.colorMain), getColor(R.color.colorMainPre)));
                    } else if(model.isBuQian){
                        tvDay.setTextColor(Color.WHITE);
                        tvDay.setBackgroundDrawable(DrawableUtils.createRoundRect(0xffd8d8d8, DensityUtils.dp2px(50)));
                        // Replaces the day number with "补", so the cell no longer shows its date.
                        // The setText at the top of the next bind restores the number.
                        tvDay.setText("补");
                        tvDay.setOnClickListener(this);
                    }
                } else if(model.day == model.today) {
                    if(model.isCheck) {
                        tvDay.setTextColor(Color.WHITE);
                        tvDay.setBackgroundDrawable(DrawableUtils.createGradientRoundRect(DensityUtils.dp2px(50), GradientDrawable.Orientation.LEFT_RIGHT,
                                getColor(R.color.colorMain), getColor(R.color.colorMainPre)));
                    }else {
                        // An unchecked today keeps the dark month text color, not the white used
                        // on filled pills.
                        tvDay.setBackgroundDrawable(DrawableUtils.createDefaultStrokeRoundRect(getColor(R.color.colorMain),
                                DensityUtils.dp2px(50)));
                    }
                    // Today's cell is clickable whether or not it is already checked.
                    tvDay.setOnClickListener(this);
                }
            }
        }
    }
}
