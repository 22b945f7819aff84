/*
 * Tests the hobby popup against the stub server. A hobby row is inserted and a member signs in.
 * The popup is shown over a plain host screen, and the test waits until the grid has the hobby
 * from the server. Tapping it and 确定 passes the chosen bean to the listener and saves its id as
 * the member's hobby.
 */
package com.telvoro.carfriend.popup;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.home.HobbyBean;
import com.telvoro.carfriend.testing.AppTestBase;
import com.telvoro.carfriend.ui.SearchInputActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import stubserver.StubServer;
import unnamed.ClickGuard;

/** Choosing what I want to do: the hobby list comes from the server and the choice is saved there. */
public class HobbyPopupTest extends AppTestBase {

    /**
     * Inserts a hobby row whose short and long names are both the given name, with behavior_type
     * "1". It returns the row with its server id.
     */
    private JsonObject hobby(String name) {
        JsonObject h = new JsonObject();
        h.addProperty("name", name);
        h.addProperty("long_name", name);
        h.addProperty("behavior_type", "1");
        return server().insert("hobby", h);
    }

    /**
     * Searches the grid's adapter by bean name and gives -1 while the name is absent, for example
     * before the server's list arrives.
     */
    private static int position(GridView grid, String name) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(((HobbyBean) grid.getAdapter().getItem(i)).getName())) return i;
        }
        return -1;
    }

    @Test
    public void chosenHobbyIsSavedForTheMember() throws ReflectiveOperationException {
        // ClickGuard keeps passedBefore in a static field that outlives a single test in the same
        // JVM, so it is set back to false before any tap.
        Field passed = ClickGuard.class.getDeclaredField("passedBefore");
        passed.setAccessible(true);
        passed.setBoolean(null, false);
        JsonObject fishing = hobby("夜钓");
        JsonObject m = signIn(newMember("mobile", "13900000077", "nickname", "老王"));

        SearchInputActivity host = Robolectric.buildActivity(SearchInputActivity.class).setup().visible().get();
        // A one-slot array lets the lambda store the bean that the popup hands back.
        HobbyBean[] chosen = new HobbyBean[1];
        HobbyPopup popup = new HobbyPopup(host, bean -> chosen[0] = bean);
        popup.showPopupWindow();
        GridView grid = popup.getContentView().findViewById(R.id.gv_want_do);
        waitFor(() -> position(grid, "夜钓") >= 0);
        tapText("夜钓");
        tapText("确定");

        waitFor(() -> chosen[0] != null);
        assertEquals("夜钓", chosen[0].getName());
        // The member's hobby object must carry the id that the server gave 夜钓. The check reads it
        // through m, the member row that newMember put on the server.
        assertEquals(StubServer.str(fishing, "id"), StubServer.str(m.getAsJsonObject("hobby"), "hobby_id"));
    }
}
