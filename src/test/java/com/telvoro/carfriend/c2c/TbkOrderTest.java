/*
 * Inserts one tbk_order row for the signed-in member, opens the order list and checks three
 * things. The income header must show the order's 3.50, the 复制 tap must put its order_sn on the
 * system clipboard, and the first row of the list must show that number.
 */
package com.telvoro.carfriend.c2c;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.cps.TbkOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** CPS orders: the income header, the order rows of a status tab, copying an order number. */
public class TbkOrderTest extends MallTestBase {

    @Test
    public void ordersAreListedAndTheirNumberCopied() {
        JsonObject m = signedIn();
        JsonObject o = new JsonObject();
        o.addProperty("uid", m.get("uid").getAsString());
        o.addProperty("order_sn", "TB20240101");
        o.addProperty("goods_name", "淘宝汽车香薰");
        o.addProperty("goods_amount", "59.00");
        o.addProperty("income", "3.50");
        o.addProperty("income_label", "0");
        o.addProperty("order_status", "1");
        o.addProperty("status_desc", "待结算");
        server().insert("tbk_order", o);

        TbkOrderActivity a = Robolectric.buildActivity(TbkOrderActivity.class).setup().visible().get();
        // The header is filled from the server's reply, so the test waits for 3.50 before tapping.
        waitFor(() -> "3.50".contentEquals(((TextView) a.findViewById(R.id.income)).getText()));
        tapText("复制");
        // Reads back what the copy tap placed on the clipboard.
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("TB20240101", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        RecyclerView list = rows(a.getWindow().getDecorView(), 1);
        TextView sn = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.order_sn);
        assertEquals("TB20240101", sn.getText().toString());
    }
}
