/*
 * Static helpers for map coordinates, distance text and handing navigation off to installed map
 * apps. The distance path runs from distanceFromStrings, which parses text, to
 * distanceFromCurrent, which pairs the point with the position from LocationCache.
 * calculateDistance then measures the straight-line metres and formatDistance renders them.
 * showNavigationChooser builds a sheet with one entry per installed map app. Each entry dismisses
 * the sheet and calls a goto method, which checks the install again, builds a drive (2) or walk
 * (3) route URI and starts an ACTION_VIEW intent.
 */
package com.telvoro.maplib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.util.AppUtils;
import com.util.XToastHelper;
import com.view.dialog.SheetDialog;

import java.text.DecimalFormat;

public class MapUtils {


    /**
     * Copies latitude and longitude as they are; no coordinate conversion happens here.
     */
    public static LatLng toLatLng(LatLonPoint llpoint){
        return new LatLng(llpoint.getLatitude(),llpoint.getLongitude());
    }

    /***
     * 格式化距离显示
     * 1公里以上显示 km，100米以上按5米取整，0 米显示为 1m
     * @param distanceM 单位 米
     */
    public static String formatDistance(float distanceM) {
        // The cast truncates toward zero, so 1234.9 m becomes 1234 before any branch is chosen.
        int distance = (int) distanceM;
        // Both branches above 1000 produce the same one-decimal kilometre text, e.g. 12345 gives
        // "12.3km" and 1500 gives "1.5km".
        if (distance > 10000) {
            return new DecimalFormat("##0.0").format(distance / 1000f) + "km";
        } if (distance > 1000) {
            return new DecimalFormat("##0.0").format(distance / 1000f) + "km";
        } else if (distance > 100) {
            // Integer division rounds down to a multiple of 5, e.g. 347 gives "345m"; exactly 1000
            // lands here and gives "1000m".
            return (distance / 5) * 5 + "m";
        } else {
            // Anything under one metre truncates to 0 and is shown as "1m"; values from 1 to 100
            // are shown unchanged.
            if (distance==0) distance = 1;
            return distance + "m";
        }
    }

    public static String calculateDistance(final double aLat, final double aLng, final double bLat, final double bLng) {
        // DPoint takes latitude first, and the distance comes back in metres, which formatDistance
        // expects.
        return MapUtils.formatDistance(CoordinateConverter.calculateLineDistance(new DPoint(aLat, aLng), new DPoint(bLat, bLng)));
    }

    public static String distanceFromCurrent(double aLat, double aLng) {
        // The current position is whatever LocationCache returns, which may be restored from
        // storage rather than a fresh fix.
        return calculateDistance(aLat, aLng, LocationCache.getInstance().getLatitude(), LocationCache.getInstance().getLongitude());
    }

