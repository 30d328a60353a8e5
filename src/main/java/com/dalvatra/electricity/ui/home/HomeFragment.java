/*
 * Shows a searchable, sortable, filterable list of nearby stations, plus an image banner and a map
 * panel. The list is loaded from request "0201", sent with latitude, longitude, distance sort,
 * pile type, an only-free flag, search text and a page number. A single shared stationRequest
 * object carries all of those values. Location fixes, filter choices, search typing, sort taps,
 * pull-to-refresh, load-more and login or user-info notices all update that object and then call
 * requestStation. Banners come from request "0708" and feed an auto-playing pager, which pauses
 * and resumes with the fragment.
 */
package com.dalvatra.electricity.ui.home;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.obvinix.library.AppContext;
import com.obvinix.library.base.BaseFragment;
import com.obvinix.library.base.BaseRecyAdapter;
import com.obvinix.library.base.adapter.ImagePagerAdpater;
import com.obvinix.library.manage.UserManager;
import com.obvinix.library.manage.NoticeCenter;
import com.obvinix.library.manage.SpManager;
import com.obvinix.library.util.StatusBarUtil;
import com.obvinix.library.util.PermissionUtil;
import com.obvinix.library.util.BackPressHandler;
import com.obvinix.library.util.StringUtils;
import com.obvinix.library.util.DensityUtils;
import com.obvinix.library.util.ToastUtils;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.KCallback;
import com.dalvatra.electricity.http.HttpRequests;
import com.dalvatra.electricity.http.model.StationModel;
import com.dalvatra.electricity.http.model.StationRequst;
import com.dalvatra.electricity.pop.PopCall;
import com.dalvatra.electricity.ui.LoginActivity;
import com.dalvatra.electricity.ui.home.adapter.HomeStationAdapter;
import com.dalvatra.electricity.ui.home.pop.HomeFilterFm;
import com.dalvatra.electricity.ui.my.MemberActivity;
import com.dalvatra.electricity.ui.my.MemberOpenActivity;
import com.dalvatra.electricity.ui.my.MyWalletActivity;
import com.dalvatra.electricity.util.UriHandler;
import com.dalvatra.electricity.view.page_control.DotView;
import com.dalvatra.electricity.view.page_control.PageControl;
import com.dalvatra.lib.amap.LocationProvider;

import java.util.ArrayList;
import java.util.List;

import org.song.http.framework.HttpException;

/**
 * Registered as the location callback for amapLocator and as a NoticeCenter listener;
 * onBackPressed lets the open map panel use the back key.
 */
public class HomeFragment extends BaseFragment implements AMapLocationListener, NoticeCenter.OnNoticeListener, BackPressHandler.OnBackPressListener {
    @BindView(R.id.flMapContainer)
    FrameLayout flMapContainer;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * stationList is only handed to the adapter at construction; after that, rows change only
     * through the adapter's setData and addAll.
     */
    HomeStationAdapter stationAdapter;
    List<StationModel> stationList = new ArrayList<>();
    @BindView(R.id.etSearch)
    EditText etSearch;
    /**
     * Built from the application context when the field is set up, started in requestLoc, and
     * released in onDestroy.
     */
    LocationProvider amapLocator = new LocationProvider(AppContext.getInstance());

    @BindView(R.id.pageControl)
    PageControl pageControl;
    @BindView(R.id.tvFilter)
    TextView tvFilter;
    @BindView(R.id.tvOrder)
    TextView tvOrder;
    @BindView(R.id.vBar)
    View vBar;
    @BindView(R.id.flBanner)
    View flBanner;

    /**
     * Created once and added lazily into flMapContainer on the first map tap; later taps only show
     * or hide it.
     */
    MapFragment mapFragment = new MapFragment();

    HomeFilterFm filterFragment = new HomeFilterFm();
    /**
     * Holds the last selection reported by filterFragment; only electricType and idle are copied
     * into the request.
     */
    HomeFilterFm.Filter filter = new HomeFilterFm.Filter();
    /**
     * The one mutable query for every station load: page counter, sort, coordinates, filters and
     * search text all live here.
     */
    StationRequst stationRequest = new StationRequst();
    @BindView(R.id.vpBanner)
    ViewPager vpBanner;
    @BindView(R.id.llListContainer)
    LinearLayout llListContainer;
    /**
     * Taken from the first loaded station's card level after each successful load; it decides
     * where the tvTop2 tap leads.
     */
    boolean isMember;

