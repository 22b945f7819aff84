// Stand-in helper for AMap's web services: asks the device's own Geocoder off the main thread, answers on it.
package com.amap.api.services.core;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AndroidGeocoder {
    public interface Work {
        List<Address> run(Geocoder geocoder) throws IOException;
    }

    public interface Done {
        void done(List<Address> addresses, int code);
    }

    private AndroidGeocoder() {
    }

    public static void run(Context context, Work work, Done done) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<Address> found = new ArrayList<>();
            int code = AMapException.CODE_NETWORK_ERROR;
            if (Geocoder.isPresent()) {
                try {
                    List<Address> list = work.run(new Geocoder(context));
                    if (list != null) found.addAll(list);
                    code = AMapException.CODE_AMAP_SUCCESS;
                } catch (IOException | RuntimeException ignored) {
                }
            }
            int result = code;
            main.post(() -> done.done(found, result));
        }).start();
    }

    /** Places for a name; Android 13+ has its own asynchronous lookup for that. */
    public static void byName(Context context, String name, int max, Done done) {
        if (Build.VERSION.SDK_INT < 33 || !Geocoder.isPresent()) {
            run(context, g -> g.getFromLocationName(name, max), done);
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        new Geocoder(context).getFromLocationName(name, max, new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                main.post(() -> done.done(addresses, AMapException.CODE_AMAP_SUCCESS));
            }

            @Override
            public void onError(String message) {
                main.post(() -> done.done(new ArrayList<>(), AMapException.CODE_NETWORK_ERROR));
            }
        });
    }

    public static ArrayList<PoiItem> pois(List<Address> addresses) {
        ArrayList<PoiItem> pois = new ArrayList<>();
        for (Address a : addresses) pois.add(PoiItem.of(a));
        return pois;
    }
}
