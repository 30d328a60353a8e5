/*
 * Fetches a list of activities over HTTP and shows their names as a vertically scrolling ticker.
 * Tapping a name opens its details URI and logs an analytics event with the activity's id and
 * name. The view stays hidden until a non-empty list arrives, and then requestData calls show with
 * this view as the root and a top margin of 0. The first show inflates pop_promotions into the
 * root, and each call rebinds the names and restarts scrolling. The activities list is shared by
 * the request callback and the item click handler, whose positions index into it.
 */
package com.dalvatra.electricity.pop;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obvinix.library.util.StringUtils;
import com.obvinix.library.views.RxTextViewVertical;
import com.umeng.analytics.MobclickAgent;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.HttpRequests;
import com.dalvatra.electricity.http.KCallback;
import com.dalvatra.electricity.http.model.ActModel;
import com.dalvatra.electricity.util.UriHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.song.http.framework.HttpException;

public class PromotionsView extends FrameLayout {

    private RxTextViewVertical textView;
    private List<ActModel> activities;

    public PromotionsView(Context context) {
        this(context, null);
    }

    public PromotionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Hidden from the start, and only show makes it visible.
        setVisibility(GONE);
    }

    public void requestData() {
        HttpRequests.
                mobileRequest("0706").params(new Object())
                .execute(new KCallback<List<ActModel>>(false, "activitys") {
                    @Override
                    public void onComplete(List<ActModel> list) {
                        // The stored list is replaced even when it is empty, but show runs only
                        // when StringUtils.isEmpty reports it as non-empty.
                        activities = list;
                        if (!StringUtils.isEmpty(activities)) {
                            show(PromotionsView.this, 0);
                        }
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                    }

                    @Override
                    public void onFailure(HttpException e) {

                    }
                });
    }


    /**
     * top sets the top margin only on the first call, because later calls skip inflation.
     */
    public void show(ViewGroup rootView, int top) {
        setVisibility(VISIBLE);
        // textView also serves as the "already inflated" flag, so the layout is added to rootView
        // at most once.
        if (textView == null) {
            // With a non-null root, inflate attaches the layout and returns rootView itself, so lp
            // is rootView's own params in its parent. When rootView is this view, the margin moves
            // the whole PromotionsView.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_promotions, rootView);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            lp.topMargin = top;
            view.findViewById(R.id.ivClose).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing stops the ticker as well as hiding the view, so it does not keep
                    // animating while hidden.
                    stopScroll();
                    setVisibility(GONE);
                }
            });
            textView = view.findViewById(R.id.rxTextViewVertical);
            textView.setTextStyle(14f, 2, 0xff646464);
            // Each name is held for 4 * 1000 between changes, and each change animates over 300.
            textView.setTextStillTime(4 * 1000);
            textView.setAnimTime(300);
        }
        bindTexts();
    }

    private void bindTexts() {
        // Names are kept in list order so that ticker position i matches activities.get(i) in the
        // click handler.
        List<String> list = new ArrayList<>();
        for (ActModel actModel : activities) {
            list.add(actModel.getName());
        }

        textView.setTextList(list);
        textView.setOnItemClickListener(new RxTextViewVertical.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // An activity with no details URL is ignored, with no navigation and no analytics
                // event.
                ActModel actModel = activities.get(position);
                String detailsUrl = actModel.getDetailsUrl();
                if (TextUtils.isEmpty(detailsUrl)) {
                    return;
                }

                UriHandler.handleUri(getContext(), detailsUrl);

                // The event is sent only after the URI has been handed to UriHandler, with the id
                // and name as attributes.
                Map<String, Object> map = new HashMap<>();
                map.put("id", actModel.getId());
                map.put("name", actModel.getName());
                MobclickAgent.onEventObject(getContext(), "活动统计", map);
            }
        });

        // Scrolling restarts on every show, even after the close button stopped it.
        startScroll();
    }

    /**
     * Both start and stop do nothing before the first show, because textView is created there.
     */
    public void startScroll() {
        if (textView != null) {
            textView.startScroll();
        }
    }

    public void stopScroll() {
        if (textView != null) {
            textView.stopScroll();
        }
    }

}
