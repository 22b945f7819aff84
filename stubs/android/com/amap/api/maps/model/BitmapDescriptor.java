// Stand-in for AMap's marker icon.
package com.amap.api.maps.model;

public class BitmapDescriptor {
}
