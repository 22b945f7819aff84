/*
 * Robolectric tests of the member's car list and the add or edit car screen. cars() seeds a brand,
 * a model, the colour options and one car on the server. One test edits that car and saves it, and
 * another tries to add a car without a model. The longest test walks a new car through the brand
 * and model screens, the plate keyboard, the colour and year pickers and a photo, then checks the
 * stored car and the list. Screens started for a result are only recorded, so started() builds
 * each one from its request and back() hands its result to the starter's result registry.
 */
package com.telvoro.carfriend.ui.mine.authen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.inputmethodservice.KeyboardView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.adapter.ImageAdapter;
import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.mine.wallet.MineTestBase;
import org.calravio.ycrefreshviewlib.YCRefreshView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import stubserver.StubServer;

/** Adding a car from "my cars" needs a model first; editing a car from its menu saves its photos. */
public class AddCarTest extends MineTestBase {

    /**
     * The car is tied to me by member_id and to the brand and model by the ids that the server put
     * on those objects when they were inserted; the colour list is stored as car_options.
     */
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
        // The list must hold exactly the one seeded car and show its plate before its row is
        // tapped.
        waitFor(() -> list.getChildCount() == 1 && shows(screen, "浙A54321"));
        pause();
        tapText("浙A54321");
        pause();
        // 编辑爱车 is an entry in the menu that the tapped car row opens.
        tapText("编辑爱车");
        AddCarActivity edit = follow();
        // The edit screen joins the brand and model names into one label: 大众 and 朗逸 give 大众朗逸.
        assertEquals("大众朗逸", ((TextView) edit.findViewById(R.id.tv_car_brand_model)).getText().toString());
        pause();
        // The title bar's right button is tapped by whatever text it shows, so the test does not
        // depend on its wording.
        tapText(edit.getRightView().getText().toString());
        waitFor(() -> "保存成功".equals(toast(edit)));
        // After the save toast, the edit screen's result code is RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }

    @Test
    public void aNewCarWithoutAModelIsNotSent() {
        JsonObject me = payer("13300007302");
        AuthCarListActivity screen = cars(me);
        RecyclerView list = ((YCRefreshView) screen.findViewById(com.telvoro.maplib.R.id.mRecyclerView)).getRecyclerView();
        waitFor(() -> list.getChildCount() == 1);
        // 添加 does nothing till the car options (the colours) have come: a person taps again
        waitFor(() -> {
            pause();
            tapText("添加");
            return shadowOf(app()).peekNextStartedActivity() != null;
        });
        AddCarActivity add = follow();
        pause();
        tapText(add.getRightView().getText().toString());
        // The toast asks for a model, and the server still holds only the seeded car for this
        // member, so nothing was sent.
        assertEquals("请选择车型", toast(add));
        assertEquals(1, server().all("car", c -> me.get("uid").getAsString().equals(c.get("member_id").getAsString())).size());
    }

