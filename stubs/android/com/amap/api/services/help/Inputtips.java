// Stand-in for AMap's Inputtips: suggestions for a typed keyword from the device's Geocoder.
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.AndroidGeocoder;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final Context context;
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.context = context.getApplicationContext();
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        AndroidGeocoder.byName(context, query.keyword, 10, (list, code) -> {
            List<Tip> tips = new ArrayList<>();
            for (PoiItem p : AndroidGeocoder.pois(list)) {
                tips.add(new Tip(p.getPoiId(), p.getTitle(), p.getAdName(), p.getLatLonPoint()));
            }
            if (listener != null) listener.onGetInputtips(tips, code);
        });
    }
}
