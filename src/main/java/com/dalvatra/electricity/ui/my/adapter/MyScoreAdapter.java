/*
 * Lists score changes in rows from item_my_score. Each row shows the entry's info text, its
 * createTime as a full date and time, and a signed score coloured by direction. Both the sign and
 * the colour come from the entry's type code.
 */
package com.dalvatra.electricity.ui.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.obvinix.library.base.BaseRecyAdapter;
import com.obvinix.library.util.TimeUtil;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.model.MyScoreModel;

import java.util.List;

public class MyScoreAdapter extends BaseRecyAdapter<MyScoreModel.ScoreDetailModels> {
    public MyScoreAdapter(Context context, List<MyScoreModel.ScoreDetailModels> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_my_score, parent, false));
    }

    class Holder extends ViewHolder<MyScoreModel.ScoreDetailModels> {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.item_order_index_time)
        TextView itemOrderIndexTime;
        @BindView(R.id.tvMoney)
        TextView tvMoney;

        Holder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(int position, MyScoreModel.ScoreDetailModels item) {
            tvTitle.setText(item.info);
            // The pattern prints year-month-day with 24-hour time down to the second.
            itemOrderIndexTime.setText(TimeUtil.formatTime(item.createTime, "yyyy-MM-dd HH:mm:ss"));
            // Only types 1 and 3 count as gains, and any other type is shown as a deduction. The
            // single | evaluates both sides, which gives the same result as || for these booleans.
            boolean isPlus = item.type == 1 | item.type == 3;
            // e.g. type 3 with score 20 shows "+20", while type 2 with score 20 shows "-20".
            tvMoney.setText((isPlus ? "+" : "-") + item.score);
            // Gains use color_00C34B and deductions use color_db1919, the same colour the order
            // list gives type 2 amounts.
            tvMoney.setTextColor(getColor(isPlus ? R.color.color_00C34B : R.color.color_db1919));
        }
    }
}
