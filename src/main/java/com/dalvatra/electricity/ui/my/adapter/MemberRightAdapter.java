/*
 * Shows TagList entries as rows with a cover image, a title and an info line. One title color is
 * shared by every row through titleColor. setTitleColor changes it and redraws all rows. Each
 * holder applies it once when built and again on every bind, and the rebind is what reaches
 * existing rows. The info text is cleaned of a trailing ".0" before a non-digit, so whole numbers
 * read without a decimal.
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
import com.obvinix.library.manage.ImageLoader;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.model.TagList;

import java.util.List;

public class MemberRightAdapter extends BaseRecyAdapter<TagList> {

    /**
     * An opaque ARGB color used for every title until setTitleColor replaces it.
     */
    private int titleColor = 0xff333333;

    public MemberRightAdapter(Context context, List<TagList> list) {
        super(context, list);
    }

    /**
     * Only redraws every row from the current list and titleColor.
     */
    public void refresh(int level) {
        notifyDataSetChanged();
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_member_right, parent, false));
    }

    class Holder extends ViewHolder<TagList> {

        @BindView(R.id.ivCover)
        ImageView ivCover;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvInfo)
        TextView tvInfo;

        public Holder(View itemView) {
            super(itemView);

            // The title color is set here and again in bindData, so a color set later reaches
            // existing holders too.
            tvTitle.setTextColor(titleColor);
        }

        @Override
        public void bindData(int i, TagList tag) {

            ImageLoader.load(ivCover, tag.getTagImgUrl());

            tvInfo.setText(tag.getTagInfo());
            // Drop a ".0" that is followed by a non-digit
            tvInfo.setText(tvInfo.getText().toString().replaceAll("\\.0(?=[^\\d])", ""));
            tvTitle.setText(tag.getTagTitle());
            tvTitle.setTextColor(titleColor);
        }
    }
}
