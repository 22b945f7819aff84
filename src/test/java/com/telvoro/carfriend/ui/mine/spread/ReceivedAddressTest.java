/*
 * Fills in the shipping address form and saves it. The open helper seeds a single-path area table
 * (浙江省, 杭州市, 西湖区) when the table is empty. It then waits for the 请先填写收货地址 toast, types the name,
 * phone and detail, and taps through the region picker and 保存. A long enough detail is saved on
 * the member as address_info with district 330106, and the result is RESULT_OK. The detail 100号 is
 * refused with 请填写详细地址 and nothing is stored.
 */
package com.telvoro.carfriend.ui.mine.spread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;


import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.mine.wallet.MineTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The shipping address that a VIP package is sent to. */
public class ReceivedAddressTest extends MineTestBase {

    private ReceivedAddressActivity open(String detail) {
        // Seeding only when the table is empty keeps a second call from adding the province twice.
        if (server().table("area").isEmpty()) server().insert("area", JsonParser.parseString("{label:'浙江省',value:'330000',list:[{label:'杭州市',value:'330100',"
                + "list:[{label:'西湖区',value:'330106'}]}]}").getAsJsonObject());
        ReceivedAddressActivity a = Robolectric.buildActivity(ReceivedAddressActivity.class).setup().get();
        // The toast appears when the member has no address yet; waiting for it means the screen's
        // load has ended before the fields are typed.
        waitFor(() -> "请先填写收货地址".equals(toast(a)));
        ((EditText) a.findViewById(R.id.tv_received_name)).setText("张三");
        ((EditText) a.findViewById(R.id.tv_received_phone)).setText("13900000311");
        ((EditText) a.findViewById(R.id.tv_received_address)).setText(detail);
        // The taps must follow this order: open the picker, choose province, city and district,
        // confirm, then save.
        for (String word : new String[]{"请选择所在地区", "浙江省", "杭州市", "西湖区", "确定", "保存"}) {
            pause();
            tapText(word);
        }
        return a;
    }

    @Test
    public void savesTheAddressWithItsRegion() {
        JsonObject m = payer("13900000311");
        ReceivedAddressActivity a = open("文三路100号2单元");
        waitFor(a::isFinishing);
        JsonObject saved = m.getAsJsonObject("address_info");
        assertEquals("张三", saved.get("name").getAsString());
        // district holds the seeded district's value, and its label goes to district_name.
        assertEquals("330106", saved.get("district").getAsString());
        assertEquals("西湖区", saved.get("district_name").getAsString());
        assertEquals("文三路100号2单元", saved.get("address").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void refusesAShortDetailAddress() {
        JsonObject m = payer("13900000312");
        ReceivedAddressActivity a = open("100号");
        waitFor(() -> "请填写详细地址".equals(toast(a)));
        assertFalse(a.isFinishing());
        // The refused detail leaves address_info unset on the member.
        assertNull(m.get("address_info"));
    }
}
