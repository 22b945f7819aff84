/*
 * Opens the club's invite card from the club page. It checks the shown club number, decodes the QR
 * code image back into JSON that must carry type 1 and the club's id, and checks that 复制群号 puts
 * that id on the clipboard.
 */
package com.telvoro.carfriend.ui.group;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradero.scanner.BitmapDecoder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telvoro.carfriend.R;

import org.junit.Test;

/** The club's invite card: its number, and a QR code that the app's scanner reads as that club. */
public class GroupInviteTest extends GroupTestBase {

    @Test
    public void cardCarriesTheClubQrCodeAndCopiesItsNumber() throws Exception {
        JsonObject club = club(signIn(member("Ivy", "2")));
        String id = club.get("id").getAsString();
        clubPage(club);
        pause();
        tapText("邀请入群");
        GroupInviteActivity screen = follow();
        assertEquals("群号：" + id, ((TextView) screen.findViewById(R.id.tv_group_id)).getText().toString());

        ImageView qr = screen.findViewById(R.id.iv_qr_code);
        // The QR bitmap is decoded with the same decoder the scanner uses, and its text is parsed
        // as JSON.
        JsonObject scanned = JsonParser.parseString(BitmapDecoder.decodeQrCode(((BitmapDrawable) qr.getDrawable()).getBitmap())).getAsJsonObject();
        assertEquals("1", scanned.get("type").getAsString());
        assertEquals(id, scanned.get("id").getAsString());

        // The tap guard is passed before 复制群号 is tapped.
        afterTapGuard();
        tapText("复制群号");
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item holds just the club's id.
        assertEquals(id, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
