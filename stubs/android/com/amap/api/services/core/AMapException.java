// Stand-in for AMap's result codes.
package com.amap.api.services.core;

public class AMapException {
    public static final int CODE_AMAP_SUCCESS = 1000;
    /** The device's geocoder could not be reached (AMap's old network-error code). */
    public static final int CODE_NETWORK_ERROR = 27;
}
