/*
 * Shows a pull-to-refresh, paged list of activities fetched with mobile request "0701". Tapping an
 * item opens its details URL and logs an analytics event. initEvent creates the adapter, hooks up
 * refresh and load-more, then starts the first reset load. Every load goes through requestData,
 * which shares pageBean between requests, so a refresh starts over and a load-more moves on one
 * page. A logout notice reloads the first page only if a user is logged in at that moment.
 */
package com.dalvatra.electricity.ui.find;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.obvinix.library.base.BaseFragment;
import com.obvinix.library.base.BaseRecyAdapter;
import com.obvinix.library.manage.NoticeCenter;
import com.obvinix.library.manage.UserManager;
import com.obvinix.library.widget.bar.StatusView;
import com.umeng.analytics.MobclickAgent;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.HttpRequests;
import com.dalvatra.electricity.http.KCallback;
import com.dalvatra.electricity.http.model.ActModel;
import com.dalvatra.electricity.http.model.PageBean;
import com.dalvatra.electricity.ui.find.adapter.ActAdapter;
import com.dalvatra.electricity.util.UriHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.song.http.framework.HttpException;

/**
 * 发现-活动
 */
public class FindActFragment extends BaseFragment implements NoticeCenter.OnNoticeListener {

    @BindView(R.id.common_recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.common_status_view)
    StatusView statusView;

    @BindView(R.id.common_swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Created in initEvent; requestData and the click handler both use it, so initEvent has to run
     * before any request.
     */
    ActAdapter adapter;
    /**
     * Page cursor shared by all requests: resetOrAdd and lessPage move it, and getPageSize decides
     * whether more pages remain.
     */
    PageBean pageBean = new PageBean();

    @Override
    protected Object getLayout() {
        return R.layout.layout_srl_rv;
    }

    @Override
    protected void initView() {
        swipeRefreshLayout.setColorSchemeColors(getColorRes(R.color.colorMain));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initEvent() {
        // Registers for the logout notice handled in onNotice below.
        NoticeCenter.addListener(this, "KEY_NOTICE_LOGIN_OUT");
        recyclerView.setAdapter(adapter = new ActAdapter(getContext(), new ArrayList<>()));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData(true);
            }
        });

        adapter.enableLoadMore(recyclerView, new BaseRecyAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestData(false);
            }
        });

        adapter.setOnItemClickListener(new BaseRecyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Repeated taps inside the 500 ms window checked by isFastClick are ignored, so
                // one item is not opened twice.
                if (isFastClick(500)) return;

                ActModel model = adapter.getItem(position);
                String detailsUrl = model.getDetailsUrl();
                // Items without a details URL do nothing at all, and no analytics event is sent
                // for them.
                if (TextUtils.isEmpty(detailsUrl)) return;
                UriHandler.handleUri(getContext(), detailsUrl);

                Map<String, Object> map = new HashMap<>();
                map.put("id", model.getId());
                map.put("name", model.getName());
                MobclickAgent.onEventObject(getContext(), "活动统计", map);
            }
        });

        // The spinner is shown by hand because calling setRefreshing does not fire onRefresh.
        swipeRefreshLayout.setRefreshing(true);
        requestData(true);
    }

    private void requestData(final boolean isReset) {
        // Rewinds the page for a refresh or advances it for load-more before the request is sent.
        pageBean.resetOrAdd(isReset);
        HttpRequests
                .mobileRequest("0701")
                .params(pageBean)
                .execute(new KCallback<List<ActModel>>(false, "activitys") {
                    @Override
                    public void onComplete(List<ActModel> data) {
                        // A null body is treated as an empty page, so the size check and the empty
                        // view below still work.
                        if (data == null) data = new ArrayList<>();
                        if (isReset)
                            adapter.setData(data);
                        else
                            adapter.addAll(data);
                        // Any page whose size differs from the page size is taken as the last one;
                        // with a page size of 10, receiving 7 items ends load-more, while exactly
                        // 10 keeps it on.
                        setLoadStatus(adapter, data.size() != pageBean.getPageSize());
                        if (adapter.isEmpty()) {
                            statusView.showEmpty();
                        } else {
                            statusView.hide();
                        }
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        super.onFailure(error);
                        // Undoes the advance made by resetOrAdd, so the next attempt asks for the
                        // same page again.
                        pageBean.lessPage();
                        // With nothing on screen, the whole view becomes a retry error; it is
                        // given this fragment, the name "requestData" and true, which must stay in
                        // step with this method's name and its reset flag.
                        if (adapter.isEmpty())
                            statusView.showRetryErrorWithArgs(error.getPrompt(), FindActFragment.this, "requestData", true);
                        else
                            adapter.showError();
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                        // Stops the refresh spinner once the request ends.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * 接收通知
     */
    @Override
    public void onNotice(final String key, Object value) {
        // Only a logged-in user triggers a reload; otherwise the list already on screen is left as
        // it is.
        if (UserManager.isLoggedIn()) {
            requestData(true);
        }
    }
}
