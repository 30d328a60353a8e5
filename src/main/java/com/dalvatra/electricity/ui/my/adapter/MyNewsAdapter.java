/*
 * Shows each news entry as a row inflated from item_my_news. The base adapter holds the list,
 * onCreateItemViewHolder makes a Holder per row, and Holder.bindData writes the entry's type,
 * title and creation time, and sets the read marker's visibility, into the views filled by
 * @BindView.
 */
package com.dalvatra.electricity.ui.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obvinix.library.base.BaseRecyAdapter;
import com.obvinix.library.util.StringUtils;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.model.MyNewsDetailModel;

import java.util.List;

public class MyNewsAdapter extends BaseRecyAdapter<MyNewsDetailModel.NewsBean> {
    public MyNewsAdapter(Context context, List<MyNewsDetailModel.NewsBean> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        return new Holder(inflater.inflate(R.layout.item_my_news, parent, false));
    }

    class Holder extends ViewHolder<MyNewsDetailModel.NewsBean> {
        @BindView(R.id.item_my_news_title)
        TextView itemMyNewsTitle;
        @BindView(R.id.item_my_news_time)
        TextView itemMyNewsTime;
        @BindView(R.id.item_my_news_msg)
        ImageView itemMyNewsMsg;

        Holder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(int position, MyNewsDetailModel.NewsBean item) {
            // Type name and title are joined with a middle dot before trimming, so only the outer
            // whitespace goes, e.g. "Notice" and "Outage " give "Notice·Outage".
            itemMyNewsTitle.setText(StringUtils.trimOrEmpty(item.getNewsTypeName() + "·" + item.getNewsTitle()));
            itemMyNewsTime.setText(StringUtils.trimOrEmpty(item.getCreateTime()));
            // Only isRead equal to 1 hides the marker; every other value shows it, and INVISIBLE
            // keeps the marker's space so the row layout does not shift.
            itemMyNewsMsg.setVisibility(item.getIsRead() == 1 ? View.INVISIBLE : View.VISIBLE);
        }
    }

}
