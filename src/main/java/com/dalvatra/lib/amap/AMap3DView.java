package com.dalvatra.lib.amap;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;

/**
 * Map view with "my location": wraps a MapView, locates through a LocationProvider (which is also
 * the map's location source), reports each fix through OnLocationListener and keeps the last one.
 */
public class AMap3DView extends FrameLayout {
    public interface OnLocationListener {
        /** latLng is null when the fix failed. */
        void onLocationResult(LatLng latLng);
    }

    private static final float ZOOM = 14f;

    protected MapView mapView;
    protected AMap aMap;
    private LocationProvider locationProvider;
    private OnLocationListener onLocationListener;
    private LatLng locLatLng;

    public AMap3DView(Context context) {
        super(context);
        init(context);
    }

    public AMap3DView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AMap3DView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mapView = new MapView(context);
        addView(mapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        aMap = mapView.getMap();
        locationProvider = new LocationProvider((Application) context.getApplicationContext());
        aMap.setLocationSource(locationProvider);
    }

    public AMap getMap() {
        return aMap;
    }

    public void setOnLocationListener(OnLocationListener listener) {
        onLocationListener = listener;
    }

    public void setOnCameraChangeListener(AMap.OnCameraChangeListener listener) {
        aMap.setOnCameraChangeListener(listener);
    }

    /** The last successful fix, or null before the first one. */
    public LatLng getLocLatLng() {
        return locLatLng;
    }

    /** Moves the camera back onto the last fix. */
    public void setupCamera() {
        if (locLatLng != null) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(locLatLng, ZOOM));
        }
    }

    /** Shows my location on the map and locates, centring the camera on the fix. */
    public void enableMyLocation() {
        aMap.setMyLocationEnabled(true);
        locate(true);
    }

    /**
     * Locates again. myLocationType is the map SDK's my-location display style (not drawn here);
     * a non-zero moveCamera centres the camera on the fix.
     */
    public void setLocationType(int myLocationType, int moveCamera) {
        locate(moveCamera != 0);
    }

    private void locate(final boolean moveCamera) {
        locationProvider.start(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                boolean ok = location.getErrorCode() == 0;
                if (ok) {
                    locLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                    if (moveCamera) setupCamera();
                }
                if (onLocationListener != null) {
                    onLocationListener.onLocationResult(ok ? locLatLng : null);
                }
            }
        });
    }

    public void onCreate(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
    }

    public void onResume() {
        mapView.onResume();
    }

    public void onPause() {
        mapView.onPause();
    }

    public void onDestroy() {
        mapView.onDestroy();
        locationProvider.destroy();
    }

    public void onLowMemory() {
        mapView.onLowMemory();
    }

    public void onSaveInstanceState(Bundle outState) {
        mapView.onSaveInstanceState(outState);
    }
}
