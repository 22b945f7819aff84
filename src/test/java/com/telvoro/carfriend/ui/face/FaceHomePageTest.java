/*
 * Follows a face picture that has no look-alike through upload and home page creation. The result
 * screen uploads the file and shows its no-face panel. Tapping 创建我的主页 must store a face entity
 * whose avatar is the uploaded file's URL and whose creator is the signed-in member, and must show
 * the claim panel on the new home page.
 */
package com.telvoro.carfriend.ui.face;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.user.UserTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import stubserver.StubServer;

/** A face with no look-alike on the server gets a home page of its own, made from the uploaded picture. */
public class FaceHomePageTest extends UserTestBase {

    @Test
    public void aFaceWithoutLookAlikeCreatesItsHomePage() throws IOException {
        signIn(member("12600001111", "secret1", true));
        File face = new File(app().getCacheDir(), "face.jpg");
        Files.write(face.toPath(), new byte[]{1, 2, 3, 4});
        FaceResultActivity result = Robolectric.buildActivity(FaceResultActivity.class,
                new Intent(app(), FaceResultActivity.class).putExtra("data", face.getPath())).setup().get();
        // The test waits for both the upload row and the closing of the latest dialog, so the
        // panel check below runs after the result screen has finished its work.
        waitFor(() -> server().first("upload", u -> "face.jpg".equals(StubServer.str(u, "name"))) != null
                && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, result.findViewById(R.id.ll_no_face).getVisibility());
        String url = StubServer.str(server().first("upload", u -> "face.jpg".equals(StubServer.str(u, "name"))), "url");
        later();
        tapText("创建我的主页");
        HomePagerActivity home = follow();
        // The entity is matched by the URL the server gave the upload, which ties it to this
        // picture.
        waitFor(() -> server().first("face_entity", e -> url.equals(StubServer.str(e, "avatar_url"))) != null);
        JsonObject entity = server().first("face_entity", e -> url.equals(StubServer.str(e, "avatar_url")));
        assertEquals(StubServer.str(row("12600001111"), "uid"), StubServer.str(entity, "creator_id"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_me_claim).getVisibility());
    }
}
