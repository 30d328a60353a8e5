/*
 * Shows one marker per position on the map and keeps one marker selected by swapping its icon.
 * createMarkers clears the map, adds markers with the normal icon, makes this view the map's
 * marker-click handler and tags each marker with its list index. onMarkerClick then gives the
 * clicked marker the selected icon, restores the previous one and passes the event on to an
 * optional outer listener. The icon resources saved by createMarkers are also used by the click
 * handling and resetSelectedMarker, so createMarkers must run first.
 */
package com.dalvatra.lib.amap;

import android.content.Context;
import android.util.AttributeSet;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class HomeMap extends AMap3DView implements AMap.OnMarkerClickListener {
    private OnMarkerClickListener markerClickListener;

    public HomeMap(Context context) {
        super(context);
    }

    public HomeMap(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeMap(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeMap(Context context, AMapOptions options) {
        super(context);
    }

    private Marker selectedMarker;
    private int selectedIconRes;
    private int normalIconRes;

    public List<Marker> createMarkers(List<LatLng> positions, int normalIconRes, int selectedIconRes,
                                      boolean moveToCenter) {
        this.selectedIconRes = selectedIconRes;
        this.normalIconRes = normalIconRes;
        // Clears the map first so markers from an earlier call do not stay next to the new set.
        aMap.clear(true);
        ArrayList<MarkerOptions> options = new ArrayList<>();
        for (LatLng position : positions) {
            // An anchor of (0.5, 1) puts the bottom centre of the icon on the position, as a pin
            // would be.
            options.add(new MarkerOptions()
                    .anchor(0.5f, 1)
                    .position(position)
                    .title("title")//String
                    .snippet("snippet")//String
                    .icon(BitmapDescriptorFactory.fromResource(normalIconRes))//BitmapDescriptor
                    .draggable(false));//可拖动
        }
        aMap.setOnMarkerClickListener(this);
        List<Marker> markers = aMap.addMarkers(options, moveToCenter);
        // A null result becomes an empty list, so callers can always iterate over the return
        // value.
        if (markers == null) markers = new ArrayList<>();
        // Each marker carries its index in the position list
        int i = 0;
        for (Marker marker : markers) {
            // The tag follows the order of the returned list, so marker 0 carries 0, marker 1
            // carries 1, and so on.
            marker.setObject(i++);
        }
        return markers;
    }

    public void resetSelectedMarker() {
        if (selectedMarker != null) {
            // Only the icon is restored; selectedMarker keeps its reference.
            selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(normalIconRes));
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Markers with no index tag were not created here, so the click is reported as unhandled.
        if (marker.getObject() == null) return false;
        if (selectedMarker != null) {
            selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(normalIconRes));
        }
        marker.setIcon(BitmapDescriptorFactory.fromResource(selectedIconRes));
        selectedMarker = marker;
        if (markerClickListener != null) {
            // The outer listener's return value becomes the map's result for the click.
            return markerClickListener.onMarkerClick(marker);
        }
        return true;
    }

    /**
     * Stored only; the map still calls onMarkerClick here, which updates the icons before
     * forwarding.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener markerClickListener) {
        this.markerClickListener = markerClickListener;
    }
}
