// Stand-in for AMap's location client: fixes from Android's LocationManager, address names from its Geocoder.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.api.services.core.AndroidGeocoder;

public class AMapLocationClient {
    /** AMap's code for "no location permission or location is switched off". */
    private static final int NO_PERMISSION = 12;

    private final Context context;
    private final LocationManager manager;
    private final LocationListener fixes = this::onFix;
    private AMapLocationListener listener;
    private long interval = 2000;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) this.listener = null;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        interval = option.interval;
    }

    public void startLocation() {
        boolean started = false;
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (manager.isProviderEnabled(provider)) {
                    manager.requestLocationUpdates(provider, interval, 0f, fixes, Looper.getMainLooper());
                    started = true;
                }
            }
        } catch (SecurityException e) {
            started = false;
        }
        if (!started && listener != null) {
            AMapLocation failed = new AMapLocation();
            failed.errorCode = NO_PERMISSION;
            failed.errorInfo = "缺少定位权限或定位服务未开启";
            listener.onLocationChanged(failed);
        }
    }

    public void stopLocation() {
        manager.removeUpdates(fixes);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /**
     * These coordinates are Android's own values, not converted to GCJ-02 as AMap's client does in
     * mainland China. cityCode is never filled here.
     */
    private void onFix(Location fix) {
        AMapLocation l = new AMapLocation();
        l.latitude = fix.getLatitude();
        l.longitude = fix.getLongitude();
        AndroidGeocoder.run(context, g -> g.getFromLocation(l.latitude, l.longitude, 1), (list, code) -> {
            if (!list.isEmpty()) {
                Address a = list.get(0);
                l.province = a.getAdminArea();
                l.city = a.getLocality();
                l.district = a.getSubLocality();
                l.street = a.getThoroughfare();
                l.address = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
                l.poiName = a.getFeatureName();
            }
            if (listener != null) listener.onLocationChanged(l);
        });
    }
}
