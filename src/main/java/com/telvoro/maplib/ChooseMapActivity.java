/*
 * Lets the user pick a place on a map and returns it to the caller. `start` launches the screen
 * and hands a confirmed `PoiItem` plus its reverse-geocoded address to a `MapChooseListener`.
 * `initData` binds views, asks for location permission, and fills the list from the cached
 * location if there is one. Later fixes, map taps and places from the search screen all go through
 * `searchNearbyPois`. That method recentres the map, runs a reverse-geocode query and replaces the
 * list. `areaPicked` stops location updates from overriding a place the user chose, and
 * `selectedPoi` drives both the check marks and the confirm result.
 */
package com.telvoro.maplib;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.base.BaseActivity;
import com.base.Presenter;
import com.util.PermissionUtils;
import com.util.ToastUtil;
import com.util.XToastHelper;

import java.util.List;

import org.calravio.ycrefreshviewlib.YCRefreshView;
import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.item.SpaceViewItemLine;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ClickGuard;

public class ChooseMapActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener {

    private ImageView backButton;
    private TextView confirmButton;
    private TextView searchButton;
    private YCRefreshView recyclerView;
    private RecyclerArrayAdapter<PoiItem> adapter;
    private MapView mapView;
    private AMapLocationClientOption locationOption = null;
    private AMapLocationClient locationClient;
    private AMapLocation currentLocation;
    private AMap aMap;
    private GeocodeSearch geocodeSearch;
    /**
     * Item the user chose, from a list tap or from the search screen; confirm is refused while it
     * is null.
     */
    private PoiItem selectedPoi;
    /**
     * Address of the latest successful reverse-geocode, copied into tapped items and returned
     * alongside the chosen item.
     */
    private RegeocodeAddress regeocodeAddress;
    /**
     * The launching intent, reused as the result intent so the confirm step only has to add extras
     * to it.
     */
    private Intent resultIntent;
    private List<PoiItem> poiItems;
    /**
     * Set once the user taps the map or picks a searched place; from then on location fixes still
     * update the cache but no longer search or move the map.
     */
    private boolean areaPicked;

    /**
     * The subscription is registered with the caller's disposables, so its lifetime follows the
     * calling activity.
     */
    public static void start(final BaseActivity context, @NonNull final MapChooseListener listener) {
        context.addDisposable(rx_activity_result2.RxActivityResult.on(context)
                .startIntent(new Intent(context, ChooseMapActivity.class))
                .subscribe(result -> {
                    dispatchResult(listener, result);
                }));
    }

    /**
     * Only RESULT_OK reaches the listener, so back and cancel are silent. The extra keys must
     * match those written in `onClick`, and `regeocodeAddress` may be null because it is only
     * written when one was found.
     */
    private static void dispatchResult(MapChooseListener listener, rx_activity_result2.Result result) throws Exception {
        if (result.resultCode() == RESULT_OK) {
            final PoiItem poiItem = result.data().getParcelableExtra("PoiItem");
            final RegeocodeAddress regeocodeAddress = result.data().getParcelableExtra("regeocodeAddress");
            listener.onChooseMap(poiItem, regeocodeAddress);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_map);
        mapView.onCreate(savedInstanceState);
    }

