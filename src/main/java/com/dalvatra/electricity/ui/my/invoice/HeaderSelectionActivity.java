/*
 * Lists invoice headers in pages fetched by POST, with pull-to-refresh and load-more on the
 * RecyclerView. The selectMode extra decides the screen's role. In select mode the bottom button
 * becomes a confirm action once the list has items, and it returns the chosen HeaderSelectionModel
 * under "model". Otherwise the button opens AddInvoiceHeaderActivity. requestData is the single
 * loading path for the first load, refresh, load-more and reloads after a successful add, and
 * pageBean holds the paging state they share.
 */
package com.dalvatra.electricity.ui.my.invoice;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvinix.library.base.BaseActivity;
import com.obvinix.library.base.BaseRecyAdapter;
import com.obvinix.library.util.StatusBarUtil;
import com.obvinix.library.util.ToastUtils;
import com.obvinix.library.widget.bar.TitleBar;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.KCallback;
import com.dalvatra.electricity.http.HttpRequests;
import com.dalvatra.electricity.http.model.PageBean2;
import com.dalvatra.electricity.ui.my.invoice.adapter.HeaderSelectionAdapter;
import com.dalvatra.electricity.ui.my.invoice.model.HeaderSelectionModel;

import java.util.ArrayList;
import java.util.List;

import org.song.http.framework.HttpException;

public class HeaderSelectionActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvTjxtt)
    TextView tvTjxtt;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.llEmpty)
    View llEmpty;
    HeaderSelectionAdapter adapter;
    boolean selectMode;
    List<HeaderSelectionModel> models = new ArrayList<>();
    private PageBean2 pageBean = new PageBean2();

    @Override
    protected Object getLayout() {
        setLightStatusBar();
        return R.layout.activity_header_selection;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Starts the spinner for the first load, which initEvent begins.
        srlRefresh.setRefreshing(true);
        selectMode = getBundle("selectMode", false);
        StatusBarUtil.setStatusBar(HeaderSelectionActivity.this, Color.WHITE, false);
        titlebar.setTitle(selectMode ? "选择抬头" : "开票信息");
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initEvent() {
        srlRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData(true);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the same models list instance and the selectMode value as it is at
        // creation.
        recyclerView.setAdapter(adapter = new HeaderSelectionAdapter(getActivity(), models, selectMode));
        adapter.enableLoadMore(recyclerView, new BaseRecyAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestData(false);
            }
        });
        requestData(true);
    }

    /**
     * When clear is true, a successful response replaces the adapter rows (first load, refresh,
     * after an add); when false it appends them (load more). resetOrAdd(clear) adjusts pageBean
     * before it is sent as the parameters.
     */
    private void requestData(boolean clear) {
        pageBean.resetOrAdd(clear);
        HttpRequests.post("/mobile/invoice/getInvoiceTitle").withParams(pageBean).callback(new KCallback<List<HeaderSelectionModel>>("orders") {
            @Override
            public void onFailure(HttpException e) {
                ToastUtils.showLong(e.getPrompt());
                // A failure shows the error prompt, calls pageBean.lessPage() and stops the
                // spinner; rows already shown stay.
                pageBean.lessPage();
                srlRefresh.setRefreshing(false);
            }

            @Override
            public void onEnd() {
                super.onEnd();
                srlRefresh.setRefreshing(false);
                // The empty view is recomputed when each request ends, from the adapter's contents
                // rather than from the last response.
                llEmpty.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onComplete(List<HeaderSelectionModel> response) {
                if (clear) {
                    adapter.setData(response);
                } else {
                    adapter.addAll(response);
                }
                // Passes true whenever the response size differs from the page size. For example,
                // with a page size of 10, a reply of 7 rows gives true and a reply of 10 gives
                // false.
                setLoadStatus(adapter, response.size() != pageBean.getPageSize());
                // Once set, the button text is not changed back in this class, even if a later
                // refresh returns no rows.
                if (selectMode && !adapter.isEmpty()) {
                    tvTjxtt.setText("完成");
                }
            }
        });
    }

    @OnClick(R.id.tvTjxtt)
    public void onViewClicked() {
        if (!adapter.isEmpty() && selectMode) {
            // A selectedPosition of -1 means no row is chosen; a chosen row's model is returned
            // through the "model" extra.
            if (adapter.selectedPosition > -1) {
                HeaderSelectionModel model = adapter.getItem(adapter.selectedPosition);
                Intent intent = new Intent();
                intent.putExtra("model", model);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                ToastUtils.showLong("请选择抬头");
            }
        } else {
            // Reached when not in select mode or when the list is empty, so an empty selection
            // screen still offers adding a header; the request code is 0.
            startActivityForResult(AddInvoiceHeaderActivity.class, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked; AddInvoiceHeaderActivity returns RESULT_OK after a
        // successful save, which triggers a full reload.
        if (resultCode == RESULT_OK) {
            requestData(true);
        }
    }


}
