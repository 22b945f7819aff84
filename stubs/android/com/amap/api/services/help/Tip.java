// Stand-in for AMap's input tip: a suggested place for the typed keyword.
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class Tip {
    private final String poiId;
    private final String name;
    private final String district;
    private final LatLonPoint point;

    Tip(String poiId, String name, String district, LatLonPoint point) {
        this.poiId = poiId;
        this.name = name;
        this.district = district;
        this.point = point;
    }

    public String getPoiID() {
        return poiId;
    }

    public String getName() {
        return name;
    }

    public String getDistrict() {
        return district;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
