/*
 * Checks the receiving address screen, BlockReceiptActivity, against the signed-in member's
 * wallet. The address taken from the wallet's pay_address must appear in block_currency_address
 * and then be copied to the clipboard. Saving the QR code must write a non-empty file named after
 * the address.
 */
package com.telvoro.carfriend.c2c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.subsidy.BlockReceiptActivity;
import com.util.AppUtils;
import com.util.StorageUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

/** My receiving address for lucky coupons, shown as text and QR code, copied and saved as a picture. */
public class BlockReceiptTest extends MallTestBase {

    @Test
    public void myAddressIsShownCopiedAndSaved() {
        String address = wallet(signedIn()).get("pay_address").getAsString();
        BlockReceiptActivity a = Robolectric.buildActivity(BlockReceiptActivity.class).setup().visible().get();
        TextView shown = a.findViewById(R.id.block_currency_address);
        // Waits for the loaded address so that both taps act on it.
        waitFor(() -> address.equals(shown.getText().toString()));

        later();
        tapText("复制地址");
        ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(address, cm.getPrimaryClip().getItemAt(0).getText().toString());

        later();
        tapText("保存二维码");
        // The picture is looked for as address.jpeg in a folder named after the app under the
        // storage root. File.length() returns 0 for a missing file, so this check also covers
        // existence.
        assertTrue(new File(StorageUtils.getRootPath() + AppUtils.getAppName(app()), address + ".jpeg").length() > 0);
    }
}
