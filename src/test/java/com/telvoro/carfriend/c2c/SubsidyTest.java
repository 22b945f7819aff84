package com.telvoro.carfriend.c2c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.subsidy.BlockPaymentActivity;
import com.telvoro.carfriend.c2c.subsidy.SubsidyGoodsActivity;
import com.telvoro.carfriend.c2c.subsidy.SubsidyMainActivity;
import com.telvoro.carfriend.c2c.subsidy.SubsidySearch2Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.UserPaths;

/** The subsidy mall from the H5 mall: a category's goods and a search; lucky coupons transferred to an address. */
public class SubsidyTest extends MallTestBase {

    @Test
    public void mallOpensACategorysGoodsAndSearches() {
        JsonObject m = signedIn();
        shop(m).new JsBridge().toXingyunShop("{}");
        SubsidyMainActivity a = follow();
        later();
        tapText("汽车用品");
        SubsidyGoodsActivity goods = follow();
        waitFor(() -> shows(goods, "座椅靠垫"));
        assertFalse(shows(goods, "机油保养套餐"));

        goods.onBackPressed(); // back to the mall
        later();
        tapText("搜索商品");
        Intent search = nextStarted();
        shadowOf(a).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("search", "轮胎"));
        SubsidySearch2Activity found = follow();
        waitFor(() -> text(rows(found.getSupportFragmentManager().getFragments().get(0).getView(), 1)).contains("轮胎换季套餐"));
    }

    @Test
    public void couponsGoOnlyToAKnownAddressWithTheRightAnswer() {
        JsonObject m = signedIn(), to = member();
        wallet(m).addProperty("lucky_coupon", "20.00");
        JsonArray answers = new JsonArray();
        JsonObject q = new JsonObject();
        q.addProperty("id", "1");
        q.addProperty("answer", UserPaths.hash("张三"));
        answers.add(q);
        m.add("safe_problem", answers);
        m.addProperty("is_safety_set", "1");
        String address = wallet(to).get("pay_address").getAsString();
        BlockPaymentActivity a = Robolectric.buildActivity(BlockPaymentActivity.class).setup().visible().get();
        settled(a);
        ((EditText) a.findViewById(R.id.input_collection_address)).setText(address);
        ((EditText) a.findViewById(R.id.input_collection_address_que)).setText(address);

        transfer(a, "30", "张三");
        transfer(a, "15", "李四");
        assertEquals("20.00", wallet(m).get("lucky_coupon").getAsString());
        assertFalse(a.isFinishing());

        transfer(a, "15", "张三");
        waitFor(a::isFinishing);
        assertEquals("5.00", wallet(m).get("lucky_coupon").getAsString());
        assertEquals("14.25", wallet(to).get("lucky_coupon").getAsString());
    }

    private static void transfer(BlockPaymentActivity a, String number, String answer) {
        ((EditText) a.findViewById(R.id.input_transfer_number)).setText(number);
        ((EditText) a.findViewById(R.id.result)).setText(answer);
        later();
        tapText("立即转出");
        settled(a);
    }
}
