/*
 * Publishes a picture dynamic end to end. The test caches a known location, writes a small JPEG to
 * the app cache and opens the publishing screen with that one path. It types the content and taps
 * the title bar's publish button with a raw touch. It waits for the screen to finish, then finds
 * the dynamic's server row by its content and checks the author, the address and a single
 * non-empty image entry.
 */
package com.telvoro.carfriend.ui.home.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.home.SocialTestBase;
import com.telvoro.maplib.LocationCache;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import stubserver.StubServer;
/** Publishing a square dynamic with the picture chosen on the 动态 tab, at the member's last known place. */
public class AddDynamicTest extends SocialTestBase {

    /** Taps the title bar's 发表 where it shows (the page's title reads 发表 too, and comes first). */
    private static void tapPublish(AddDynamicActivity add) {
        // getGlobalVisibleRect fills the rectangle in window coordinates. A DOWN and then an UP at
        // its centre, both with the same timestamp, make one tap on the decor view.
        Rect seen = new Rect();
        add.findViewById(R.id.text).getGlobalVisibleRect(seen);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            add.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, seen.centerX(), seen.centerY(), 0));
        }
    }

    @Test
    public void aPictureDynamicIsPublished() throws Exception {
        JsonObject alice = signIn(member("Alice", "2"));
        // The cached location's poiName is the value the server row's address is expected to hold.
        LocationCache.getInstance().saveLocation(new Gson().fromJson(
                "{\"latitude\":23.13,\"longitude\":113.26,\"province\":\"广东省\",\"city\":\"广州市\",\"poiName\":\"天河公园\"}", AMapLocation.class));
        File picture = new File(app().getCacheDir(), "dynamic.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8×8 JPEG is enough to give the picture intent a real file that can be decoded.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        AddDynamicActivity add = Robolectric.buildActivity(AddDynamicActivity.class,
                AddDynamicActivity.buildPictureIntent(app(), Collections.singletonList(picture.getPath()))).setup().visible().get();
        ((EditText) add.findViewById(R.id.et_content)).setText("周末去海边");
        pause();
        tapPublish(add);
        waitFor(add::isFinishing);

        JsonObject d = server().first("dynamic", x -> "周末去海边".equals(StubServer.str(x, "dynamic_content")));
        assertNotNull(d);
        assertEquals(alice.get("uid").getAsString(), StubServer.str(d, "member_id"));
        assertEquals("天河公园", StubServer.str(d, "address"));
        // One picture was chosen, so exactly one image entry is expected.
        assertEquals(1, d.getAsJsonArray("dynamic_images").size());
        // Only a non-empty image value is required; its exact form is not checked.
        assertTrue(d.getAsJsonArray("dynamic_images").get(0).getAsString().length() > 0);
    }
}
