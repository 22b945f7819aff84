/*
 * Opens the member's QR card from the search screen and checks what it shows. The card must carry
 * the member's name and a QR image that decodes to JSON with type "0" and the member's uid as id.
 * A member with no province or city must get an empty area.
 */
package com.telvoro.carfriend.ui.friend;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradero.scanner.BitmapDecoder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.home.SocialTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** My QR card (添加朋友 → 我的二维码): the member's name and a QR code that the app's scanner reads as this member. */
public class QrCodeCardTest extends SocialTestBase {

    @Test
    public void theCardCarriesMyQrCode() throws Exception {
        JsonObject alice = signIn(member("Alice", "2"));
        SearchFriendActivity search = Robolectric.buildActivity(SearchFriendActivity.class).setup().get();
        pause();
        tapText("我的二维码");
        QrCodeCardActivity card = follow();
        assertEquals("Alice", ((TextView) card.findViewById(R.id.tv_nickname)).getText().toString());
        ImageView qr = card.findViewById(R.id.iv_qr_code);
        // The bitmap is decoded with the app's own scanner decoder and parsed as JSON, so the
        // check covers what a scan would read.
        JsonObject scanned = JsonParser.parseString(BitmapDecoder.decodeQrCode(((BitmapDrawable) qr.getDrawable()).getBitmap())).getAsJsonObject();
        assertEquals("0", scanned.get("type").getAsString());
        assertEquals(alice.get("uid").getAsString(), scanned.get("id").getAsString());
    }

    @Test
    public void aMemberWithoutProvinceOrCityShowsNoArea() {
        signIn(member("Bob", "1"));
        // The search screen is built only to reach its 我的二维码 entry.
        Robolectric.buildActivity(SearchFriendActivity.class).setup().get();
        pause();
        tapText("我的二维码");
        QrCodeCardActivity card = follow();
        assertEquals("", ((TextView) card.findViewById(R.id.tv_area)).getText().toString());
    }
}
