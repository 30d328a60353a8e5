/*
 * Wraps an AMap location client so that each fix reaches both a caller's listener and the map's
 * location layer. start sets one-shot, high-accuracy options that include an address, registers
 * this object with the client and begins locating. Each fix is passed to the listener given to
 * start and, after the map has called activate, to the map's change listener. destroy stops the
 * client and releases it.
 */
package com.dalvatra.lib.amap;

import android.app.Application;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.LocationSource;

public class LocationProvider implements AMapLocationListener, LocationSource {
    private AMapLocationClient locationClient;
    private AMapLocationListener locationListener;

    public LocationProvider(Application application) {
        locationClient = new AMapLocationClient(application);
    }

    public void start(AMapLocationListener listener) {
        locationListener = listener;
        //初始化定位参数
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setNeedAddress(true);
        // Network positioning is not held back to wait for a GPS fix.
        locationOption.setGpsFirst(false);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否只定位一次,默认为false
        locationOption.setOnceLocation(true);
        locationOption.setLocationCacheEnable(true);//缓存机制
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(this);
        //启动定位
        locationClient.startLocation();
    }

    /** Asks for a new fix with the listener and options of the last start call. */
    public void requestLocation() {
        locationClient.startLocation();
    }

    public void stop() {
        locationClient.stopLocation();
    }

    public AMapLocation getLastLocation() {
        return locationClient.getLastKnownLocation();
    }

    public void destroy() {
        stop();
        locationClient.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Needs start to have run first; the caller's listener is told before the map's listener.
        locationListener.onLocationChanged(location);
        if (locationChangedListener != null) {
            locationChangedListener.onLocationChanged(location);
        }
    }

    private OnLocationChangedListener locationChangedListener;

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // deactivate keeps this reference, so the map's listener can still receive later fixes.
        locationChangedListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
    }
}
