/*
 * Shows a bottom-anchored dialog summarising one charging station and routes its buttons to
 * navigation, a details screen or a VR photo viewer. `initDialog` reads the start point and a
 * `StationModel` from the arguments and calls `bindStation`, which fills every view and stores
 * `destLatlng`. The click handler depends on that: `stationModel` and `destLatlng` must be set by
 * `bindStation` before the navigation, detail or VR buttons are used. `bindStation` is public, so
 * a caller can rebind the open dialog to another station; both fields are then replaced together.
 */
package com.dalvatra.electricity.ui.home.pop;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviTheme;
import com.amap.api.navi.AmapNaviType;
import com.obvinix.library.base.BaseDialogFragment;
import com.obvinix.library.manage.ImageLoader;
import com.obvinix.library.util.BundleBuilder;
import com.obvinix.library.util.StringUtils;
import com.obvinix.library.util.DensityUtils;
import com.obvinix.library.util.ToastUtils;
import com.obvinix.library.widget.flow.TagFlowLayout;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.KCallback;
import com.dalvatra.electricity.http.HttpRequests;
import com.dalvatra.electricity.http.model.StationDetailModel;
import com.dalvatra.electricity.http.model.StationModel;
import com.dalvatra.electricity.ui.home.StationDetailActivity;
import com.dalvatra.electricity.util.TabIndicatorHelper;
import com.dalvatra.lib.vr.VRPhotoActivity;

/**
 * The `Integer` type argument of `BaseDialogFragment` is not used anywhere in this class.
 */
public class StationInfoPop extends BaseDialogFragment<Integer> {
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.llNavigation)
    LinearLayout llNavigation;
    @BindView(R.id.tvFast)
    TextView tvFast;
    @BindView(R.id.tvSlow)
    TextView tvSlow;
    @BindView(R.id.tagFlowLayout)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.tvElectricityFee)
    TextView tvElectricityFee;
    @BindView(R.id.tvServiceFee)
    TextView tvServiceFee;
    @BindView(R.id.tvParkingFee)
    TextView tvParkingFee;
    @BindView(R.id.tvPayType)
    TextView tvPayType;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.flDetail)
    FrameLayout flDetail;
    @BindView(R.id.flVR)
    FrameLayout flVR;

    /**
     * Replaced on every `bindStation` call and read again by each click branch, so clicks always
     * act on the most recently bound station.
     */
    StationModel stationModel;
    LatLng startLatlng;
    /**
     * Stays null until `bindStation` runs; the navigation branch checks for that before building a
     * route.
     */
    LatLng destLatlng;

    @Override
    protected Object getLayout() {
        return R.layout.pop_station_info;
    }

    @Override
    protected int getThemeResId() {
        return R.style.Theme_Dialog_NoBgDim;
    }

    @Override
    protected void initDialog(Dialog dialog) {
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.Anim_Bottom_Pop);
        // Plain assignment replaces every flag already on the window with this single one.
        // `FLAG_NOT_TOUCH_MODAL` lets touches outside the dialog reach the windows behind it, so
        // the screen underneath stays usable while the dialog is showing.
        dialog.getWindow().getAttributes().flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // Both arguments are read here, after the views exist, so that `bindStation` can write
        // into the bound views straight away.
        startLatlng = getArgument("startLatlng", new LatLng(0, 0));
        stationModel = getArgument("stationModel", new StationModel());
        if (stationModel != null) {
            bindStation(stationModel);
        }
    }

    @OnClick({R.id.ivBack, R.id.llNavigation, R.id.flDetail, R.id.flVR})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                dismiss();
                break;
            case R.id.llNavigation:
                // Only `startLatlng` is checked here; the route itself is given just a destination
                // `Poi`, with null for the start and via points.
                if (startLatlng == null) {
                    ToastUtils.showLong("无法确定当前位置");
                } else if (destLatlng == null) {
                    ToastUtils.showLong("无法确定目的地");
                } else {
                    // `destLatlng` is copied into a new `LatLng`, and the POI is named after the
                    // station with an empty id string.
                    AmapNaviParams params = new AmapNaviParams(null, null, new Poi(stationModel.getDepotName(), new LatLng(destLatlng.latitude, destLatlng.longitude), ""), AmapNaviType.DRIVER);
                    params.setUseInnerVoice(true);
                    params.setTheme(AmapNaviTheme.WHITE);
                    AmapNaviPage.getInstance().showRouteActivity(getActivity(), params, null);
                }
                break;
            case R.id.flDetail:
                // The whole current model is handed to the details screen under the key
                // "stationModel".
                openActivity(StationDetailActivity.class, BundleBuilder.put("stationModel", stationModel));
                break;
            case R.id.flVR:
                // `TextUtils.isEmpty` treats both null and "" as "no VR image", and in that case a
                // toast replaces the screen change.
                if (TextUtils.isEmpty(stationModel.getVrImgUrl())) {
                    ToastUtils.showLong(R.string.py_novr);
                } else {
                    openActivity(VRPhotoActivity.class, BundleBuilder.put("vrImgUrl", stationModel.getVrImgUrl()));
                }
                break;
        }
    }

    /**
     * Must run after the views are bound, since it writes into them directly. It can be called
     * again to show a different station in the same dialog.
     */
    public void bindStation(StationModel data) {
        stationModel = data;
        destLatlng = new LatLng(data.getLatitude(), data.getLongitude());
        TabIndicatorHelper.bindFacilityTags(tagFlowLayout, data);//设施列表
        ImageLoader.loadRoundedWithError(this.ivCover, data.getDepotImgAppUrl(), DensityUtils.dp2px(2.0F), R.mipmap.img_placeholder);
        this.tvTitle.setText(data.getDepotName());
        this.tvAddress.setText(data.getAddress());
        this.tvDistance.setText(data.getDistanceF());
        // Free and total counts fill the same format string for the fast and slow rows, so both
        // rows share one layout of text.
        this.tvFast.setText(getString(R.string.py_kxd_zd, data.getQuickFreeNum(), data.getQuickTotalNum()));
        this.tvSlow.setText(getString(R.string.py_kxd_zd, data.getSlowFreeNum(), data.getSlowTotalNum()));
        this.tvElectricityFee.setText(data.getChargingPriceDescription());
        this.tvServiceFee.setText(data.getServicePriceDescription());
        this.tvParkingFee.setText(data.getParkingDescription());
        this.tvPayType.setText(data.getPayType());

        // The card level picks the price line. Levels 1 to 9 show the discount price; for example,
        // level 5 with a discount of 1.2 shows "1.20" through `formatFixed2`. Level 10 shows a
        // fixed text instead of a number. Any other level, such as 0, 11 or a negative value,
        // shows the original price.
        int cardLevel = data.getCardLevel();
        // `&` evaluates both comparisons but gives the same result here as `&&`, because neither
        // side has a side effect.
        boolean isEmployeeCardHolder = cardLevel > 0 & cardLevel < 10;
        if (isEmployeeCardHolder) {
            this.tvPrice.setText(StringUtils.formatFixed2(data.getDiscountPrice()));
        } else if (cardLevel == 10) {
            this.tvPrice.setText("免费");
        } else {
            this.tvPrice.setText(StringUtils.formatFixed2(data.getOriginalPrice()));
        }
    }

    private void requestData() {
        HttpRequests.mobileRequest("0202")
                .param("id", stationModel.getId())
                .execute(new KCallback<StationDetailModel>(false, "depot") {
                    @Override
                    public void onComplete(StationDetailModel data) {
                    }
                });
    }
}
