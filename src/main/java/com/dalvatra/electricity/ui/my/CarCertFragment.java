/*
 * Shows a two-level choice list. Parent entries come from request "0308" into recyclerView1, and
 * the sub entries of the tapped parent come from request "0307" into recyclerView2. Sub lists are
 * cached on each parent's DictionaryModel, so once a non-null list is stored that parent is not
 * fetched again. Tapping a sub entry reports the selected parent and sub to the registered
 * OnSelectListener and then hides the fragment, which the host keeps attached and toggles.
 */
package com.dalvatra.electricity.ui.my;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvinix.library.base.BaseFragment;
import com.obvinix.library.base.BaseRecyAdapter;
import com.obvinix.library.util.StringUtils;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.KCallback;
import com.dalvatra.electricity.http.HttpRequests;
import com.dalvatra.electricity.http.model.DictionaryModel;
import com.dalvatra.electricity.ui.my.adapter.CarCertAdapter;

import java.util.ArrayList;
import java.util.List;

public class CarCertFragment extends BaseFragment {
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;

    /**
     * Both lists use the same adapter type; parentAdapter's selected item is the parent reported
     * along with the chosen sub.
     */
    CarCertAdapter parentAdapter;
    CarCertAdapter subAdapter;

    @Override
    protected Object getLayout() {
        return R.layout.fragment_carcert;
    }

    @Override
    protected void initView() {
        recyclerView1.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView2.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView1.setAdapter(parentAdapter = new CarCertAdapter(getContext(), new ArrayList<>()));
        recyclerView2.setAdapter(subAdapter = new CarCertAdapter(getContext(), new ArrayList<>()));

        parentAdapter.setOnItemClickListener(new BaseRecyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Choosing a parent clears the sub selection, so a model picked under another
                // parent is not kept.
                parentAdapter.setSelectedPosition(position);
                subAdapter.setSelectedPosition(-1);
                requestSubData(parentAdapter.getItem(position));
            }
        });
        subAdapter.setOnItemClickListener(new BaseRecyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The listener receives both adapters' selected items, and then the fragment hides
                // itself the same way its back button does.
                subAdapter.setSelectedPosition(position);
                if (selectListener != null) {
                    selectListener.onSelect(parentAdapter.getSelectedItem(), subAdapter.getSelectedItem());
                }
                onBackClicked();
            }
        });
        subAdapter.setSelectedPosition(-1);
        // Loads during setup; lazyLoad also calls this same request.
        requestData();
    }

    @Override
    protected void lazyLoad() {
        requestData();
    }

    private void requestData() {
        HttpRequests.mobileRequest("0308")
                .params(new Object())
                .request(new KCallback<List<DictionaryModel>>("cars") {
                    @Override
                    public void onComplete(List<DictionaryModel> data) {
                        // An empty or missing list leaves both lists unchanged; otherwise the
                        // first parent's sub entries are loaded straight away.
                        if (StringUtils.isEmpty(data)) {
                            return;
                        }
                        parentAdapter.setData(data);
                        requestSubData(data.get(0));
                    }
                });
    }

    private void requestSubData(DictionaryModel data) {
        // A parent whose subList is already set is shown without a request; a fetched list is
        // stored on the parent before it is displayed.
        if (data.subList != null) {
            subAdapter.setData(data.subList);
        } else {
            HttpRequests.mobileRequest("0307")
                    .param("parentId", data.id)
                    .request(new KCallback<List<DictionaryModel>>("carType") {
                        @Override
                        public void onComplete(List<DictionaryModel> subList) {
                            //缓存
                            data.subList = subList;
                            subAdapter.setData(subList);
                        }
                    });
        }
    }

    /**
     * Hides rather than removes, so the adapters and cached sub lists survive until the host shows
     * the fragment again.
     */
    @OnClick(R.id.ivBack)
    public void onBackClicked() {
        getFragmentManager().beginTransaction().hide(this).commit();
    }

    /**
     * Single listener slot: setting a new one replaces the old, and with none set a pick only
     * hides the list.
     */
    private OnSelectListener selectListener;

    public void setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }

    public interface OnSelectListener {
        void onSelect(DictionaryModel parent, DictionaryModel sub);
    }
}
