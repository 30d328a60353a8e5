/*
 * Lists TagList entries as plain three-column text rows, with no selection or click state. Each
 * bind copies the tag's info, title and level name into tv1, tv2 and tv3 in that order. A recycled
 * holder therefore always shows only the current entry's values.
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
import com.dalvatra.electricity.http.model.TagList;

import java.util.List;

public class MemberRight2Adapter extends BaseRecyAdapter<TagList> {

    public MemberRight2Adapter(Context context, List<TagList> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_member_right2, parent, false));
    }

    class Holder extends ViewHolder<TagList> {

        @BindView(R.id.tv1)
        TextView tv1;
        @BindView(R.id.tv2)
        TextView tv2;
        @BindView(R.id.tv3)
        TextView tv3;

        public Holder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(int i, TagList tagList) {
            // All three texts are replaced on every bind, so nothing from an earlier row stays
            // visible.
            tv1.setText(tagList.getTagInfo());
            tv2.setText(tagList.getTagTitle());
            tv3.setText(tagList.getLevelName());
        }
    }
}
