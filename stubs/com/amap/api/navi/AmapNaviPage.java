// Stand-in for the AMap navigation SDK's route/navigation page: does not navigate, only records
// the last request it was given (getLastParams()) and the route's start (getLastStart()).
package com.amap.api.navi;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;

public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();
    private static AmapNaviParams lastParams;
    private static LatLng lastStart;

    private AmapNaviPage() {
    }

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        lastParams = params;
        lastStart = params.getStart() == null ? null : params.getStart().getCoordinate();
        if (lastStart == null) {
            // with no start the route begins at the device's own position
            final AMapLocationClient device = new AMapLocationClient(context);
            device.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    if (location.getErrorCode() == 0) {
                        lastStart = new LatLng(location.getLatitude(), location.getLongitude());
                    }
                    device.onDestroy();
                }
            });
            device.startLocation();
        }
    }

    /** Stand-in accessor: where the last route starts, or null. */
    public static LatLng getLastStart() {
        return lastStart;
    }

    /** Stand-in accessor: the params of the last showRouteActivity call, or null. */
    public static AmapNaviParams getLastParams() {
        return lastParams;
    }
}
