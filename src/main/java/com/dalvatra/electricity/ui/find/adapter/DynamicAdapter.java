/*
 * Lists news items as rows with a type icon, title and time, and keeps a share count on each row.
 * bindData draws a row from its model. onViewClicked reports a share to the server and, on
 * success, adds one to the count on the holder's current item and shows the new number. The share
 * text is hidden as each holder is built, but its count is still kept up to date on every bind.
 */
package com.dalvatra.electricity.ui.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvinix.library.base.BaseRecyAdapter;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.HttpRequests;
import com.dalvatra.electricity.http.KCallback;
import com.dalvatra.electricity.http.model.DynamicModel;

import java.util.List;

public class DynamicAdapter extends BaseRecyAdapter<DynamicModel> {
    public DynamicAdapter(Context context, List<DynamicModel> list) {
        super(context, list);
    }

    @Override
    public ViewHolder<DynamicModel> onCreateItemViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_find_dynamic,parent,false));
    }

    class Holder extends ViewHolder<DynamicModel>{

        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvShare)
        TextView tvShare;

        Holder(View itemView) {
            super(itemView);
            // This relies on super having bound tvShare, since it must be non-null here.
            tvShare.setVisibility(View.GONE);
        }

        @Override
        public void bindData(int position, DynamicModel datas) {
            tvTitle.setText(datas.getNewsTitle());
            tvTime.setText(datas.getCreate_time());
            tvShare.setText(datas.getShareNumber()+"");
            // A newsType of 4 picks icn_shengjigonggao, and every other value, unknown ones
            // included, falls back to icn_notice.
            if(datas.getNewsType() == 4){
                ivIcon.setImageResource(R.mipmap.icn_shengjigonggao);
            }else {
                ivIcon.setImageResource(R.mipmap.icn_notice);
            }
        }

        @OnClick(R.id.tvShare)
        public void onViewClicked() {
            HttpRequests.mobileRequest("0705").addParam("id",getItem().getId()).execute(new KCallback<String>() {
                @Override
                public void onComplete(String s) {
                    getItem().setShareNumber(getItem().getShareNumber() + 1);
                    // The count is joined with an empty string because setText(int) would read it
                    // as a resource id.
                    tvShare.setText(getItem().getShareNumber()+"");
                }
            });
        }
    }
}
