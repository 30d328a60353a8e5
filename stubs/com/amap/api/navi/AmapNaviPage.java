// Stand-in for the AMap navigation SDK's route/navigation page: does not navigate, only records
// the last request it was given (getLastParams()).
package com.amap.api.navi;

import android.content.Context;

public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();
    private static AmapNaviParams lastParams;

    private AmapNaviPage() {
    }

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        lastParams = params;
    }

    /** Stand-in accessor: the params of the last showRouteActivity call, or null. */
    public static AmapNaviParams getLastParams() {
        return lastParams;
    }
}
