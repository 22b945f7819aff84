// Stand-in for AMap's geocode hit (callers only count them).
package com.amap.api.services.geocoder;

public class GeocodeAddress {
}