    private void bindViews() {
        backButton = findViewById(R.id.ivBack);
        confirmButton = findViewById(R.id.tvConfirm);
        searchButton = findViewById(R.id.tvSearch);
        recyclerView = findViewById(R.id.recyclerView);
        mapView = findViewById(R.id.mapView);
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The listener is unregistered before stopping and destroying the client so no fix can
        // arrive afterwards; nulling the field makes a repeated call skip this block.
        if (this.locationClient != null) {
            this.locationClient.unRegisterLocationListener(this);
            this.locationClient.stopLocation();
            this.locationClient.onDestroy();
            this.locationClient = null;
        }
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void initData() {
        bindViews();
        resultIntent = getIntent();
        // Locating starts only from the permission callback; until then the cached location below
        // is the only source for the first list.
        PermissionUtils.requestPermissionsWithCallback(this, this::onPermissionGranted, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // With a cached fix the list can fill at a 500 radius before any live location arrives;
        // with none it stays empty until the first fix or a map tap.
        currentLocation = LocationCache.getInstance().getLocation();
        initRecyclerView();
        initMap();
        if (currentLocation != null) {
            searchNearbyPois(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()), 500);
        }

    }

    private void onPermissionGranted(Object o) {
        startLocation();
    }

    private void initMap() {
        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomInByScreenCenter(false);
        aMap.animateCamera(CameraUpdateFactory.zoomTo(18f));
        geocodeSearch = new GeocodeSearch(this);
        aMap.setOnMapClickListener(this::onMapClick);
    }

    /**
     * Marking the area as picked first means the next periodic fix will not pull the map and list
     * back to the device position.
     */
    private void onMapClick(LatLng lng) {
        areaPicked = true;
        searchNearbyPois(lng, 500);
    }

    /**
     * start to locate.
     */
    private void startLocation() {
        // Updates repeat every 2000 ms and stop only in onDestroy. Each successful fix searches
        // again and recentres the map until the user taps the map or picks a searched place.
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
        // Only code 0 counts as a fix; codes 4, 12 and 19 each show their own toast and every
        // other code is ignored. The cache is updated on every fix, even after the user picked an
        // area.
        if (aMapLocation.getErrorCode() == 0) {
            currentLocation = aMapLocation;
            if (!areaPicked) {
                searchNearbyPois(new LatLng(aMapLocation.getLatitude(),
                        aMapLocation.getLongitude()), 500);
            }
            LocationCache.getInstance().saveLocation(aMapLocation);
        } else if (aMapLocation.getErrorCode() == 4) {
            ToastUtil.show(mContext, "网络异常，未连接到网络，请检查设备网络是否通畅");
        } else if (aMapLocation.getErrorCode() == 12) {
            ToastUtil.show(mContext, "请检查是否开启定位权限");
        } else if (aMapLocation.getErrorCode() == 19) {
            ToastUtil.show(mContext, "定位失败，由于手机没插sim卡且WIFI功能被关闭");
        }
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SpaceViewItemLine(4));
        recyclerView.setAdapterWithProgress(adapter = new RecyclerArrayAdapter<PoiItem>(mContext) {

            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new PoiViewHolder(parent);
            }
        });
    }

    /**
     * Shows one place per row with its title, snippet and a check mark that follows `selectedPoi`.
     */
    class PoiViewHolder extends BaseViewHolder<PoiItem> {

        /**
         * This initializer runs after the superclass constructor has inflated the row layout, so
         * the view lookup already has a layout to search.
         */
        ImageView checkView = (ImageView) getView(R.id.ivCheck);


        public PoiViewHolder(ViewGroup parent) {
            super(parent, R.layout.layout_address_list_item);
        }

        @Override
        public void setData(PoiItem data) {
            super.setData(data);
            setText(R.id.tvPoiName, data.getTitle());
            setText(R.id.tvPoiAddress, data.getSnippet());
            // Rows are matched by POI id rather than object identity, so a place returned from the
            // search screen still checks the row with the same id; with no selection every row is
            // unchecked.
            if (selectedPoi == null) {
                checkView.setImageResource(R.drawable.rc_ad_list_file_unchecked);
            } else if (data.getPoiId().equals(selectedPoi.getPoiId())) {
                checkView.setImageResource(R.drawable.rc_ad_list_file_checked);
            } else {
                checkView.setImageResource(R.drawable.rc_ad_list_file_unchecked);
            }
            // The listener is set again on every bind so a recycled row always reports the item it
            // currently shows.
            itemView.setOnClickListener(v -> onItemClick(data, v));
        }

        private void onItemClick(PoiItem data, View v) {
            aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(data.getLatLonPoint().getLatitude(),
                    data.getLatLonPoint().getLongitude())));
            // Writes the province, city and district from the last reverse-geocode into the tapped
            // item itself, so the confirmed item carries those names.
            if (regeocodeAddress != null) {
                data.setProvinceName(regeocodeAddress.getProvince());
                data.setCityName(regeocodeAddress.getCity());
                data.setAdName(regeocodeAddress.getDistrict());
            }
            selectedPoi = data;
            // A full refresh is needed because the old check mark sits on a different row than the
            // new one.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Results arrive asynchronously and replace both `regeocodeAddress` and the whole list. The
     * listener is set anew on each call, and the most recently set listener handles whichever
     * result comes back.
     */
    private void searchNearbyPois(LatLng latLng, float radius) {
        aMap.animateCamera(CameraUpdateFactory
                .changeLatLng(latLng));
        RegeocodeQuery query = new RegeocodeQuery(new com.amap.api.services.core.LatLonPoint(latLng.latitude, latLng.longitude), radius, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                // Only 1000 is handled as success; 27 shows a network toast and other codes leave
                // the list unchanged.
                if (rCode == 1000) {
                    if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                            && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                        regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                        poiItems = regeocodeResult.getRegeocodeAddress().getPois();
                        adapter.clear();
                        adapter.addAll(poiItems);
                    } else {
                        // When the result has no formatted address, the same point is queried
                        // again with a radius 1000 larger, so a 500 search retries at 1500, then
                        // 2500, with a toast each time.
                        searchNearbyPois(latLng, radius + 1000);//扩大半径
                        ToastUtil.show(mContext, "附近无标志性地址,加大范围");
                    }

                } else if (rCode == 27) {
                    ToastUtil.show(mContext, "请检查您的网络");
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Returns early when `ClickGuard.isAllowed()` is false, so such clicks are dropped for
        // every button.
        if (!ClickGuard.isAllowed()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.ivBack) {
            finish();
        } else if (id == R.id.tvConfirm) {
            // Confirm needs a selection; the address extra is added only when a reverse-geocode
            // has succeeded, which is why the receiver may see null.
            if (selectedPoi != null) {
                resultIntent.putExtra("PoiItem", selectedPoi);
                if (regeocodeAddress != null) {
                    resultIntent.putExtra("regeocodeAddress", regeocodeAddress);
                }
                setResult(RESULT_OK, resultIntent);
                finish();
            } else {
                XToastHelper.showWarning(mContext, "请选择地点");
            }
        } else if (id == R.id.tvSearch) {
            // The current location, possibly null, is passed to the search screen; its result
            // comes back through `onActivityResult` under request code 1001.
            SearchAddressActivity.start(mContext, currentLocation, 1001);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result carrying data is taken as a searched place: it becomes the selection,
        // locks out location-driven searches, and its surroundings are loaded so its row can show
        // as checked.
        if(resultCode==RESULT_OK&&data!=null){
            selectedPoi=data.getParcelableExtra ("PoiItem");
            areaPicked = true;
            searchNearbyPois (new LatLng (selectedPoi.getLatLonPoint ().getLatitude (), selectedPoi.getLatLonPoint ().getLongitude ()), 500 );
        }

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
