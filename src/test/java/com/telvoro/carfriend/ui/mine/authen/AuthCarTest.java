/*
 * Drives car certification. open() signs in a member with idcard_status set, seeds a car at
 * check_status 0, parses the server's rendering of that row into a CarBean and launches the
 * certification screen with it. One test picks both licence photos and submits, then expects the
 * car row at check_status 1 with a driving licence image, the member's car_status at 0 and the
 * result screen started next. The other submits with no photo and expects the vehicle licence
 * toast with the row still at 0.
 */
package com.telvoro.carfriend.ui.mine.authen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telvoro.carfriend.entity.car.CarBean;
import com.telvoro.carfriend.user.UserTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.StubServer;
import stubserver.UserPaths;

/** Car certification: the vehicle and driving licence photos go up and the car waits for review. */
public class AuthCarTest extends UserTestBase {

    /**
     * Each call needs its own mobile and plate, because the tests find the car again by plate; the
     * bean comes from UserPaths.car for the inserted row, not from the raw seed object.
     */
    private AuthCarActivity open(String mobile, String plate) {
        JsonObject me = member(mobile, "secret1", true);
        me.addProperty("idcard_status", "1");
        signIn(me);
        JsonObject car = new JsonObject();
        car.addProperty("member_id", me.get("uid").getAsString());
        car.addProperty("car_brand_id", "1");
        car.addProperty("car_model_id", "1");
        car.addProperty("license_plate", plate);
        car.add("photo_arr", new JsonArray());
        car.addProperty("check_status", 0);
        server().insert("car", car);
        CarBean bean = new Gson().fromJson(UserPaths.car(server(), car), CarBean.class);
        return Robolectric.buildActivity(AuthCarActivity.class, AuthCarActivity.newIntent(app(), bean)).setup().get();
    }

    @Test
    public void theLicencesGoUpAndTheCarWaitsForReview() {
        AuthCarActivity screen = open("12900001111", "粤B11111");
        pause();
        tapText("上传行驶证照片");
        // The vehicle licence photo is picked first, then the driving licence one, each through
        // pickPicture on the same screen.
        pickPicture(screen);
        pause();
        tapText("上传驾驶证照片");
        pickPicture(screen);
        later();
        tapText("提交认证");
        // The server row is read only once the screen is finishing, which marks the submission as
        // done.
        waitFor(screen::isFinishing);
        JsonObject car = server().first("car", c -> "粤B11111".equals(StubServer.str(c, "license_plate")));
        assertEquals(1, car.get("check_status").getAsInt());
        assertNotNull(StubServer.str(car, "driving_license_img"));
        // car_status sits on the member row, found by mobile, apart from the car's own
        // check_status.
        assertEquals("0", StubServer.str(row("12900001111"), "car_status"));
        assertEquals(AuthCarResultActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void withoutTheVehicleLicenceNothingIsSent() {
        AuthCarActivity screen = open("12900002222", "粤B22222");
        later();
        tapText("提交认证");
        // With no photo picked the refusal shows as a toast, and the car keeps the check_status 0
        // it was seeded with.
        assertEquals("请添加行驶证照片", toast(screen));
        assertEquals(0, server().first("car", c -> "粤B22222".equals(StubServer.str(c, "license_plate"))).get("check_status").getAsInt());
    }
}
