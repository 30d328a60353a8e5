/*
 * Shows the user's usable score and a paged list of score detail entries, with pull-to-refresh,
 * load-more and a check-in button. Every load goes through requestData. Passing true resets paging
 * and replaces the list; this happens on the first load, on pull-to-refresh and on return from a
 * successful check-in. Passing false fetches the next page and appends it. The shared pageBean
 * carries the paging position between calls, and each response also updates the score text.
 */
package com.dalvatra.electricity.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvinix.library.base.BaseActivity;
import com.obvinix.library.base.BaseRecyAdapter;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.KCallback;
import com.dalvatra.electricity.http.model.MyScoreModel;
import com.dalvatra.electricity.http.model.PageBean;
import com.dalvatra.electricity.ui.my.adapter.MyScoreAdapter;

import java.util.ArrayList;

import org.song.http.HttpRequest;

public class MyScoreActivity extends BaseActivity {
    @BindView( R.id.tvScore )
    TextView    tvScore;
    @BindView(R.id.flTop)
    FrameLayout flTop;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)RecyclerView recyclerView;
    MyScoreAdapter adapter;
    /**
     * Paging state shared by all requests; requestData adjusts it before each request is sent.
     */
    PageBean pageBean = new PageBean();
    @Override
    protected Object getLayout() {
        setTranslucentStatus();
        return R.layout.activity_my_score;
    }

    @Override
    protected void initData( Bundle savedInstanceState ) {
        requestData(true);
    }

    @Override
    protected void initViews() {
        ((ViewGroup.MarginLayoutParams) flTop.getLayoutParams()).topMargin = getStatusBarHeight();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        swipeRefreshLayout.setColorSchemeColors(_getColor(R.color.colorMain));
    }

    @Override
    protected void initEvent() {
        recyclerView.setAdapter(adapter = new MyScoreAdapter(this, new ArrayList<>()));
        adapter.enableLoadMore(recyclerView, new BaseRecyAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestData(false);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData(true);
            }
        });
    }

    public void requestData( final boolean isClean) {
        // resetOrAdd receives the same flag as the merge in the callback, so the page that is sent
        // matches whether the result replaces or extends the list.
        pageBean.resetOrAdd(isClean);
        HttpRequest.getJson("/mobile/loadScorePage")
                .tag("0000")
                .setPage(pageBean)
                .execute(new KCallback<MyScoreModel>() {
                    @Override
                    public void onComplete(MyScoreModel model) {
                        tvScore.setText(""+model.scoreModel.usableScore);
                        if(isClean) {
                            adapter.setData(model.scoreDetailModels);
                        }else{
                            adapter.addAll(model.scoreDetailModels);
                        }
                        // The flag is true when the item count differs from the page size. For
                        // example, pageSize 10 with 7 items gives true, while a full page of 10
                        // gives false.
                        setLoadStatus(adapter,model.scoreDetailModels.size()!=pageBean.getPageSize());
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                        // Clearing the refresh indicator in onEnd rather than onComplete ties it
                        // to the end of the request, not only to a successful response.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }


    @OnClick(R.id.tvCheckIn)
    public void onCheckIn() {
       startActivityForResult(ScoreCheckActivity.class,1);
    }
    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        // Request code 1 is the check-in screen started in onCheckIn; only a RESULT_OK return
        // reloads from the first page.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            requestData(true);
        }
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }
}