    @Override
    protected Object getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Sort starts at 1; onOrder flips it between 1 and 2.
        stationRequest.setDistanceSort(1);
        // Reuses the coordinates saved by the last location fix, or the default strings when
        // nothing was saved. If the parsed latitude is 0, the filter listener treats the location
        // as unknown.
        stationRequest.setLatitude(StringUtils.parseDoubleOrZero(SpManager.get("KEY_SP_LATITUDE", "22.63664")));
        stationRequest.setLongitude(StringUtils.parseDoubleOrZero(SpManager.get("KEY_SP_LONGITUDE", "114.050934")));
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarPadding(getActivity(), vBar);
        // tvOrder starts selected, so the first tap on it flips the sort instead of only selecting
        // it.
        tvOrder.setSelected(true);
        swipeRefreshLayout.setColorSchemeColors(getColorRes(R.color.colorMain));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(stationAdapter = new HomeStationAdapter(getActivity(), stationList, amapLocator));
    }

    @Override
    public void initEvent() {
        filterFragment.setOnFilterSelectedListener(new HomeFilterFm.OnFilterSelectedListener() {
            @Override
            public void onFilterSelected(HomeFilterFm.Filter filter) {
                HomeFragment.this.filter = filter;

                stationRequest.setPileType(filter.electricType);
                // The boolean idle flag is sent as 1 or 0.
                stationRequest.setIsOnlyShowFree(filter.idle ? 1 : 0);

                // A latitude of 0 means no usable coordinates yet, so location is fetched first
                // (forced past the denial cooldown). onLocationChanged then performs the reload.
                if (stationRequest.getLatitude() == 0) {
                    requestLoc(true);
                } else {
                    requestStation(true);
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh goes through location, not straight to stations; the list reloads once a
                // fix arrives. If permission is denied, onPermissionFailed stops the spinner.
                requestLoc(true);
                requestBanner();
            }
        });

        stationAdapter.enableLoadMore(recyclerView, new BaseRecyAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Appends the next page; requestStation advances the page counter itself.
                requestStation(false);
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            // Remembers the last text sent, so a change event that leaves the content the same
            // does not trigger a second reload.
            String lastText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                final String text = s.toString();
                if (text.equals(lastText)) {
                    return;
                }

                // Empty text becomes null, dropping the search term. Every distinct edit reloads
                // from page 1.
                stationRequest.setSelectVal(text.length() == 0 ? null : text);
                requestStation(true);
                lastText = text;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Both notices end up in onNotice, which reloads the stations and banners.
        NoticeCenter.addListener(this, "KEY_NOTICE_LOGIN_OUT", "KEY_NOTICE_CHANGE_USERINFO");

        // Not forced, so within two days of a recorded denial no permission prompt appears and no
        // station load starts from here.
        requestLoc(false);
        requestBanner();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private boolean permissionPending;

    //请求权限
    private void requestLoc(boolean force) {
        String[] permissions = PermissionUtil.LOCATION;
        // With permission already granted, the locator starts and its fix drives the station load.
        if (PermissionUtil.hasPermissions(getContext(), permissions)) {
            amapLocator.start(this);
        } else {
            permissionPending = true;

            long last = SpManager.get("KEY_SP_JUJUE_TIME", 0L);
            // The window is 2*24*60*60*1000 = 172,800,000 ms, which fits in int arithmetic. For
            // example, after a denial at time t, a non-forced call at t+1 day does nothing, while
            // one at t+3 days asks again.
            if (force || System.currentTimeMillis() - last > 2 * 24 * 60 * 60 * 1000) {
                PermissionUtil.requestPermission(getActivity(), new PermissionUtil.PermissionCallback() {
                    @Override
                    public void onPermissionSucceed(int requestCode, List<String> perms) {
                        amapLocator.start(HomeFragment.this);
                        permissionPending = false;
                    }

                    @Override
                    public void onPermissionFailed(int requestCode, List<String> perms) {
                        // The settings screen is opened only when shouldShowRationale reports true
                        // for the denied permissions.
                        if (PermissionUtil.shouldShowRationale(getActivity(), perms)) {
                            PermissionUtil.openAppSettings(getActivity());
                        }

                        ToastUtils.showLong(R.string.tips_loc);
                        swipeRefreshLayout.setRefreshing(false);
                        stationAdapter.setErrorText(getString(R.string.tips_loc_error));

                        // Storing the denial time is what starts the two-day cooldown checked
                        // above.
                        SpManager.put("KEY_SP_JUJUE_TIME", System.currentTimeMillis());
                        permissionPending = false;
                    }
                }, permissions);
            }
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        Log.i("onLocationChanged", aMapLocation.toStr());
        hideProdialog();

        // The fix is stored only when both coordinates are nonzero. Otherwise the previous
        // coordinates stay in the request, but the list still reloads.
        if (aMapLocation.getLatitude() != 0 & aMapLocation.getLongitude() != 0) {
            // Saved as strings so initData can read them back the next time the fragment is
            // created.
            SpManager.put("KEY_SP_LATITUDE", "" + aMapLocation.getLatitude());
            SpManager.put("KEY_SP_LONGITUDE", "" + aMapLocation.getLongitude());

            stationRequest.setLatitude(aMapLocation.getLatitude());
            stationRequest.setLongitude(aMapLocation.getLongitude());
        }

        requestStation(true);
    }

    private void requestStation(final boolean isClean) {
        // A clean load restarts at the first page; a load-more moves one page forward.
        if (isClean) {
            stationRequest.resetPage();
        } else {
            stationRequest.addPage();
        }

        // The spinner is shown only for the first page, so load-more never shows the
        // pull-to-refresh indicator.
        if (stationRequest.getCurrPage() == 1) {
            swipeRefreshLayout.setRefreshing(true);
        }

        HttpRequests.mobileRequest("0201")
                .withParams(stationRequest)
                .callback(new KCallback<List<StationModel>>(false, "depotList") {
                    @Override
                    public void onComplete(List<StationModel> stations) {
                        if (isClean) {
                            stationAdapter.setData(stations);
                        } else {
                            stationAdapter.addAll(stations);
                        }

                        // A null result counts as 0 rows. The flag is true whenever the row count
                        // differs from the page size: for example, with a page size of 10,
                        // returning 7 rows gives true and 10 gives false.
                        setLoadStatus(stationAdapter, (stations != null ? stations.size() : 0) != stationRequest.getPageSize());

                        if (!stationAdapter.isEmpty()) {
                            isMember = stationAdapter.getItem(0).getCardLevel() > 0;
                        }
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        super.onFailure(e);
                        // Rolls the page counter back, so the next load-more asks for the same
                        // page again.
                        stationRequest.lessPage();
                        stationAdapter.showError();
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                        // onEnd clears the spinner and progress dialog after both success and
                        // failure.
                        swipeRefreshLayout.setRefreshing(false);
                        hideProdialog();
                    }
                });
    }

    private void requestBanner() {
        HttpRequests.mobileRequest("0708").callback(new KCallback<List<JSONObject>>(false, "banners") {
            // Left empty, so the base class's version of this step does not run for banner
            // requests.
            @Override
            protected void handlerMsgShow() {
            }

            @Override
            public void onComplete(final List<JSONObject> banners) {
                // With null or no banners, the whole banner area is hidden and the pager is left
                // as it was.
                if (banners == null || banners.size() <= 0) {
                    flBanner.setVisibility(View.GONE);
                    return;
                }

                flBanner.setVisibility(View.VISIBLE);

                // URLs are collected in list order, so a pager position indexes straight back into
                // banners for the click lookup.
                List<String> urls = new ArrayList<>(banners.size());
                for (JSONObject banner : banners) {
                    urls.add(banner.getString("url"));
                }

                ImagePagerAdpater bannerAdapter = new ImagePagerAdpater(getContext(), urls, DensityUtils.dp2px(2.5f));
                bannerAdapter.setOnPageClickListener(new ImagePagerAdpater.OnPageClickListener() {
                    @Override
                    public void onPageClick(int position) {
                        JSONObject banner = banners.get(position);
                        String jumpUrl = banner.getString("jumpUrl");

                        // Only banners flagged isLogin == 1 require login; when
                        // redirectIfNotLoggedIn returns true, the jump is abandoned.
                        if (banner.getIntValue("isLogin") == 1) {
                            if (UserManager.redirectIfNotLoggedIn(getActivity(), LoginActivity.class)) {
                                return;
                            }
                        }

                        UriHandler.handleUri(getActivity(), jumpUrl);
                    }
                });
                vpBanner.setAdapter(bannerAdapter);
                // ARGB colors: half-transparent white and opaque white.
                pageControl.setColors(0x80ffffff, 0xffffffff);
                pageControl.setDrawMode(DotView.MODE_STROKE_CIRCLE);
                pageControl.setDotSize(DensityUtils.dp2px(6f), DensityUtils.dp2px(6f));
                //前面为轮播时间,后者为设置每个图页之间滚动的时间
                pageControl.enableAutoPlay(4 * 1000, 1000);
                pageControl.setViewPager(vpBanner, bannerAdapter.getRealCount());
            }
        });
    }

    @OnClick(R.id.flMapContainer)
    public void onMapClicked() {
        FragmentManager fragmentManager = getChildFragmentManager();
        // Three states: not yet added, which adds it under the tag "mapFragment"; hidden, which
        // shows it; and visible, which hides it.
        if (mapFragment.isAdded()) {
            if (mapFragment.isHidden()) {
                fragmentManager.beginTransaction().show(mapFragment).commit();
            } else {
                fragmentManager.beginTransaction().hide(mapFragment).commit();
            }
        } else {
            fragmentManager.beginTransaction().add(R.id.flMapContainer, mapFragment, "mapFragment").commit();
        }
    }

    @OnClick({R.id.tvFilter, R.id.tvOrder})
    public void onOrder(View view) {
        switch (view.getId()) {
            case R.id.tvOrder:
                tvFilter.setSelected(false);
                // A tap on the already-selected tvOrder flips the sort between 1 and 2 and
                // reloads. Sort 1 gets the descending icon and 2 the ascending icon. A tap coming
                // from tvFilter only selects it, because selection is checked before the
                // setSelected(true) at the end.
                if (view.isSelected()) {
                    int order = stationRequest.getDistanceSort() == 1 ? 2 : 1;
                    stationRequest.setDistanceSort(order);

                    final Drawable orderIcon = getResources().getDrawable(order == 1 ? R.mipmap.btn_descendingorder : R.mipmap.btn_ascendingorder);
                    orderIcon.setBounds(0, 0, orderIcon.getMinimumWidth(), orderIcon.getMinimumHeight());
                    ((TextView) view).setCompoundDrawables(null, null, orderIcon, null);

                    requestStation(true);
                }
                break;
            case R.id.tvFilter:
                tvOrder.setSelected(false);
                assert getFragmentManager() != null;
                // Uses the parent fragment manager, so the filter panel is added to the host's
                // flContainer rather than inside this fragment. A second tap removes it.
                if (filterFragment.isAdded()) {
                    getFragmentManager().beginTransaction().remove(filterFragment).commit();
                } else {
                    getFragmentManager().beginTransaction().add(R.id.flContainer, filterFragment, "homeFilterFm").commit();
                }

                break;
        }
        // Runs after the switch, so onOrder reads each tap's selection state from before the tap.
        view.setSelected(true);
    }

    @OnClick({R.id.tvTop1, R.id.tvTop2, R.id.tvTop3, R.id.tvTop4})
    public void onViewClicked(View view) {
        // Only tvTop4 works without login; the other three bail out when redirectIfNotLoggedIn
        // returns true.
        if (view.getId() != R.id.tvTop4) {
            if (UserManager.redirectIfNotLoggedIn(getContext(), LoginActivity.class)) {
                return;
            }
        }

        switch (view.getId()) {
            case R.id.tvTop1:
                openActivity(MemberActivity.class);
                break;
            case R.id.tvTop2:
                // Depends on isMember from the most recent successful station load; it stays false
                // until a load returns rows.
                openActivity(isMember ? MemberActivity.class : MemberOpenActivity.class);
                break;
            case R.id.tvTop3:
                openActivity(MyWalletActivity.class);
                break;
            case R.id.tvTop4:
                // The popup receives a title and a number as arguments built through
                // buildArguments.
                PopCall popCall = PopCall.createFragment(PopCall.class, buildArguments("title", getString(R.string.py_fwrs), "num", "400-0000-000"));
                popCall.showFragment(getActivity());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and releases the locator that requestLoc started.
        amapLocator.destroy();
    }

    @Override
    public boolean onBackPressed() {
        // Back closes a visible map through the same toggle used for taps, and returns true so the
        // back press is consumed.
        if (mapFragment.isVisible()) {
            onMapClicked();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banner auto-play runs only while the fragment is resumed; onPause stops it.
        pageControl.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        pageControl.stopAutoPlay();
    }

    @Override
    public void onNotice(String key, Object value) {
        // Reloads with the coordinates already in the request, without asking for a new location
        // fix.
        requestStation(true);
        requestBanner();
    }

    @OnLongClick(R.id.tvFilter)
    public boolean onFilterLongClicked() {
        // Returning true consumes the long press, so Android does not also run the click handler
        // when the finger lifts.
        return true;
    }

    @OnLongClick(R.id.flMapContainer)
    public boolean onMapLongClicked() {
        // Same for the map container: a long press neither toggles the map nor does anything else.
        return true;
    }
}
