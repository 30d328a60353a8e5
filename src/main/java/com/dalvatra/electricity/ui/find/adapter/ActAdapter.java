/*
 * Lists activity items as rows showing a rounded cover, title, time, like count and share count,
 * and handles like and share taps on each row. bindData draws a row from its model. onViewClicked
 * reports a like or a share to the server and, on success, raises the count on the model; it
 * redraws the row only if the holder still shows that same model. A like is refused locally once
 * isPraise is 1, and a share goes through the share sheet first, with only a completed share
 * reported. Both paths cast the adapter's context to Activity, so the adapter must be built with
 * one.
 */
package com.dalvatra.electricity.ui.find.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvinix.library.base.BaseRecyAdapter;
import com.obvinix.library.manage.ImageLoader;
import com.obvinix.library.util.DensityUtils;
import com.obvinix.library.util.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.HttpRequests;
import com.dalvatra.electricity.http.KCallback;
import com.dalvatra.electricity.http.model.ActModel;
import com.dalvatra.electricity.util.ScorePopUtil;
import org.qinsong.lib.umeng.UMengHelper;

import java.util.List;

public class ActAdapter extends BaseRecyAdapter<ActModel> {

    public ActAdapter(Context context, List<ActModel> list) {
        super(context, list);
    }

    @Override
    public ViewHolder<ActModel> onCreateItemViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType) {
        // attachToRoot is false so the RecyclerView can add the row itself, and item_find_act must
        // contain every id the binding class looks up.
        return new Holder(inflater.inflate(R.layout.item_find_act,parent,false));
    }

    class Holder extends ViewHolder<ActModel>{

        @BindView(R.id.ivCover)
        ImageView ivCover;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvLike)
        TextView tvLike;
        @BindView(R.id.flLike)
        FrameLayout flLike;
        @BindView(R.id.tvShare)
        TextView tvShare;
        @BindView(R.id.flShare)
        FrameLayout flShare;

        Holder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(int position, ActModel datas) {
            // The radius is converted on each bind so the 2dp corner follows screen density; for
            // example, 2dp becomes 4px at density 2.
            int borderRadius = DensityUtils.dp2px(2f);
            ImageLoader.loadRounded(ivCover,datas.getActivityCoverImg(),borderRadius);
            tvTitle.setText(datas.getName());
            tvTime.setText(datas.getTimeF());

            // The counts are joined with an empty string because setText(int) would read the
            // number as a string resource id.
            tvLike.setText(datas.getPraisePoints()+"");
            tvShare.setText(datas.getShareNumber()+"");

            // An isPraise of 1 picks the givealiked icon, and any other value, 0 included, picks
            // givealike.
            Drawable drawable = context.getResources().getDrawable(datas.getIsPraise() == 1 ? R.mipmap.givealiked : R.mipmap.givealike);
            // setCompoundDrawables draws nothing unless bounds are set, so the icon is sized to
            // its minimum size before it is placed left of the count.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvLike.setCompoundDrawables(drawable,null,null,null);
        }

        @OnClick({R.id.flLike, R.id.flShare})
        public void onViewClicked(View view) {
            // The item is taken at the click, since the holder may show another row by the time the
            // server answers.
            final ActModel item = getItem();
            switch (view.getId()) {
                case R.id.flLike:
                    // A repeat like is stopped here without any request, because the model already
                    // records the like.
                    if(item.getIsPraise() == 1){
                        ToastUtils.showLong("您已点过赞了");
                    }else {
                        HttpRequests.mobileRequest("0703").addParam("id",item.getId()).execute(new KCallback<String>() {
                            @Override
                            public void onComplete(String s) {
                                // The model is updated before the view, so a recycled row still
                                // shows the new count when this item is bound again.
                                item.setPraisePoints(item.getPraisePoints() + 1);
                                item.setIsPraise(1);
                                // This compares references: the text is redrawn only while this
                                // holder still shows the same model object, and otherwise bindData
                                // draws the updated model later.
                                if (getItem() == item) {
                                    tvLike.setText(item.getPraisePoints()+"");
                                    Drawable drawable = context.getResources().getDrawable(item.getIsPraise() == 1 ? R.mipmap.givealiked : R.mipmap.givealike);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    tvLike.setCompoundDrawables(drawable,null,null,null);
                                }
                                // The score popup is shown after each successful like, whether or
                                // not the row was redrawn.
                                ScorePopUtil.showScorePop((Activity) context,2);
                            }
                        });
                    }
                    break;
                case R.id.flShare:
                    // Only links that start with http are shared, which includes https. A null or
                    // other link shows a toast and returns before the share sheet opens.
                    if(item.getReleaseUrl() == null || !item.getReleaseUrl().startsWith("http")){
                        ToastUtils.showLong("非网页连接");
                        return;
                    }
                    UMWeb  web = new UMWeb(item.getReleaseUrl());
                    web.setTitle(item.getName());
                    web.setThumb(new UMImage(context, ImageLoader.toFullUrl(item.getForwardIcon())));
                    web.setDescription(item.getForwardContent());
                    UMengHelper.shareWeb((Activity) context, web, new UMShareListener() {
                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            int shareType = 0; //分享类型(1,微信好友,2,微信朋友圈)
                            // Any platform other than the two WeChat targets is reported with
                            // shareType 0.
                            if(share_media == SHARE_MEDIA.WEIXIN){
                                shareType = 1;
                            }else if(share_media == SHARE_MEDIA.WEIXIN_CIRCLE){
                                shareType = 2;
                            }
                            // The share is reported only from onResult, so a cancelled or failed
                            // share leaves the count unchanged.
                            HttpRequests.mobileRequest("0704").addParam("id",item.getId()).addParam("shareType",shareType).execute(new KCallback<String>() {
                                @Override
                                public void onComplete(String s) {
                                    item.setShareNumber(item.getShareNumber() + 1);
                                    // This uses the same identity guard as likes, so only a holder
                                    // still showing this item updates its text.
                                    if (getItem() == item) tvShare.setText(item.getShareNumber()+"");
                                }
                            });
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            throwable.printStackTrace();
                            ToastUtils.showLong(throwable.getMessage());
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            ToastUtils.showLong("分享取消");
                        }

                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                        }
                    });
                    break;
            }
        }
    }

}
