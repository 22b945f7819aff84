/*
 * Checks the subsidy mall from three sides: navigation from the bridge into a category and a
 * search, the lucky-coupon transfer form, and the link that a banner opens. The transfer test
 * edits the members' JSON objects and wallets in place, then asserts on those same objects after
 * each transfer. transfer() fills the amount and answer, taps 立即转出 and lets the activity settle.
 * bannerOpens() binds one banner by hand and returns the url extra of the activity its tap starts.
 */
package com.telvoro.carfriend.c2c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.Urls;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.bean.BannerBean;
import com.telvoro.carfriend.c2c.subsidy.BlockPaymentActivity;
import com.telvoro.carfriend.c2c.subsidy.SubsidyGoodsActivity;
import com.telvoro.carfriend.c2c.subsidy.SubsidyMainActivity;
import com.telvoro.carfriend.c2c.subsidy.SubsidySearch2Activity;
import com.telvoro.carfriend.c2c.viewholder.SubsidyBannerAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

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
        // Goods of another category stay out of this list.
        assertFalse(shows(goods, "机油保养套餐"));

        // Returns to the mall activity a, so the next tap reaches its search field.
        goods.onBackPressed(); // back to the mall
        later();
        tapText("搜索商品");
        Intent search = nextStarted();
        // The search screen's answer reaches the mall as an activity result carrying 轮胎, and the
        // mall then starts the results screen.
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
        // The stored answer is the UserPaths.hash of the text. The plain answer typed into the
        // form is expected to match it only when the text is 张三.
        q.addProperty("answer", UserPaths.hash("张三"));
        answers.add(q);
        m.add("safe_problem", answers);
        m.addProperty("is_safety_set", "1");
        String address = wallet(to).get("pay_address").getAsString();
        BlockPaymentActivity a = Robolectric.buildActivity(BlockPaymentActivity.class).setup().visible().get();
        settled(a);
        ((EditText) a.findViewById(R.id.input_collection_address)).setText(address);
        ((EditText) a.findViewById(R.id.input_collection_address_que)).setText(address);

        // The first amount, 30, is more than the 20.00 balance, and 李四 is the wrong answer. The
        // asserts below show that neither transfer moves anything or closes the form.
        transfer(a, "30", "张三");
        transfer(a, "15", "李四");
        assertEquals("20.00", wallet(m).get("lucky_coupon").getAsString());
        assertFalse(a.isFinishing());

        transfer(a, "15", "张三");
        waitFor(a::isFinishing);
        // 20.00 − 15 = 5.00 stays with the sender.
        assertEquals("5.00", wallet(m).get("lucky_coupon").getAsString());
        // The receiver gets 14.25, which is 15 × 0.95, so 0.75 of the 15 is kept back.
        assertEquals("14.25", wallet(to).get("lucky_coupon").getAsString());
    }

    @Test
    public void aBannerLinkToAnotherSiteGetsNoSession() {
        signedIn();
        SubsidyMainActivity a = Robolectric.buildActivity(SubsidyMainActivity.class).setup().get();
        // A link to another host comes back exactly as given, with no token added.
        assertEquals("http://partner.example/sale", bannerOpens(a, "http://partner.example/sale"));
        // A link on the app's own base URL gets a token= parameter.
        assertTrue(bannerOpens(a, Urls.baseUrl + "/article/article.html?id=85").contains("token="));
    }

    /** The web address that a tap on a subsidy banner with this jump link opens. */
    private String bannerOpens(SubsidyMainActivity a, String jumpUrl) {
        // A banner bean in which only the jump link is set.
        BannerBean b = new Gson().fromJson("{\"jump_url\":\"" + jumpUrl + "\"}", BannerBean.class);
        SubsidyBannerAdapter adapter = new SubsidyBannerAdapter(a, Collections.singletonList(b), "", new LinearLayoutHelper());
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(a), 1);
        adapter.onBindViewHolder(holder, 0);
        View v = holder.itemView;
        // The holder is not in a window, so it is measured and laid out by hand at 1080×400 before
        // its nested banner child is clicked.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 400);
        while (nextStarted() != null) ;
        ((ViewGroup) ((ViewGroup) ((ViewGroup) v.findViewById(R.id.banner)).getChildAt(0)).getChildAt(0)).getChildAt(0).performClick();
        // Reads the intent started by the click. The loop before the click drained the intents
        // that were started earlier.
        return nextStarted().getStringExtra("url");
    }

    private static void transfer(BlockPaymentActivity a, String number, String answer) {
        ((EditText) a.findViewById(R.id.input_transfer_number)).setText(number);
        ((EditText) a.findViewById(R.id.result)).setText(answer);
        later();
        tapText("立即转出");
        settled(a);
    }
}
