/*
 * Shows charging stations on an AMap-based HomeMap, with keyword search, a filter popup, a
 * promotions strip and a station detail popup. One StationRequst object gathers the current
 * location, search text and filter choices; each listener updates it and then calls
 * requestStation, which replaces the station list and redraws the markers. Each marker's object is
 * an Integer index into that list, which is how a marker click finds its station. Location is
 * requested through checkLocationPermission, which can re-prompt after an earlier refusal.
 * Lifecycle callbacks are forwarded to homeMap, with most forwarded calls wrapped so that an
 * exception from the map is only printed.
 */
package com.dalvatra.electricity.ui.home;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.obvinix.library.base.BaseFragment;
import com.obvinix.library.manage.SpManager;
import com.obvinix.library.util.KeyboardUtils;
import com.obvinix.library.util.PermissionUtil;
import com.obvinix.library.util.StatusBarUtil;
import com.obvinix.library.util.ToastUtils;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.HttpRequests;
import com.dalvatra.electricity.http.KCallback;
import com.dalvatra.electricity.http.model.StationModel;
import com.dalvatra.electricity.http.model.StationRequst;
import com.dalvatra.electricity.pop.PromotionsView;
import com.dalvatra.electricity.ui.home.pop.HomeFilterPop;
import com.dalvatra.electricity.ui.home.pop.StationInfoPop;
import com.dalvatra.lib.amap.AMap3DView;
import com.dalvatra.lib.amap.HomeMap;

import java.util.ArrayList;
import java.util.List;

public class MapFragment extends BaseFragment {
  @BindView(R.id.vBar)
  View vBar;
  @BindView(R.id.homeMap)
  HomeMap homeMap;
  @BindView(R.id.etSearch)
  EditText etSearch;
  @BindView(R.id.promotionsView)
  PromotionsView promotionsView;
  @BindView(R.id.llMapUI)
  LinearLayout llMapUI;
  @BindView(R.id.vBack)
  View vBack;
  /**
   * Created once and reused for every filter click, so it keeps the same listener set in
   * initEvent.
   */
  HomeFilterPop filterPop = new HomeFilterPop();
  /**
   * Replaced as a whole by each response; marker indices stay valid only against the list that was
   * drawn last.
   */
  List<StationModel> stations = new ArrayList<>();
  /**
   * Null when no popup has been opened or after hideMap; while resumed, it is reused rather than
   * opened again.
   */
  StationInfoPop stationInfoPop;
  /**
   * Shared request state that location, search and filter handlers each update before calling
   * requestStation.
   */
  StationRequst stationRequest = new StationRequst();

  @Override
  protected Object getLayout() {
    return R.layout.fragment_map;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    // The map gets its saved state before initView and the event setup make any other map calls.
    homeMap.onCreate(savedInstanceState);
    stationRequest.setPageSize(-1);
    promotionsView.requestData();
  }

  @Override
  protected void initView() {
    StatusBarUtil.setStatusBarPadding(getActivity(), vBar);
    homeMap.getMap().getUiSettings().setRotateGesturesEnabled(false);
  }

