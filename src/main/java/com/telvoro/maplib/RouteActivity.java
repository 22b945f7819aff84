/*
 * Shows the straight-line trip from the device to a destination passed in the intent and offers
 * navigation. With a cached location the route is drawn in `onCreate`; without one a location
 * client runs until the first successful fix. That fix draws the route and then stops updates.
 * `drawRoute` picks the zoom from the distance, centres on the destination and adds start and end
 * markers. `routeType` and `currentPoint` feed the detail tap, which stays blocked until a
 * position is known.
 */
package com.telvoro.maplib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.base.BaseActivity;
import com.base.Presenter;
import com.util.ToastUtil;
import com.util.XToastHelper;

public class RouteActivity extends BaseActivity implements AMapLocationListener {
    private MapView mapView;
    private ImageView backButton;
    private TextView titleView;
    private LinearLayout detailLayout;
    public AMapLocationClient locationClient;
    public AMapLocationClientOption locationOption = null;
    private AMapLocation currentLocation;
    private AMap aMap;
    /**
     * Null until a position is known, from the cache or a fix; `onDetailClick` refuses to act
     * while it is null.
     */
    private LatLonPoint currentPoint;
    private LatLonPoint destPoint;
    /**
     * 3 when the straight-line distance is under 500, otherwise 2; it is passed unchanged to
     * `MapUtils.showNavigationChooser`.
     */
    private int routeType;
    private String address;

    /**
     * The extra keys here are the ones read back in `onCreate` and `onLocationChanged`.
     */
    public static void start(Activity activity, double destLat, double destLng, String address) {
        Intent intent = new Intent(activity, RouteActivity.class);
        intent.putExtra("Latitude", destLat);
        intent.putExtra("Longitude", destLng);
        intent.putExtra("address", address);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.route_activity);
        mapView = findViewById(R.id.route_map);
        backButton = findViewById(R.id.back);
        titleView = findViewById(R.id.firstline);
        detailLayout = findViewById(R.id.detail);
        address = getIntent().getStringExtra("address");
        titleView.setText(TextUtils.isEmpty(address) ? "终点" : address);
        mapView.onCreate(savedInstanceState);
        backButton.setOnClickListener(this::onBackClick);
        initMap();
        // Missing coordinate extras fall back to 0.0, so the destination is then the point 0,0.
        destPoint = new LatLonPoint(getIntent().getDoubleExtra("Latitude", 0.0), getIntent().getDoubleExtra("Longitude", 0.0));
        currentLocation = LocationCache.getInstance().getLocation();
        if (currentLocation != null) {
            // The distance is computed before `drawRoute` because it selects the zoom;
            // `currentPoint` must be set first because `drawRoute` places the start marker there.
            float distance = CoordinateConverter.calculateLineDistance(
                    new DPoint(destPoint.getLatitude(), destPoint.getLongitude()),
                    new DPoint(currentLocation.getLatitude(), currentLocation.getLongitude()));
            currentPoint=new LatLonPoint(currentLocation.getLatitude(),currentLocation.getLongitude ());
            drawRoute(distance);
            // For example, 320 gives type 3, while exactly 500 gives type 2.
            if (distance < 500) {
                routeType = 3;
            } else {
                routeType = 2;
            }
        } else {
            startLocation();
        }
        detailLayout.setOnClickListener(this::onDetailClick);

    }

    private void onBackClick(View v) {
        finish();
    }

    private void onDetailClick(View v) {
        if(currentPoint==null){
            XToastHelper.showWarning(mContext, "正在定位，请稍后..");
            return;
        }
        MapUtils.showNavigationChooser(mContext, routeType, destPoint.getLatitude() + "", destPoint.getLongitude() + "");
    }

    /**
     * The threshold halves at each step, from 2300000 down to 17968.75, and each step down raises
     * the zoom by one. For 100000: it is not above 143750 but is above 71875, so the zoom is 10.
     * Anything at or below 17968.75 gets 13.
     */
    private void drawRoute(float distance) {
        float zoom;
        if (distance > 2300000 / Math.pow(2, 0)) {
            zoom = 5;
        } else if (distance > 2300000 / Math.pow(2, 1)) {
            zoom = 6;
        } else if (distance > 2300000 / Math.pow(2, 2)) {
            zoom = 7;
        } else if (distance > 2300000 / Math.pow(2, 3)) {
            zoom = 8;
        } else if (distance > 2300000 / Math.pow(2, 4)) {
            zoom = 9;
        } else if (distance > 2300000 / Math.pow(2, 5)) {
            zoom = 10;
        } else if (distance > 2300000 / Math.pow(2, 6)) {
            zoom = 11;
        } else if (distance > 2300000 / Math.pow(2, 7)) {
            zoom = 12;
        } else {
            zoom = 13;
        }
        aMap.animateCamera(CameraUpdateFactory.zoomTo(zoom));
        LatLng latLng = new LatLng(destPoint.getLatitude(), destPoint.getLongitude());
        aMap.animateCamera(CameraUpdateFactory
                .changeLatLng(latLng));
        // Needs `currentPoint` to be non-null, which both callers set just before calling.
        aMap.addMarker(new MarkerOptions().position(MapUtils.toLatLng(currentPoint)).icon(BitmapDescriptorFactory.fromResource(R.drawable.start)));
        aMap.addMarker(new MarkerOptions().position(MapUtils.toLatLng(destPoint)).icon(BitmapDescriptorFactory.fromResource(R.drawable.end)));
    }


    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }

    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        // The location client exists only when no cached location was found, so it is released
        // only in that case.
        super.onDestroy();
        mapView.onDestroy();
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }

    /**
     * start to locate.
     */
    private void startLocation() {
        locationClient = new AMapLocationClient(this);
        locationOption = new AMapLocationClientOption();
        locationClient.setLocationListener(this);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //设置定位场景，目前支持三种场景（签到、运动、出行），默认无场景
        locationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        //循环处理
        locationOption.setInterval(2000);
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation.getErrorCode() == 0) {
            currentLocation = aMapLocation;
            LocationCache.getInstance().saveLocation(currentLocation);
            // The destination is read again from the intent rather than reusing `destPoint`, with
            // the same 0.0 fallbacks.
            float distance = CoordinateConverter.calculateLineDistance(new DPoint(getIntent()
                            .getDoubleExtra("Latitude", 0.0),
                    getIntent().getDoubleExtra("Longitude", 0.0)),
                    new DPoint(currentLocation.getLatitude(), currentLocation.getLongitude()));
            destPoint = new LatLonPoint(getIntent().getDoubleExtra("Latitude", 0.0), getIntent().getDoubleExtra("Longitude", 0.0));
            currentPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            drawRoute(distance);
            if (distance < 500) {
                routeType = 3;
            } else {
                routeType = 2;
            }
            // Updates stop after the first good fix, so the route and markers are drawn once; the
            // client itself is kept until `onDestroy`.
            locationClient.stopLocation();
        } else {
            //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
            Log.e("AmapError", "location Error, ErrCode:"
                    + aMapLocation.getErrorCode() + ", errInfo:"
                    + aMapLocation.getErrorInfo());
            // On failure the client keeps running at its 2000 interval, so each further failure
            // logs and toasts again until a fix succeeds.
            ToastUtil.show(mContext, aMapLocation.getErrorInfo());
        }
    }

    /**
     * Left empty because all setup for this screen happens in `onCreate`.
     */
    @Override
    protected void initData() {

    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }
}
