/*
 * Shows SearchBean rows with the current search keyword highlighted in each name. A row's bean
 * starts a letter section when its first char differs from the previous row's. Such a row shows
 * the letter header and divider, while the rest of the section hides them. getPositionForChar lets
 * a side index jump to the first row of a letter. Row clicks are sent back to the hosting
 * SearchListActivity.
 */
package com.obvinix.library.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obvinix.library.R;
import com.obvinix.library.R2;
import com.obvinix.library.bean.SearchBean;
import com.obvinix.library.views.DiyStyleTextView;

import java.util.List;

public class SearchAdapter extends BaseListAdapter<SearchBean> {

    public SearchAdapter(Context context, List<SearchBean> items) {
        super(context, items);
    }

    @Override
    public BaseViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Passing parent with attachToRoot false applies the parent's layout params but leaves
        // attaching to the ListView.
        return new Holder(inflater.inflate(R.layout.item_search, parent, false));
    }

    /**
     * Read by every bind for highlighting. setKeyword does not notify, so the new keyword appears
     * only when rows are next bound.
     */
    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * 获取指定位置条目的首字母
     */
    public int getFirstCharAt(int position) {
        return items.get(position).getFirstChar();
    }

    /**
     * 获取首字母第一次出现的位置，没有则返回-1
     */
    public int getPositionForChar(int firstChar) {
        for (int i = 0; i < getCount(); i++) {
            if (items.get(i).getFirstChar() == firstChar) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Inner, not static, so bindData can read the adapter's keyword and getItem.
     */
    public class Holder extends BaseListAdapter.BaseViewHolder<SearchBean> implements View.OnClickListener {
        @BindView(R2.id.iv_head)
        ImageView ivHead;
        @BindView(R2.id.ll_content)
        LinearLayout llContent;
        @BindView(R2.id.tv_letter)
        TextView tvLetter;
        @BindView(R2.id.tv_line)
        TextView tvLine;
        @BindView(R2.id.tv_title)
        DiyStyleTextView tvTitle;

        public Holder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            ((SearchListActivity) context).itemClick(position);
        }

        @Override
        public void bindData(int position, SearchBean object) {
            tvTitle.setHighlightText(object.getName(), keyword, context.getResources().getColor(R.color.colorMain));
            // Example: first chars A, A, B put headers on rows 0 and 2 and hide them on row 1.
            // Both the shown and the hidden branches must set visibility, because recycled rows
            // keep old state.
            if (position == 0) {
                tvLetter.setVisibility(View.VISIBLE);
                tvLetter.setText(String.valueOf(object.getFirstChar()));
                tvLine.setVisibility(View.VISIBLE);
            } else {
                SearchBean prevBean = getItem(position - 1);
                if (object.getFirstChar() != prevBean.getFirstChar()) {
                    tvLetter.setVisibility(View.VISIBLE);
                    tvLetter.setText(String.valueOf(object.getFirstChar()));
                    tvLine.setVisibility(View.VISIBLE);
                } else {
                    tvLetter.setVisibility(View.GONE);
                    tvLine.setVisibility(View.GONE);
                }
            }
        }
    }
}
