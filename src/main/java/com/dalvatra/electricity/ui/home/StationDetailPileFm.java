/*
 * Shows a station's charging guns in a two-column grid and loads them page by page. initView reads
 * the station id and gun-state filter from the fragment arguments, hooks the adapter's load-more
 * callback to requestData(false), and then loads the first page with requestData(true). Each
 * request first passes isReset to the shared PageBean. Its callback then replaces or appends the
 * rows and tells the adapter whether more pages remain. On failure it shows the adapter's error
 * state and calls lessPage on the same PageBean.
 */
package com.dalvatra.electricity.ui.home;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.obvinix.library.base.BaseFragment;
import com.obvinix.library.base.BaseRecyAdapter;
import com.dalvatra.electricity.http.KCallback;
import com.dalvatra.electricity.http.HttpRequests;
import com.dalvatra.electricity.http.model.PageBean;
import com.dalvatra.electricity.http.model.StationPileModel;
import com.dalvatra.electricity.ui.home.adapter.StationPileAdapter;

import java.util.ArrayList;
import java.util.List;

import org.song.http.framework.HttpException;

public class StationDetailPileFm extends BaseFragment {
    RecyclerView recyclerView;
    int stationId, gunState;
    StationPileAdapter pileAdapter;
    List<StationPileModel> piles = new ArrayList<>();
    PageBean page = new PageBean();

    @Override
    protected Object getLayout() {
        assert getActivity() != null;
        // The RecyclerView is the whole layout, built in code rather than inflated, and kept in a
        // field so initView can configure it.
        recyclerView = new RecyclerView(getActivity());
        return recyclerView;
    }

    @Override
    protected void initView() {
        // Both arguments fall back to 0 when absent, and are sent unchanged as the "id" and
        // "gunState" request parameters.
        stationId = getArgument("id", 0);
        gunState = getArgument("gunState", 0);

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(pileAdapter = new StationPileAdapter(getContext(), piles));
        pileAdapter.enableLoadMore(recyclerView, new BaseRecyAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestData(false);
            }
        });

        requestData(true);
    }

    private void requestData(boolean isReset) {
        page.resetOrAdd(isReset);
        // The reply is parsed by a KCallback built with the key "gunList", and isReset from the
        // enclosing call picks replace or append.
        HttpRequests.mobileRequest("0203")
                .addParam("id", stationId)
                .addParam("gunState", gunState)
                .addPage(page)
                .execute(new KCallback<List<StationPileModel>>(false, "gunList") {
                    @Override
                    public void onComplete(List<StationPileModel> list) {
                        if (isReset) {
                            pileAdapter.setData(list);
                        } else {
                            pileAdapter.addAll(list);
                        }
                        // A null list counts as 0 items, and anything other than a full page ends
                        // paging. With a page size of 10, 7 items give isEnd true, while exactly
                        // 10 keep load-more on.
                        boolean isEnd=(list!=null?list.size():0)!=page.getPageSize();
                        setLoadStatus( pileAdapter,isEnd);
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        super.onFailure(e);
                        pileAdapter.showError();
                        page.lessPage();
                    }
                });
    }


}
