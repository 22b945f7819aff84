// Stand-in for AMap's map controller: the plain map view shows no tiles, markers or camera, and reports no taps.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

public class AMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    private final UiSettings uiSettings = new UiSettings();

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void animateCamera(CameraUpdate update) {
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
    }

    public void addMarker(MarkerOptions options) {
    }
}
