/*
 * Checks that the 筛选 options on the 交友 page replace the default list. By default a member sees
 * members of the other sex. After 女 and 有车 are chosen, the list shows only women who have a car.
 */
package com.telvoro.carfriend.popup;

import static org.junit.Assert.assertNull;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import com.telvoro.carfriend.MainActivity;
import com.telvoro.carfriend.ui.home.MakeFriendFragment;
import com.telvoro.carfriend.ui.home.SocialTestBase;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** The 交友 page's filter: choosing women with a car lists them in place of the default other sex. */
public class FilterFriendTest extends SocialTestBase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theChosenSexIsListed() {
        // Fred is the only member of sex "1". He is listed by default for Hana, who is of sex "2".
        member("Fred", "1");
        JsonObject car = new JsonObject();
        // Gina is the only woman with a car row, whose member_id is her uid. Ivy is a woman
        // without one, so the car filter must leave her out.
        car.addProperty("member_id", member("Gina", "2").get("uid").getAsString());
        server().insert("car", car);
        member("Ivy", "2");
        signIn(member("Hana", "2"));
        MainActivity main = main();
        RecyclerView list = list(page(main.getSupportFragmentManager(), MakeFriendFragment.class).getView());
        row(list, "Fred");

        tapText("筛选");
        tapText("女");
        tapText("有车");
        tapText("确定");

        row(list, "Gina");
        // Only the rows laid out now are checked, so each check covers what is on screen.
        for (int i = 0; i < list.getChildCount(); i++) assertNull(find(list.getChildAt(i), "Fred"));
        for (int i = 0; i < list.getChildCount(); i++) assertNull(find(list.getChildAt(i), "Ivy"));
    }
}
