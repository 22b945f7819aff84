/*
 * Callback that receives a chosen point of interest together with its reverse-geocoded address.
 */
package com.telvoro.maplib;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeAddress;

public interface MapChooseListener {

    void onChooseMap(PoiItem item, RegeocodeAddress address);
}
