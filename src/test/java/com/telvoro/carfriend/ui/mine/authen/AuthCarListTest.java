/*
 * Seeds one car row for the signed-in payer straight into the stub server, opens the my-cars list
 * and waits until that plate is the single row shown. The test then deletes it through the row's
 * menu and requires the server's car table to empty before the list adapter's count is checked.
 */
package com.telvoro.carfriend.ui.mine.authen;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telvoro.carfriend.ui.mine.wallet.MineTestBase;

import org.calravio.ycrefreshviewlib.YCRefreshView;
import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.junit.Test;
import org.robolectric.Robolectric;

/** My cars: the member's own cars are listed, and one deleted from its menu is gone on the server. */
public class AuthCarListTest extends MineTestBase {

    @Test
    public void aCarDeletedFromItsMenuIsGone() {
        JsonObject me = payer("13300009494");
        JsonObject car = new JsonObject();
        // The car is owned by the payer's uid, so the list must fetch it from the server to show
        // it.
        car.addProperty("member_id", me.get("uid").getAsString());
        car.addProperty("car_brand_id", "1");
        car.addProperty("car_model_id", "1");
        car.addProperty("license_plate", "浙A12345");
        car.add("photo_arr", new JsonArray());
        car.addProperty("check_status", 2);
        server().insert("car", car);
        AuthCarListActivity screen = Robolectric.buildActivity(AuthCarListActivity.class).setup().get();
        RecyclerView list = ((YCRefreshView) screen.findViewById(com.telvoro.maplib.R.id.mRecyclerView)).getRecyclerView();
        // Exactly one child, carrying the plate, means the seeded car is the only one listed for
        // this member.
        waitFor(() -> list.getChildCount() == 1 && shows(screen, "浙A12345"));
        pause();
        // Tapping the plate opens the row's menu; 删除 is then picked from it.
        tapText("浙A12345");
        pause();
        tapText("删除");
        waitFor(() -> server().table("car").isEmpty());
        // The adapter's item count is checked rather than the visible children, so the data behind
        // the list must be empty.
        waitFor(() -> ((RecyclerArrayAdapter<?>) list.getAdapter()).getCount() == 0);
    }
}
