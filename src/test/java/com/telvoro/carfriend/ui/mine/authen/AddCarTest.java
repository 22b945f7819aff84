package com.telvoro.carfriend.ui.mine.authen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.mine.wallet.MineTestBase;
import org.calravio.ycrefreshviewlib.YCRefreshView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Adding a car from "my cars" needs a model first; editing a car from its menu saves its photos. */
public class AddCarTest extends MineTestBase {

    private AuthCarListActivity cars(JsonObject me) {
        JsonObject brand = new JsonObject();
        brand.addProperty("name", "大众");
        server().insert("car_brand", brand);
        JsonObject model = new JsonObject();
        model.addProperty("car_brand_id", brand.get("id").getAsString());
        model.addProperty("name", "朗逸");
        server().insert("car_model", model);
        JsonObject options = new JsonObject();
        JsonArray colors = new JsonArray();
        colors.add("白色");
        options.add("color", colors);
        server().insert("car_options", options);
        JsonObject car = new JsonObject();
        car.addProperty("member_id", me.get("uid").getAsString());
        car.addProperty("car_brand_id", brand.get("id").getAsString());
        car.addProperty("car_model_id", model.get("id").getAsString());
        car.addProperty("license_plate", "浙A54321");
        JsonArray photos = new JsonArray();
        photos.add("http://img.example/car.jpg");
        car.add("photo_arr", photos);
        car.addProperty("check_status", 2);
        server().insert("car", car);
        return Robolectric.buildActivity(AuthCarListActivity.class).setup().get();
    }

    @Test
    public void anEditedCarSavesItsPhotos() {
        AuthCarListActivity screen = cars(payer("13300007301"));
        RecyclerView list = ((YCRefreshView) screen.findViewById(com.telvoro.maplib.R.id.mRecyclerView)).getRecyclerView();
        waitFor(() -> list.getChildCount() == 1 && shows(screen, "浙A54321"));
        tap(list.getChildAt(0));
        RecyclerView menu = popup().findViewById(R.id.mRecyclerView);
        waitFor(() -> menu.getChildCount() == 5);
        menu.getChildAt(3).performClick();
        AddCarActivity edit = follow();
        assertEquals("大众朗逸", ((TextView) edit.findViewById(R.id.tv_car_brand_model)).getText().toString());
        tap(edit.getRightView());
        waitFor(() -> "保存成功".equals(toast(edit)));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }

    @Test
    public void aNewCarWithoutAModelIsNotSent() {
        JsonObject me = payer("13300007302");
        AuthCarListActivity screen = cars(me);
        RecyclerView list = ((YCRefreshView) screen.findViewById(com.telvoro.maplib.R.id.mRecyclerView)).getRecyclerView();
        waitFor(() -> list.getChildCount() == 1);
        tap(screen.getRightView());
        AddCarActivity add = follow();
        tap(add.getRightView());
        assertEquals("请选择车型", toast(add));
        assertEquals(1, server().all("car", c -> me.get("uid").getAsString().equals(c.get("member_id").getAsString())).size());
    }
}
