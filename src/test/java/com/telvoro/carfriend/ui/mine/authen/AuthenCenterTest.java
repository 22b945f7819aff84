/*
 * Exercises the authentication centre. open() signs in a member, optionally with idCardAuthen set,
 * opens the centre and taps the car row. With it set, the car list is the next started screen and
 * the car label reads 未认证. Without it, a toast asks for the real-person step and nothing is
 * started. The ID card test follows into the ID card screen, answers its picker with a file, waits
 * for the upload record, grants the camera and retries the start button until a bio_verify record
 * appears.
 */
package com.telvoro.carfriend.ui.mine.authen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.user.UserTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import stubserver.StubServer;

/** The authentication centre: my cars open only after the real-person authentication; the ID card row uploads the card and starts the face step, whose answer shows. */
public class AuthenCenterTest extends UserTestBase {

    /**
     * A null idCard leaves idCardAuthen unset rather than giving it an empty value, which is the
     * case the refusal test needs.
     */
    private AuthenCenterActivity open(String mobile, String idCard) {
        JsonObject me = member(mobile, "secret1", true);
        if (idCard != null) me.addProperty("idCardAuthen", idCard);
        signIn(me);
        AuthenCenterActivity screen = Robolectric.buildActivity(AuthenCenterActivity.class).setup().get();
        pause();
        tapText("爱车认证");
        return screen;
    }

    @Test
    public void anAuthenticatedMemberReachesItsCars() {
        AuthenCenterActivity screen = open("13300009898", "1");
        assertEquals(AuthCarListActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("未认证", ((TextView) screen.findViewById(R.id.tv_car)).getText().toString());
    }

    @Test
    public void carsWaitForTheRealPersonAuthentication() {
        AuthenCenterActivity screen = open("13300001919", null);
        waitFor(() -> "请先完成实人认证，完成实人认证后才能进行爱车认证".equals(toast(screen)));
        // No screen may be launched for the cars once the refusal toast has shown.
        assertNull(nextStarted());
    }

    @Test
    public void theIdCardRowUploadsTheCardPhoto() throws IOException {
        JsonObject me = signIn(member("13300001717", "secret1", true));
        Robolectric.buildActivity(AuthenCenterActivity.class).setup();
        tapText("身份认证");
        IDCardAuthenActivity idCard = follow();
        pause();
        tapText("上传身份证正面");
        // The upload button starts an activity for a result; the test answers that request itself
        // with a file URI instead of a real picker.
        ShadowActivity.IntentForResult pick = shadowOf(idCard).getNextStartedActivityForResult();
        File card = new File(idCard.getCacheDir(), "idcard.jpg");
        // Four fixed bytes are written; the upload is later matched by the name idcard.jpg and the
        // member's uid, not by its content.
        Files.write(card.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        shadowOf(idCard).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(card)));
        waitFor(() -> server().first("upload", u -> "idcard.jpg".equals(StubServer.str(u, "name"))
                && StubServer.str(me, "uid").equals(StubServer.str(u, "member_id"))) != null);
        // Camera permission is granted only after the upload has landed and before the face step
        // is started.
        shadowOf(idCard.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The start tap is repeated on each poll until a bio_verify row for this member has a
        // card_face ending in .jpg.
        waitFor(() -> {
            tapText("开始认证");
            return server().first("bio_verify", v -> StubServer.str(v, "card_face").endsWith(".jpg")
                    && StubServer.str(me, "uid").equals(StubServer.str(v, "member_id"))) != null;
        });
        // The stub server's answer to the verify step surfaces on the ID card screen as this
        // toast.
        waitFor(() -> "实人认证服务暂不可用".equals(toast(idCard)));
    }
}