  @Override
  protected void initEvent() {
    homeMap.setOnLocationListener(new AMap3DView.OnLocationListener() {
      @Override
      public void onLocationResult(LatLng latLng) {
        // A null location is ignored, so the request keeps any coordinates set earlier.
        if (latLng == null) {
          return;
        }
        stationRequest.setLatitude(latLng.latitude);
        stationRequest.setLongitude(latLng.longitude);
        requestStation();
      }
    });
    homeMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
      @Override
      public void onCameraChange(CameraPosition cameraPosition) {
      }

      @Override
      public void onCameraChangeFinish(CameraPosition cameraPosition) {
      }
    });
    homeMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
      @Override
      public boolean onMarkerClick(Marker marker) {
        // the marker's object holds the index into the station list
        int position = (Integer) marker.getObject();
        StationModel stationModel = stations.get(position);
        // If the popup is already on screen it is rebound to the new station instead of a second
        // popup being shown; otherwise a new one is built with the current location and the
        // station.
        if (stationInfoPop != null && stationInfoPop.isResumed()) {
          stationInfoPop.bindStation(stationModel);
        } else {
          stationInfoPop = newFragment(StationInfoPop.class,
              buildArguments("startLatlng", homeMap.getLocLatLng(),
                  "stationModel", stationModel));
          stationInfoPop.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
              // Dismissing the popup calls setupCamera on the map.
              homeMap.setupCamera();
            }
          });
          stationInfoPop.showFragment(getActivity());
        }

        // Returning true tells AMap the click was handled.
        return true;
      }
    });
    etSearch.addTextChangedListener(new TextWatcher() {
      // Per-watcher memory of the last text; setting the same text again, for example "ab" after
      // "ab", sends no request.
      String lastText = "";

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        String val = s.toString();
        if (val.equals(lastText)) {
          return;
        }
        lastText = val;
        // Clearing the text drops the keyword but does not call requestStation; it goes through
        // checkLocationPermission instead.
        if (TextUtils.isEmpty(s)) {
          stationRequest.setSelectVal(null);
          checkLocationPermission();
        } else {
          stationRequest.setSelectVal(s.toString());
          requestStation();
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    filterPop.setClickListener(new HomeFilterPop.OnFilterSelectedListener() {
      @Override
      public void onFilterSelected(HomeFilterPop.Filter data) {
        // The idle flag is sent as an int, so idle true becomes 1 and false becomes 0.
        stationRequest.setPileType(data.electricType);
        stationRequest.setIsOnlyShowFree(data.idle ? 1 : 0);
        requestStation();
      }
    });
  }

  @OnClick(R.id.vBack)
  public void onBackClicked() {
    hideMap();
  }

  public void hideMap() {
    assert getFragmentManager() != null;
    // The fragment is hidden, not removed, so it and its map stay alive for a later show; the
    // popup is then dismissed and forgotten, so the next marker click builds a new one.
    getFragmentManager().beginTransaction().hide(this).commit();
    if (stationInfoPop != null && stationInfoPop.isResumed()) {
      stationInfoPop.dismiss();
    }
    stationInfoPop = null;
  }

  @OnClick(R.id.etSearch)
  public void onSearchClicked(View v) {
    if (stationInfoPop != null && stationInfoPop.isResumed()) {
      stationInfoPop.dismiss();
    }
    // Any open station popup is closed first, then the soft keyboard is shown after a 300 ms
    // delay.
    KeyboardUtils.showSoftInputDelayed(getActivity(), v, 300);
  }

  @OnClick({R.id.ivFilter, R.id.ivLoc})
  public void onFilterClicked(View v) {
    // One handler serves both buttons and chooses its action from the clicked view's id.
    switch (v.getId()) {
      case R.id.ivFilter:
        filterPop.showFragment(getActivity());
        break;
      case R.id.ivLoc:
        checkLocationPermission();
        break;
    }
  }

  private void requestStation() {
    HttpRequests.mobileRequest("0201").withEmptyParams(stationRequest)
        .execute(
            new KCallback<List<StationModel>>(false, "depotList") {
              @Override
              public void onComplete(List<StationModel> result) {
                // The field is reassigned before drawing so that marker indices refer to this new
                // list.
                stations = result;
                showStations(stations);
              }
            });
  }

  private void showStations(List<StationModel> stations) {
    // Positions are added in the same order as stations, so marker i maps to stations.get(i); the
    // last createMarkers argument is true only while a search keyword is set.
    List<LatLng> latLngs = new ArrayList<>();
    for (StationModel station : stations) {
      latLngs.add(new LatLng(station.getLatitude(), station.getLongitude()));
    }
    homeMap.createMarkers(latLngs, R.mipmap.icn_pin, R.mipmap.icn_pin_big, !TextUtils.isEmpty(stationRequest.getSelectVal()));
  }

  private void checkLocationPermission() {
    if (PermissionUtil.hasPermission(getContext(), PermissionUtil.LOCATION_PERMISSIONS)) {
      homeMap.setLocationType(0, 1);
    } else {
      // Defaults to 0 when no refusal was stored, so the first check always passes; otherwise a
      // prompt needs more than 172,800,000 ms since the stored refusal.
      long locLastTime = SpManager.get("KEY_SP_JUJUE_TIME", 0L);
      // ask again only when the last refusal is more than 48 hours old
      if (System.currentTimeMillis() - locLastTime > 48 * 60 * 60 * 1000) {
        PermissionUtil.request(getActivity(), new PermissionUtil.PermissionCallback() {
          @Override
          public void onPermissionSucceed(int requestCode, List<String> permissions) {
            homeMap.setLocationType(0, 1);
          }

          @Override
          public void onPermissionFailed(int requestCode, List<String> permissions) {
            // On any refusal the hint toast is shown and the time is stored, which blocks further
            // prompts from here for the next 48 hours; a permanent denial also opens the app
            // settings screen.
            if (PermissionUtil.isPermanentlyDenied(getActivity(), permissions)) {
              PermissionUtil.openAppSettings(getActivity());
            }
            ToastUtils.showLong(R.string.tips_loc);
            SpManager.put("KEY_SP_JUJUE_TIME", System.currentTimeMillis());
          }
        }, PermissionUtil.LOCATION_PERMISSIONS);
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // A failure in the map's onResume is printed and does not stop the rest of onResume.
    try {
      homeMap.onResume();
    } catch (Throwable e) {
      e.printStackTrace();
    }
    // Location and promotion scrolling start on each resume; scrolling stops again in onPause.
    homeMap.enableMyLocation();
    promotionsView.startScroll();
  }

  @Override
  public void onPause() {
    super.onPause();
    try {
      homeMap.onPause();
    } catch (Throwable e) {
      e.printStackTrace();
    }
    promotionsView.stopScroll();
  }

  @Override
  public void onDestroy() {
    try {
      homeMap.onDestroy();
      // homeMap is set to null only if onDestroy returns normally.
      homeMap = null;
    } catch (Throwable e) {
      e.printStackTrace();
    }
    super.onDestroy();
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    try {
      homeMap.onLowMemory();
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    try {
      // The map writes its state into outState before the superclass saves the fragment's own.
      homeMap.onSaveInstanceState(outState);
    } catch (Throwable e) {
      e.printStackTrace();
    }
    super.onSaveInstanceState(outState);
  }

  @Override
  public void setArguments(Bundle args) {
    super.setArguments(args);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // The map view is set to GONE while the fragment is not visible to the user and back to
    // VISIBLE when it becomes visible again.
    if (isVisibleToUser) {
      homeMap.setVisibility(View.VISIBLE);
    } else {
      homeMap.setVisibility(View.GONE);
    }
  }
}
