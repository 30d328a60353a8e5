/*
 * Shows one charging station. It reads a StationModel from the launch bundle and sends two
 * requests: one for the station's details and one for its list of gun states. The detail response
 * fills the page, and the gun states become one tab each, backed by a StationDetailPileFm. The
 * title bar shows loading until the detail request ends and offers a retry if it fails. The phone
 * button reads the stored detail response, while the navigation and VR buttons read the bundled
 * stationModel.
 */
package com.dalvatra.electricity.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviTheme;
import com.amap.api.navi.AmapNaviType;
import com.obvinix.library.base.BaseActivity;
import com.obvinix.library.base.BaseFragment;
import com.obvinix.library.manage.SpManager;
import com.obvinix.library.manage.ImageLoader;
import com.obvinix.library.util.StatusBarUtil;
import com.obvinix.library.util.BundleBuilder;
import com.obvinix.library.util.DensityUtils;
import com.obvinix.library.util.ToastUtils;
import com.obvinix.library.widget.bar.TitleBar;
import com.obvinix.library.widget.flow.TagFlowLayout;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.KCallback;
import com.dalvatra.electricity.http.HttpRequests;
import com.dalvatra.electricity.http.model.StationDetailModel;
import com.dalvatra.electricity.http.model.StationGunStateModel;
import com.dalvatra.electricity.http.model.StationModel;
import com.dalvatra.electricity.pop.PopCall;
import com.dalvatra.electricity.util.TabIndicatorHelper;
import com.dalvatra.lib.vr.VRPhotoActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.song.http.framework.HttpException;

public class StationDetailActivity extends BaseActivity {

  @BindView(R.id.titlebar)
  TitleBar titlebar;
  @BindView(R.id.tvTitle)
  TextView tvTitle;
  @BindView(R.id.ivCover)
  ImageView ivCover;
  @BindView(R.id.tvFast)
  TextView tvFast;
  @BindView(R.id.tvSlow)
  TextView tvSlow;
  @BindView(R.id.tagFlowLayout)
  TagFlowLayout tagFlowLayout;
  @BindView(R.id.tvDistance)
  TextView tvDistance;
  @BindView(R.id.tvAddress)
  TextView tvAddress;
  @BindView(R.id.tvElectricityFee)
  TextView tvElectricityFee;
  @BindView(R.id.tvServiceFee)
  TextView tvServiceFee;
  @BindView(R.id.tvParkingFee)
  TextView tvParkingFee;
  @BindView(R.id.tvPayType)
  TextView tvPayType;
  @BindView(R.id.magic_indicator)
  MagicIndicator magicIndicator;
  @BindView(R.id.viewPager)
  ViewPager viewPager;
  StationModel stationModel;
  /**
   * Starts as an empty model, so a phone click before the detail response arrives reads from this
   * object rather than from null.
   */
  StationDetailModel detailModel = new StationDetailModel();
  /**
   * Both coordinates are read once, when the activity is constructed, and are later sent with the
   * detail request.
   */
  String latitude = SpManager.get("KEY_SP_LATITUDE", "");
  String longitude = SpManager.get("KEY_SP_LONGITUDE", "");

  @Override
  protected Object getLayout() {
    // White is applied only when dark status bar icons were enabled, which keeps the icons visible
    // against the white bar.
    if (StatusBarUtil.setStatusBarDarkTheme(this, true)) {
      StatusBarUtil.setStatusBarColor(this, Color.WHITE, false);
    }
    return R.layout.activity_station_detail;
  }

  @Override
  protected void initData(Bundle activityInstanceState) {
    stationModel = getBundle("stationModel", new StationModel());
    requestData();
  }

  @Override
  protected void initViews() {
    titlebar.setTitle(R.string.py_czxq);
  }

  @Override
  protected void initEvent() {

  }

  @OnClick(R.id.llPhone)
  public void onViewClicked() {
    // Uses the contact number from the last detail response; before any response arrives, it comes
    // from the empty initial model.
    PopCall.createFragment(PopCall.class, buildBundle("num", detailModel.getContactNumber())).showFragment(this);
  }

