// Stand-in for AMap's PoiSearch: places for a keyword from the device's Geocoder (one page, no bound).
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.AndroidGeocoder;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        final String keyword;
        int pageSize = 20;
        int pageNum = 1;

        /**
         * Type and city are dropped here; the real query filters by them.
         */
        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
        }

        public void setPageSize(int size) {
            pageSize = size;
        }

        public void setPageNum(int num) {
            pageNum = num;
        }
    }

    /** The device's geocoder has no radius search, so the bound is not applied. */
    public static class SearchBound {
        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
        }
    }

    private final Context context;
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context.getApplicationContext();
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
    }

    public void searchPOIAsyn() {
        AndroidGeocoder.byName(context, query.keyword, query.pageSize, (list, code) -> {
            // Pages after the first are empty here, while the real search pages through its
            // results.
            ArrayList<PoiItem> page = query.pageNum > 1 ? new ArrayList<>() : AndroidGeocoder.pois(list);
            if (listener != null) listener.onPoiSearched(new PoiResult(page), code);
        });
    }
}
