package com.telvoro.maplib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.telvoro.carfriend.testing.AppTestBase;

import org.calravio.ycrefreshviewlib.YCRefreshView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@Config(shadows = ChooseMapTest.DeviceGeocoder.class)
public class ChooseMapTest extends AppTestBase {

    /** The device's geocoder knows one place. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        static List<Address> places() {
            Address a = new Address(Locale.CHINA);
            a.setFeatureName("人民广场");
            a.setAddressLine(0, "上海市黄浦区人民大道");
            a.setAdminArea("上海市");
            a.setLocality("上海市");
            a.setSubLocality("黄浦区");
            a.setLatitude(31.2304);
            a.setLongitude(121.4737);
            return Collections.singletonList(a);
        }

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            return places();
        }

        @Implementation
        protected void getFromLocationName(String name, int max, Geocoder.GeocodeListener listener) {
            listener.onGeocode(places());
        }
    }

    private static RecyclerView.Adapter<?> rows(Activity activity) {
        return ((YCRefreshView) activity.findViewById(R.id.recyclerView)).getRecyclerView().getAdapter();
    }

    @Test
    public void searchedPlaceIsChosenAndReturned() {
        agreed();
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ChooseMapActivity map = Robolectric.buildActivity(ChooseMapActivity.class).setup().get();
        tapText("搜索地点");
        SearchAddressActivity search = follow();

        AutoCompleteTextView input = search.findViewById(R.id.etSearch);
        input.setText("人民广场");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows(search).getItemCount() > 0);
        tapText("上海市黄浦区人民大道");
        assertTrue(search.isFinishing());
        Intent picked = shadowOf(search).getResultIntent();
        assertEquals("人民广场", ((PoiItem) picked.getParcelableExtra("PoiItem")).getTitle());

        shadowOf(map).receiveResult(new Intent(map, SearchAddressActivity.class), shadowOf(search).getResultCode(), picked);
        waitFor(() -> rows(map).getItemCount() > 0);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        tapText("确定");

        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        Intent result = shadowOf(map).getResultIntent();
        assertEquals("人民广场", ((PoiItem) result.getParcelableExtra("PoiItem")).getTitle());
        assertEquals("黄浦区", ((com.amap.api.services.geocoder.RegeocodeAddress) result.getParcelableExtra("regeocodeAddress")).getDistrict());
    }
}