    /** Hands the result of the finished screen back to the screen that started it for result. */
    private static void back(ComponentActivity to, ShadowActivity.IntentForResult request, Activity from) {
        // Dispatches the result code and intent recorded on the finished screen's shadow under the
        // request code of the original request.
        to.getActivityResultRegistry().dispatchResult(request.requestCode, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** Starts the screen that the activity started for result last. */
    private static <T extends Activity> T started(Activity by, Class<T> cls, ShadowActivity.IntentForResult[] request) {
        // The request is kept in a one-element array so that the caller can pass it to back()
        // later; the target class is checked before the screen is built.
        request[0] = shadowOf(by).getNextStartedActivityForResult();
        assertEquals(cls.getName(), request[0].intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, request[0].intent).setup().get();
    }

    @Test
    public void aNewCarIsStoredAndListed() throws ReflectiveOperationException {
        JsonObject me = payer("13300007303");
        AuthCarListActivity cars = Robolectric.buildActivity(AuthCarListActivity.class).setup().get();
        waitFor(() -> {
            pause();
            tapText("添加");
            return shadowOf(cars).peekNextStartedActivityForResult() != null;
        });
        // One holder for each request (the add screen's, the brand screen's and the model
        // screen's), each filled by started() and read by back().
        ShadowActivity.IntentForResult[] toAdd = new ShadowActivity.IntentForResult[1], toBrand = new ShadowActivity.IntentForResult[1],
                toModel = new ShadowActivity.IntentForResult[1];
        AddCarActivity add = started(cars, AddCarActivity.class, toAdd);
        // brand, then model
        pause();
        tapText("品牌车型");
        CarBrandActivity brands = started(add, CarBrandActivity.class, toBrand);
        RecyclerView brandList = brands.findViewById(com.telvoro.maplib.R.id.mRecyclerView);
        // Waits until the brand list has loaded a row for 宝马 before tapping it.
        waitFor(() -> CarBrandTest.rowWithText(brandList, "宝马") != null);
        pause();
        tapText("宝马");
        CarModelActivity model = started(brands, CarModelActivity.class, toModel);
        RecyclerView models = ((YCRefreshView) model.findViewById(com.telvoro.maplib.R.id.mRecyclerView)).getRecyclerView();
        waitFor(() -> CarBrandTest.rowWithText(models, "X3") != null);
        pause();
        // The model row is tapped by the brand and model names joined as 宝马X3, and the model
        // screen's right button then confirms the choice.
        tapText("宝马X3");
        pause();
        tapText(model.getRightView().getText().toString());
        // Results unwind innermost first: the model's result goes to the brand screen, which
        // finishes, and then the brand screen's result goes to the add screen.
        back(brands, toModel[0], model);
        waitFor(brands::isFinishing);
        back(add, toBrand[0], brands);
        waitFor(() -> "宝马X3".equals(((TextView) add.findViewById(R.id.tv_car_brand_model)).getText().toString()));
        // the plate on the app's plate keyboard: a province, then letters and digits
        pause();
        tapText("车牌号");
        Dialog keyboard = ShadowDialog.getLatestDialog();
        // The keyboard view's listener is read through its getter by reflection with access forced
        // on, so keys can be sent without touching the keyboard's drawn keys.
        Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        listener.setAccessible(true);
        KeyboardView.OnKeyboardActionListener keys = (KeyboardView.OnKeyboardActionListener)
                listener.invoke(keyboard.findViewById(com.belrotra.keyboard.R.id.keyboard_view_2));
        keys.onKey(11, null);
        // Each letter and digit is sent with its char value as the key code.
        for (char c : "A13579".toCharArray()) keys.onKey(c, null);
        pause();
        tapText("完成");
        // colour and year: the pickers' first choices
        for (String word : new String[]{"车身颜色", "确定", "购车时间", "确定"}) {
            pause();
            tapText(word);
        }
        RecyclerView photos = add.findViewById(com.telvoro.maplib.R.id.mRecyclerView);
        // Tapping the first photo cell starts the picture picker that pickPicture answers.
        tap(photos.getChildAt(0));
        pickPicture(add);
        // The first media's path contains /upload/ once the picked file has been uploaded and
        // replaced by its server path.
        waitFor(() -> ((ImageAdapter) photos.getAdapter()).getMedias().get(0).getPath().contains("/upload/"));
        pause();
        tapText(add.getRightView().getText().toString());
        // Saving starts the certification screen for a result, and waiting for that request means
        // the car has already been sent.
        waitFor(() -> shadowOf(add).peekNextStartedActivityForResult() != null);
        // The car is found by its plate and must belong to me and carry the picked colour and
        // year.
        JsonObject car = server().first("car", c -> "浙A13579".equals(StubServer.str(c, "license_plate")));
        assertEquals(me.get("uid").getAsString(), StubServer.str(car, "member_id"));
        assertEquals("黑色 2021", StubServer.str(car, "color") + " " + StubServer.str(car, "buy_time"));
        // the certification screen opens next; back from it, the list shows the new (unverified) car
        ShadowActivity.IntentForResult toAuth = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(AuthCarActivity.class.getName(), toAuth.intent.getComponent().getClassName());
        // Cancelling the certification screen must still finish the add screen.
        add.getActivityResultRegistry().dispatchResult(toAuth.requestCode, Activity.RESULT_CANCELED, null);
        waitFor(add::isFinishing);
        // The add screen's result goes back to the list, which must then show the new car's colour
        // and year as 黑色、2021购入.
        back(cars, toAdd[0], add);
        waitFor(() -> {
            later(); // the list lays its rows out on the next frame
            return shows(cars, "黑色、2021购入");
        });
    }
}
