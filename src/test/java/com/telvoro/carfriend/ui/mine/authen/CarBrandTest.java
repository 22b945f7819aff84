/*
 * Walks the two-step car picker. models() opens the brand list, waits for 宝马 and taps it, captures
 * the request the brand screen starts for a result, and builds the model screen from that same
 * intent before waiting for the X3 row. The fields brands and request keep that brand screen and
 * request, so a test can pass the model screen's result back through the brand screen's result
 * registry and read what the brand screen returns. One test confirms 宝马X3 and checks the returned
 * BrandModelBean; the other confirms with nothing picked and expects the model screen to stay
 * open.
 */
package com.telvoro.carfriend.ui.mine.authen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.car.BrandModelBean;
import com.telvoro.carfriend.user.UserTestBase;

import org.calravio.ycrefreshviewlib.YCRefreshView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Picking a car: the brands in letter groups, then a model of the brand, which goes back to the caller. */
public class CarBrandTest extends UserTestBase {

    /**
     * Only attached children are scanned, so a row scrolled out of view is not found; it returns
     * the first row whose tv_name contains the text, or null.
     */
    static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.tv_name);
            if (name != null && name.getText().toString().contains(text)) return row;
        }
        return null;
    }

    private CarBrandActivity brands;
    private ShadowActivity.IntentForResult request;

    private CarModelActivity models() {
        brands = Robolectric.buildActivity(CarBrandActivity.class).setup().get();
        // The brand list is taken directly as a RecyclerView, while the model screen's list sits
        // inside a YCRefreshView and has to be unwrapped.
        RecyclerView list = brands.findViewById(com.telvoro.maplib.R.id.mRecyclerView);
        waitFor(() -> rowWithText(list, "宝马") != null);
        pause();
        tapText("宝马");
        request = shadowOf(brands).getNextStartedActivityForResult();
        CarModelActivity model = Robolectric.buildActivity(CarModelActivity.class, request.intent).setup().get();
        RecyclerView models = ((YCRefreshView) model.findViewById(com.telvoro.maplib.R.id.mRecyclerView)).getRecyclerView();
        waitFor(() -> rowWithText(models, "X3") != null);
        return model;
    }

    @Test
    public void theChosenModelGoesBackWithItsBrand() {
        signIn(member("13300001212", "secret1", true));
        CarModelActivity model = models();
        pause();
        tapText("宝马X3");
        pause();
        // The confirm button is found by the current text of the title bar's right view, so the
        // test does not depend on that label.
        tapText(model.getRightView().getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(model).getResultCode());
        // The model screen's result goes to the brand screen by request code through its activity
        // result registry, and only then does the brand screen finish with the carmodel extra.
        brands.getActivityResultRegistry().dispatchResult(request.requestCode, Activity.RESULT_OK, shadowOf(model).getResultIntent());
        waitFor(brands::isFinishing);
        BrandModelBean picked = (BrandModelBean) shadowOf(brands).getResultIntent().getSerializableExtra("carmodel");
        // Brand name joined to model name is compared, so the model and its brand must both come
        // back: 宝马 plus X3 gives 宝马X3.
        assertEquals("宝马X3", picked.getBrand().getName() + picked.getName());
    }

    @Test
    public void confirmingWithoutAModelIsRefused() {
        signIn(member("13300001313", "secret1", true));
        CarModelActivity model = models();
        pause();
        tapText(model.getRightView().getText().toString());
        assertFalse(model.isFinishing());
    }
}
