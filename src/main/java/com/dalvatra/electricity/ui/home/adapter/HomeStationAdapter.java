/*
 * Renders each StationModel as a card showing its cover image, name, address, distance, free and
 * total fast and slow gun counts, a price that depends on the card level, and facility tags.
 * Holders are recycled, so every bind rewrites each view it touches. Tapping a card opens
 * StationDetailActivity with the model. Tapping the navigation row asks the LocationProvider for a
 * location and opens the AMap route page towards the station's coordinates.
 */
package com.dalvatra.electricity.ui.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.obvinix.library.base.BaseRecyAdapter;
import com.obvinix.library.manage.ImageLoader;
import com.obvinix.library.util.BundleBuilder;
import com.obvinix.library.util.DensityUtils;
import com.obvinix.library.util.StringUtils;
import com.obvinix.library.widget.flow.TagFlowLayout;
import com.dalvatra.electricity.R;
import com.dalvatra.electricity.http.model.StationModel;
import com.dalvatra.electricity.ui.home.StationDetailActivity;
import com.dalvatra.electricity.util.TabIndicatorHelper;
import com.dalvatra.lib.amap.LocationProvider;

import java.util.List;

public class HomeStationAdapter extends BaseRecyAdapter<StationModel> {

    /**
     * Supplied by the owner and asked for a location on every navigation tap.
     */
    private LocationProvider locationProvider;

    public HomeStationAdapter(Context context, List<StationModel> data, LocationProvider locationProvider) {
        super(context, data);
        this.locationProvider = locationProvider;
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, LayoutInflater inflater, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_home_station, parent, false));
    }

    /**
     * The bound views are filled in by the matching view-binding class. station keeps the model
     * from the latest bind so the click handlers act on the row's current item.
     */
    class Holder extends BaseRecyAdapter.ViewHolder<StationModel> {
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
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvPriceOrigin)
        TextView tvPriceOrigin;
        @BindView(R.id.tvTag)
        TextView tvTag;
        @BindView(R.id.tvFast)
        TextView tvFast;
        @BindView(R.id.tvSlow)
        TextView tvSlow;
        @BindView(R.id.tagFlowLayout)
        TagFlowLayout tagFlowLayout;
        StationModel station;

        Holder(View itemView) {
            super(itemView);
            // Applied once in the constructor because the flag stays on the reused TextView across
            // binds. OR-ing with the current flags keeps the paint's other flags.
            tvPriceOrigin.getPaint().setFlags(tvPriceOrigin.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void bindData(int position, StationModel model) {
            this.station = model;

            TabIndicatorHelper.bindFacilityTags(tagFlowLayout, model);

            ImageLoader.loadRoundedWithError(ivCover, model.getDepotImgAppUrl(), DensityUtils.dp2px(2.0F), R.mipmap.img_placeholder);
            tvTitle.setText(model.getDepotName());
            tvAddress.setText(model.getAddress());
            tvDistance.setText(model.getDistanceF());
            // Fast and slow use the same format string, with the free count first and the total
            // second.
            tvFast.setText(getString(R.string.py_kxd_zd, model.getQuickFreeNum(), model.getQuickTotalNum()));
            tvSlow.setText(getString(R.string.py_kxd_zd, model.getSlowFreeNum(), model.getSlowTotalNum()));

            // Card levels 1 to 9 show the discounted price with the original struck through and
            // the level name as the tag. Level 10 shows the free label instead of a price. Any
            // other value, such as 0, negative or 11, shows the original price with no
            // struck-through text. With booleans, & gives the same result as && here.
            int cardLevel = model.getCardLevel();
            if (cardLevel > 0 & cardLevel < 10) {
                tvPrice.setText(StringUtils.formatFixed2(model.getDiscountPrice()));
                tvPriceOrigin.setText("¥" + StringUtils.formatFixed2(model.getOriginalPrice()));
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText(model.getCardLevelName());
            } else if (cardLevel == 10) {
                tvPrice.setText("免费");
                tvPriceOrigin.setText("¥" + StringUtils.formatFixed2(model.getOriginalPrice()));
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText(model.getCardLevelName());
            } else {
                // The struck-through text is cleared so a recycled holder doesn't keep an original
                // price from a discounted station.
                tvPrice.setText(StringUtils.formatFixed2(model.getOriginalPrice()));
                tvPriceOrigin.setText("");

                // The tag is hidden when there is no exclusive title. Otherwise it reads the title
                // followed by " ¥" and the discounted price, for example "X ¥12.50".
                tvTag.setVisibility(model.getExclusiveTitle() == null ? View.GONE : View.VISIBLE);
                tvTag.setText(model.getExclusiveTitle() + " ¥" + StringUtils.formatFixed2(model.getDiscountPrice()));
            }
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);
            // A repeat tap within 500 ms, as judged by isDoubleClick, returns early so the detail
            // screen is not opened twice.
            if (HomeStationAdapter.this.isDoubleClick(500))
                return;
            // The whole model is handed over under the key "stationModel", rather than just an id.
            HomeStationAdapter.this.startActivity(StationDetailActivity.class, BundleBuilder.put("stationModel", station));
        }

        @OnClick(R.id.llNavigation)
        public void onViewClicked() {
            HomeStationAdapter.this.locationProvider.requestLocation();
            // Only the destination Poi, built from the station name and latitude/longitude, is
            // given. The start point and waypoint list are passed as null, and a driving route is
            // requested.
            AmapNaviParams params = new AmapNaviParams(null, null, new Poi(station.getDepotName(), new LatLng(station.getLatitude(), station.getLongitude()), ""), AmapNaviType.DRIVER);
            params.setUseInnerVoice(true);
            params.setTheme(AmapNaviTheme.WHITE);
            // Uses the adapter's context to launch the route page, with no callback listener.
            AmapNaviPage.getInstance().showRouteActivity(context, params, null);
        }
    }
}
