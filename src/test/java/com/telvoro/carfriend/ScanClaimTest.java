/*
 * Runs the claim of a face home page end to end against the stub server. A face_entity row created
 * by the signed-in member is inserted with the name 待认领, HomePagerActivity is started for its id,
 * and the 我来认领 button leads to ScanClaimActivity. The scanner's private face listener is then fed
 * a blank 64 by 64 bitmap as the camera frame, and the success popup is confirmed. Finally the
 * test checks the stored row, the upload table and the local user's avatar.
 */
package com.telvoro.carfriend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.bradero.scanner.ScannerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.ui.ScanClaimActivity;
import com.telvoro.carfriend.ui.face.HomePagerActivity;
import com.telvoro.carfriend.user.UserTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import stubserver.StubServer;

/** The member who made a face home page claims it with a face scan and keeps the scanned photo as avatar. */
public class ScanClaimTest extends UserTestBase {

    @Test
    public void aClaimedPageKeepsTheScanAsAvatar() throws ReflectiveOperationException {
        // me is the signed-in member's record; its uid becomes the page's creator_id and later the
        // expected receive_member_id.
        JsonObject me = signIn(member("12600002222", "secret1", true));
        JsonObject page = new JsonObject();
        page.addProperty("avatar_url", "/upload/face.jpg");
        page.addProperty("creator_id", me.get("uid").getAsString());
        page.addProperty("receive_nickname", "待认领");
        page.addProperty("fans_num", 0);
        page.addProperty("like_num", 0);
        page.add("face_list", new JsonArray());
        server().insert("face_entity", page);
        // insert adds an id to page itself; that id is read back here and copied into entity_id on
        // the same object.
        String id = page.get("id").getAsString();
        page.addProperty("entity_id", id);

        // A plain Activity is built only to serve as the context that start() launches from.
        HomePagerActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), id, "");
        HomePagerActivity home = follow();
        // The name must read 待认领 before the claim button is tapped.
        waitFor(() -> "待认领".contentEquals(((TextView) home.findViewById(R.id.tv_user_name)).getText()));
        later();
        tapText("我来认领");
        ScanClaimActivity claim = follow();

        // the camera sees a face: the scanner hands the frame to the face listener
        Field listener = ScannerView.class.getDeclaredField("faceListener");
        // faceListener is private, so setAccessible(true) is needed first; without it get() throws
        // IllegalAccessException.
        listener.setAccessible(true);
        ((ScannerView.OnFaceDataListener) listener.get(claim.findViewById(R.id.sv)))
                .onFaceData(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));

        // Several windows may be shown at once; the wait ends only when one of them has a tv_title
        // that reads 认领成功.
        waitFor(() -> shownWindows().stream().anyMatch(w -> w.findViewById(R.id.tv_title) != null
                && "认领成功".contentEquals(((TextView) w.findViewById(R.id.tv_title)).getText())));
        // Of the windows that have a tv_title, the last in the list is taken as the popup: reduce
        // keeps b at each step.
        View popup = shownWindows().stream().filter(w -> w.findViewById(R.id.tv_title) != null).reduce((a, b) -> b).get();
        pause();
        // The confirm button is tapped by its own text, read from tv_sure, rather than by a fixed
        // word.
        tapText(((TextView) popup.findViewById(R.id.tv_sure)).getText().toString());
        waitFor(claim::isFinishing);

        JsonObject claimed = server().first("face_entity", e -> id.equals(StubServer.str(e, "id")));
        assertEquals(me.get("uid").getAsString(), StubServer.str(claimed, "receive_member_id"));
        // The avatar is read from me only after the claim. The test then requires an upload row
        // with that url and the same value in the local user info.
        String scan = StubServer.str(me, "avatar");
        assertNotNull(server().first("upload", u -> scan.equals(StubServer.str(u, "url"))));
        assertEquals(scan, UserManager.getInstance().getUserInfo().getAvatar());
    }
}