  @OnClick(R.id.flNavi)
  public void onNaviClicked() {
    // No start point or waypoints are given, only the station as a driving destination built from
    // stationModel's coordinates.
    AmapNaviParams naviParams = new AmapNaviParams(null, null,
        new Poi(stationModel.getDepotName(), new LatLng(stationModel.getLatitude(), stationModel.getLongitude()), ""),
        AmapNaviType.DRIVER);

    naviParams.setUseInnerVoice(true);

    naviParams.setTheme(AmapNaviTheme.WHITE);

    AmapNaviPage.getInstance().showRouteActivity(this, naviParams, null);
  }

  @OnClick(R.id.tvVR)
  public void onVRClicked() {
    // A station without a VR image URL gets a toast instead of opening VRPhotoActivity.
    if (TextUtils.isEmpty(stationModel.getVrImgUrl())) {
      ToastUtils.showLong(R.string.py_novr);
      return;
    }
    startActivity(VRPhotoActivity.class, BundleBuilder.of("vrImgUrl", stationModel.getVrImgUrl()));
  }

  private void requestData() {
    titlebar.showLoading();

    // The two requests run independently, so the detail fields and the tabs may fill in either
    // order.
    HttpRequests.mobileRequest("0202")
        .param("longitude", longitude)
        .param("latitude", latitude)
        .param("id", stationModel.getId())
        .execute(new KCallback<StationDetailModel>(false, "depot") {
          @Override
          public void onComplete(StationDetailModel model) {
            showStationDetail(model);
            titlebar.hideContent();
          }

          @Override
          public void onFailure(HttpException e) {
            super.onFailure(e);
            // The activity and the method name are passed so the retry can call requestData again;
            // the string must stay in step with the method's name.
            titlebar.showRetryError(e.getPrompt(), StationDetailActivity.this, "requestData");
          }
        });
    // This request sends no parameters, so the station id reaches each tab only through its
    // fragment bundle.
    HttpRequests.mobileRequest("0204")
        .withEmptyParams()
        .execute(new KCallback<StationGunStateModel>(false) {
          // Only onComplete is overridden, so a failure here is left to KCallback and does not
          // affect the title bar.
          @Override
          public void onComplete(StationGunStateModel model) {
            showGunStates(model);
          }
        });
  }

  private void showStationDetail(StationDetailModel model) {
    // Stored first so the phone button picks up this response's contact number.
    detailModel = model;
    TabIndicatorHelper.bindFacilityTags(tagFlowLayout, model);

    ImageLoader.loadRoundedWithError(ivCover, model.getDepotImgAppUrl(), DensityUtils.dp2px(2.0F), R.mipmap.img_placeholder);
    tvTitle.setText(model.getDepotName());
    tvAddress.setText(model.getAddress());
    tvDistance.setText(model.getDistanceF());
    // Fast and slow counts share one format string, filled with the free count and then the total;
    // for example, 3 free out of 10 passes 3 and then 10.
    tvFast.setText(getString(R.string.py_kxd_zd, model.getQuickFreeNum(), model.getQuickTotalNum()));
    tvSlow.setText(getString(R.string.py_kxd_zd, model.getSlowFreeNum(), model.getSlowTotalNum()));
    tvElectricityFee.setText(model.getChargingPriceDescription());
    tvServiceFee.setText(model.getServicePriceDescription());
    tvParkingFee.setText(model.getParkingDescription());
    tvPayType.setText(model.getPayType());
  }

  private void showGunStates(StationGunStateModel model) {
    // Titles and fragments are added in step, so tab i always pairs with the fragment for gun
    // state i.
    List<String> mDataList = new ArrayList<>();
    List mFragments = new ArrayList<>();
    // A null model still reaches setupScrollableIndicator, with two empty lists.
    if (model != null) {
      for (int i = 0; i < model.getGunStates().size(); i++) {
        mDataList.add(i, model.getGunStates().get(i).getGunStateName());
        // Each fragment receives the station id and its own gun state value.
        mFragments.add(BaseFragment.newFragment(StationDetailPileFm.class, buildBundle("id", stationModel.getId(),
            "gunState", model.getGunStates().get(i).getGunState())));
      }
    }

    TabIndicatorHelper.setupScrollableIndicator(this, magicIndicator, viewPager, mDataList, mFragments);
  }
}
