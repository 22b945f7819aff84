// Stand-in for AMap's GeocodeSearch: hands (reverse) geocoding on to the device's Geocoder.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;

import com.amap.api.services.core.AndroidGeocoder;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        // The query's radius is dropped here, so the device geocoder returns up to 10 addresses
        // for the point itself; the real search finds places within that radius.
        AndroidGeocoder.run(context, g -> g.getFromLocation(query.point.getLatitude(), query.point.getLongitude(), 10), (list, code) -> {
            Address a = list.isEmpty() ? null : list.get(0);
            String line = a != null && a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : "";
            RegeocodeAddress address = a == null ? new RegeocodeAddress(null, null, null, "", new ArrayList<>())
                    : new RegeocodeAddress(a.getAdminArea(), a.getLocality(), a.getSubLocality(), line, AndroidGeocoder.pois(list));
            if (listener != null) listener.onRegeocodeSearched(new RegeocodeResult(address), code);
        });
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        AndroidGeocoder.byName(context, query.locationName, 10, (list, code) -> {
            List<GeocodeAddress> found = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) found.add(new GeocodeAddress());
            if (listener != null) listener.onGeocodeSearched(new GeocodeResult(found), code);
        });
    }
}
