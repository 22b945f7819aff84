// Stand-in for AMap's map gesture settings (the plain map view has no gestures).
package com.amap.api.maps;

public class UiSettings {
    public void setZoomInByScreenCenter(boolean byCenter) {
    }
}
