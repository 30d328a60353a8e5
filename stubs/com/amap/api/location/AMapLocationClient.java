// Stand-in for the AMap location SDK's client (the GPS/network device): each startLocation()
// answers one fix on the main thread, read from the system property "amap.location" ("lat,lng",
// default 30.5728,104.0668); a non-zero int in "amap.location.error" gives a failed fix with that
// error code and no coordinates.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocation lastLocation;
    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            AMapLocation location = new AMapLocation("lbs");
            int error = Integer.getInteger("amap.location.error", 0);
            if (error != 0) {
                location.setErrorCode(error);
            } else {
                String[] latLng = System.getProperty("amap.location", "30.5728,104.0668").split(",");
                location.setLatitude(Double.parseDouble(latLng[0].trim()));
                location.setLongitude(Double.parseDouble(latLng[1].trim()));
                location.setTime(System.currentTimeMillis());
                lastLocation = location;
            }
            if (listener != null) listener.onLocationChanged(location);
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(deliver);
        handler.post(deliver);
    }

    public void stopLocation() {
        handler.removeCallbacks(deliver);
    }

    public AMapLocation getLastKnownLocation() {
        return lastLocation;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
