/*
 * Picks a place on the map screen through its search screen and checks what the map returns.
 * DeviceGeocoder stands in for the platform geocoder, with fixed answers. A reverse lookup gives
 * the station for points west of longitude 121.4 and 人民广场 for any other point, and every name
 * search gives 人民广场. The search screen's result is handed back to the map by hand with
 * receiveResult, and simulated GPS fixes show that a new fix does not replace a place that was
 * picked.
 */
package com.telvoro.maplib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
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

/**
 * Installs the geocoder shadow for every test in this class.
 */
@Config(shadows = ChooseMapTest.DeviceGeocoder.class)
public class ChooseMapTest extends AppTestBase {

    /** The device's geocoder finds one place by name; a point west of 121.4 (the railway station) gets the station, any other that place. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * The one place returned for a name search and for points east of 121.4.
         */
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

        /** No province: a fix there is not kept in LocationCache, so other tests start without a location. */
        static List<Address> station() {
            Address a = new Address(Locale.CHINA);
            a.setFeatureName("虹桥火车站");
            a.setAddressLine(0, "上海市闵行区申贵路");
            a.setLatitude(31.1942);
            a.setLongitude(121.3219);
            return Collections.singletonList(a);
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            // For example, the station fix at longitude 121.3219 is below 121.4 and gets the
            // station, while 121.4737 gets the square.
            return lng < 121.4 ? station() : places();
        }

        @Implementation
        protected void getFromLocationName(String name, int max, Geocoder.GeocodeListener listener) {
            // Answers every name at once through the listener, whatever the name.
            listener.onGeocode(places());
        }
    }

    /**
     * The list under the refresh view; its item count shows when a search or lookup has filled it.
     */
    private static RecyclerView.Adapter<?> rows(Activity activity) {
        return ((YCRefreshView) activity.findViewById(R.id.recyclerView)).getRecyclerView().getAdapter();
    }

    @Test
    public void searchedPlaceIsChosenAndReturned() {
        agreed();
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ChooseMapActivity map = Robolectric.buildActivity(ChooseMapActivity.class).setup().get();
        SearchAddressActivity search = searchAndPickThePeoplesSquare();
        assertTrue(search.isFinishing());
        Intent picked = shadowOf(search).getResultIntent();
        assertEquals("人民广场", ((PoiItem) picked.getParcelableExtra("PoiItem")).getTitle());

        // Gives the search screen's result code and intent to the map, as the system would on
        // return.
        shadowOf(map).receiveResult(new Intent(map, SearchAddressActivity.class), shadowOf(search).getResultCode(), picked);
        waitFor(() -> rows(map).getItemCount() > 0);
        // Moves the clock a second past the row tap, so the 确定 tap does not fall within half a
        // second of the last tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        tapText("确定");

        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        Intent result = shadowOf(map).getResultIntent();
        assertEquals("人民广场", ((PoiItem) result.getParcelableExtra("PoiItem")).getTitle());
        // The district matches the sub-locality that places() gives.
        assertEquals("黄浦区", ((com.amap.api.services.geocoder.RegeocodeAddress) result.getParcelableExtra("regeocodeAddress")).getDistrict());
    }

    /** From the map: 搜索地点, a search for 人民广场, and a tap on its row; returns the search screen. */
    private SearchAddressActivity searchAndPickThePeoplesSquare() {
        tapText("搜索地点");
        SearchAddressActivity search = follow();
        AutoCompleteTextView input = search.findViewById(R.id.etSearch);
        input.setText("人民广场");
        // Submits the search as the keyboard's search key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows(search).getItemCount() > 0);
        // Taps the row by its address line.
        tapText("上海市黄浦区人民大道");
        return search;
    }

    /**
     * A fix at the station's coordinates, west of 121.4, so a reverse lookup names the station.
     */
    private void fixAtTheStation() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.1942);
        fix.setLongitude(121.3219);
        fix.setTime(System.currentTimeMillis());
        // Sets the elapsed-time stamp from the shadowed clock as well as the wall-clock time.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    @Test
    public void searchedPlaceStaysListedAsNewFixesArrive() {
        agreed();
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ChooseMapActivity map = Robolectric.buildActivity(ChooseMapActivity.class).setup().get();
        fixAtTheStation();
        // The first fix fills the list with the station.
        waitFor(() -> shownText("虹桥火车站") != null);
        SearchAddressActivity search = searchAndPickThePeoplesSquare();
        shadowOf(map).receiveResult(new Intent(map, SearchAddressActivity.class), shadowOf(search).getResultCode(),
                shadowOf(search).getResultIntent());
        waitFor(() -> shownText("人民广场") != null);

        // Moves the clock on before the second fix, so it arrives as a later fix.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        fixAtTheStation();
        long settled = System.currentTimeMillis() + 2000; // the fix's lookups run off the main thread
        waitFor(() -> System.currentTimeMillis() > settled);
        // The second fix must not bring the station back in place of the picked place.
        assertNull(shownText("虹桥火车站"));
        assertNotNull(shownText("人民广场"));
    }
}