    public static String distanceFromStrings(String latitude, String longitude) {
        // Missing or unparsable coordinates give an empty string instead of a distance.
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            return "";
        }
        try {
            return distanceFromCurrent(Double.valueOf(latitude), Double.valueOf(longitude));
        } catch (NumberFormatException ex) {
            return "";
        }
    }


    /**
     * 弹出已安装的地图应用供选择，导航到目的地
     *
     * @param drivePathType 2 驾车，3 步行
     */
    public static void showNavigationChooser(final Activity mActivity, int drivePathType, String destLatitude,String destLongitude) {
        // Entries are added in a fixed order (Amap, Baidu, Tencent), and only for apps that are
        // installed.
        final SheetDialog.Builder builder = new SheetDialog.Builder(mActivity);
        boolean hasMap = false;
        if (AppUtils.isAppInstalled(mActivity, "com.autonavi.minimap")) {
            hasMap = true;
            builder.addItem("高德地图", (dialog, which) -> {
                onAmapChosen(mActivity,drivePathType,destLatitude, destLongitude, dialog, which);
            });
        }

        if (AppUtils.isAppInstalled(mActivity, "com.baidu.BaiduMap")) {
            hasMap = true;
            builder.addItem("百度地图", (dialog, which) -> {
                onBaiduChosen(mActivity,drivePathType,destLatitude, destLongitude, dialog, which);
            });

        }

        if (AppUtils.isAppInstalled(mActivity, "com.tencent.map")) {
            hasMap = true;
            builder.addItem("腾讯地图", (dialog, which) -> {
                onTencentChosen(mActivity,drivePathType,destLatitude, destLongitude, dialog, which);
            });
        }

        // With no map app installed, a single Amap entry is still offered; its handler reaches
        // gotoAmap, which finds the app missing and shows the error toast.
        if (!hasMap) {
            builder.addItem("高德地图", (dialog, which) -> {
                onDefaultMapChosen(mActivity,drivePathType,destLatitude, destLongitude, dialog, which);
            });
        }
        builder.create().show();
    }

    private static void onAmapChosen(Activity mActivity,int drivePathType, String destLatitude,String destLongitude, DialogInterface dialog, int which) {
        // The sheet is closed first, so it is gone whether or not the launch succeeds.
        dialog.dismiss();
        gotoAmap(mActivity,drivePathType, destLatitude,  destLongitude);
    }

    private static void onBaiduChosen(Activity mActivity,int drivePathType, String destLatitude,String destLongitude, DialogInterface dialog, int which) {
        dialog.dismiss();
        gotoBaiduMap(mActivity, drivePathType,destLatitude, destLongitude);
    }

    private static void onTencentChosen(Activity mActivity,int drivePathType, String destLatitude,String destLongitude, DialogInterface dialog, int which) {
        dialog.dismiss();
        gotoTencentMap(mActivity,drivePathType,destLatitude, destLongitude);
    }

    private static void onDefaultMapChosen(Activity mActivity,int drivePathType, String destLatitude,String destLongitude, DialogInterface dialog, int which) {
        dialog.dismiss();
        gotoAmap(mActivity, drivePathType,destLatitude, destLongitude);
    }

    private static void gotoAmap(Activity mActivity, int travelMode, String destLatitude,String destLongitude) {
        // Checked again because the fallback entry from showNavigationChooser reaches this method
        // even when the app is absent.
        boolean isAppInstalled = AppUtils.isAppInstalled(mActivity, "com.autonavi.minimap");
        if (!isAppInstalled) {
            XToastHelper.showError(mActivity, "未安装高德地图");
            return;
        }

        Intent intent = new Intent();
        // A travel mode other than 2 or 3 leaves poiUri empty, so no route parameters are sent.
        String poiUri = "";
        // 2 驾车，3 步行
        switch (travelMode) {
            case 2:
                // t=0 requests a driving route and t=2 a walking one; the destination is passed as
                // text with a fixed label.
                poiUri = String.format("amapuri://route/plan/?dlat=%s&dlon=%s&dname=终点&dev=0&t=0", destLatitude, destLongitude);
                break;
            case 3:
                poiUri = String.format("amapuri://route/plan/?dlat=%s&dlon=%s&dname=终点&dev=0&t=2", destLatitude, destLongitude );
                break;
            default:
                break;
        }
        try {
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse(poiUri));
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            XToastHelper.showError(mActivity, "未安装高德地图");
        }
    }

    private static void gotoBaiduMap(Activity mActivity,int travelMode, String destLatitude,String destLongitude) {
        boolean isAppInstalled = AppUtils.isAppInstalled(mActivity, "com.baidu.BaiduMap");
        if (!isAppInstalled) {
            XToastHelper.showError( mActivity,"未安装百度地图");
            return;
        }

        Intent intent = new Intent();
        String poiUri = "";
        switch (travelMode) {
            case 2:
                // coord_type=gcj02 tells the app the destination is in GCJ-02, the same
                // coordinates the other two apps receive.
                poiUri =String.format( "baidumap://map/direction?destination=%s,%s&mode=driving&coord_type=gcj02&src=com.example.navigator",destLatitude,destLongitude);
                break;
            case 3:
                poiUri =String.format( "baidumap://map/direction?destination=%s,%s&mode=walking&coord_type=gcj02&src=com.example.navigator",destLatitude,destLongitude);
                break;
            default:
                break;
        }

        try {
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse(poiUri));
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            XToastHelper.showError(mActivity,"未安装百度地图");
        }
    }

    private static void gotoTencentMap(Activity mActivity, int travelMode,String destLatitude, String destLongitude) {
        boolean isAppInstalled = AppUtils.isAppInstalled(mActivity, "com.tencent.map");
        if (!isAppInstalled) {
            XToastHelper.showError( mActivity,"未安装腾讯地图");
            return;
        }
        Intent intent = new Intent();
        String poiUri = "";
        switch (travelMode) {
            case 2:
                // fromcoord=CurrentLocation makes the route start from the device's own position.
                poiUri = String.format("qqmap://map/routeplan?type=drive&fromcoord=CurrentLocation&to=终点&tocoord=%s,%s&referer=YOUR_TENCENT_MAP_KEY",
                        destLatitude, destLongitude);
                break;
            case 3:
                poiUri = String.format("qqmap://map/routeplan?type=walk&fromcoord=CurrentLocation&to=终点&tocoord=%s,%s&referer=YOUR_TENCENT_MAP_KEY",
                        destLatitude, destLongitude );
                break;
            default:
                break;
        }

        try {
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse(poiUri));
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            XToastHelper.showError(mActivity,"未安装腾讯地图");
        }
    }

}
