package com.base;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.MallTestBase;
import com.telvoro.carfriend.c2c.StoreActivity;

import org.calravio.ycrefreshviewlib.YCRefreshView;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The list fragment's error state: a list with a header that has shown pages stays shown. */
public class ListFragmentTest extends MallTestBase {

    @Test
    public void aFailedLaterPageKeepsTheListWithItsHeader() {
        signedIn();
        StoreActivity stores = Robolectric.buildActivity(StoreActivity.class).setup().visible().get();
        rows(stores.getWindow().getDecorView(), 4); // the flash-sale header and the three stores
        ListFragment<?> list = (ListFragment<?>) stores.getSupportFragmentManager().findFragmentById(R.id.fragment);
        list.page = 2;
        list.showError("网络异常");
        assertEquals(View.VISIBLE, ((YCRefreshView) stores.findViewById(R.id.mRecyclerView)).getSwipeToRefresh().getVisibility());
    }
}
