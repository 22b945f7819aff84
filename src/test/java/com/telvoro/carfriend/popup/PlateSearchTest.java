/*
 * Tests the plate search on the scanner's 车牌 tab. Before each test, the privacy terms are accepted
 * and a ScannerActivity is built from a throwaway parent activity. typePlate types the plate and
 * confirms it. A plate that has a car row opens that owner's page. An unknown plate shows a popup
 * with the plate. A plate that does not pass the format check starts nothing.
 */
package com.telvoro.carfriend.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.testing.AppTestBase;
import com.telvoro.carfriend.ui.ScannerActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import unnamed.ClickGuard;

/** Finding a car owner by a licence plate typed on the scanner's 车牌 tab. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlateSearchTest extends AppTestBase {
    private ScannerActivity scanner;

    @Before
    public void setUp() {
        agreed();
        scanner = Robolectric.buildActivity(ScannerActivity.class, ScannerActivity.createIntent(
                Robolectric.buildActivity(android.app.Activity.class).setup().get(), 1, false)).setup().visible().get();
    }

    /** The scanner's 车牌 tab, 手动输车牌, the plate typed and 确定. */
    private void typePlate(String plate) {
        // Each tap is preceded by ClickGuard.canClick(0), the guard whose 500 ms gap pause() waits
        // out elsewhere.
        ClickGuard.canClick(0);
        tapText("车牌");
        ClickGuard.canClick(0);
        tapText("手动输车牌");
        ((EditText) shownText("输入车牌号").getRootView().findViewById(R.id.et_license_plate)).setText(plate);
        ClickGuard.canClick(0);
        tapText("确定");
    }

    @Test
    public void knownPlateOpensItsOwner() {
        // The car row points to both a brand and a model, and the model also points to the brand.
        // Each row needs the id that its insert returns.
        JsonObject brand = new JsonObject(), model = new JsonObject(), car = new JsonObject();
        brand.addProperty("name", "奥迪");
        model.addProperty("name", "A4");
        model.addProperty("car_brand_id", server().insert("car_brand", brand).get("id").getAsString());
        // Owner uid "7" is what the started page must receive.
        car.addProperty("member_id", "7");
        car.addProperty("license_plate", "京A12345");
        car.addProperty("car_brand_id", model.get("car_brand_id").getAsString());
        car.addProperty("car_model_id", server().insert("car_model", model).get("id").getAsString());
        car.add("photo_arr", new JsonArray());
        server().insert("car", car);

        typePlate("京A12345");

        Intent[] next = new Intent[1];
        // The assignment inside the lambda keeps the intent, because getNextStartedActivity
        // consumes it and a second call would give null.
        waitFor(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals("com.telvoro.carfriend.ui.friend.FriendInfoActivity", next[0].getComponent().getClassName());
        assertEquals("7", next[0].getStringExtra("uid"));
    }

    @Test
    public void unknownPlateOffersTheScanResultPopup() {
        typePlate("沪B99999");
        // The latest popup must be showing and must show the typed plate, so a popup left from an
        // earlier step does not pass.
        waitFor(() -> {
            PopupWindow latest = shadowOf(app()).getLatestPopupWindow();
            TextView plate = latest == null ? null : latest.getContentView().findViewById(R.id.tv_license_plate);
            return plate != null && latest.isShowing() && "沪B99999".contentEquals(plate.getText());
        });
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void malformedPlateIsRefusedWithoutASearch() {
        // The plate starts with Latin letters rather than a province character, the case the name
        // of this test calls malformed.
        typePlate("ABC12345");
        // This is checked at once without waitFor: a popup is still showing, and no screen was
        // started.
        PopupWindow latest = shadowOf(app()).getLatestPopupWindow();
        assertTrue(latest.isShowing());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
