package com.telvoro.carfriend.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.MallTestBase;
import com.telvoro.carfriend.c2c.lucky_group.GroupDetailsActivity;
import com.telvoro.carfriend.c2c.lucky_group.LuckyGroupActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.StubServer;

/** A lucky group that offers auto-joining: the member sets aside cards from the card pack for it. */
public class LuckyAutoJoinTest extends MallTestBase {

    @Test
    public void cardsAreSetAsideForAutoJoining() {
        JsonObject m = signedIn();
        wallet(m).addProperty("cards", "3");
        JsonObject group = server().first("lucky_group", g -> "幸运团·50元券".equals(StubServer.str(g, "group_name")));
        group.getAsJsonObject("join_info").addProperty("auto_btn", "自动参团");

        LuckyGroupActivity home = Robolectric.buildActivity(LuckyGroupActivity.class).setup().visible().get();
        later();
        clickText(home, "幸运团·50元券");
        GroupDetailsActivity details = follow();
        settled(details);
        later();
        details.findViewById(R.id.auto_btn).performClick();
        android.view.View screen = details.getWindow().getDecorView();
        waitFor(() -> shownWindows().stream().anyMatch(w -> w != screen && w.findViewById(R.id.card_num) != null && w.isShown()));
        TextView button = shownWindows().stream().filter(w -> w != screen && w.findViewById(R.id.card_num) != null).findFirst().get().findViewById(R.id.btn);
        assertEquals("开启自动参团", button.getText().toString());
        ((EditText) button.getRootView().findViewById(R.id.input)).setText("2");
        later();
        button.performClick();

        String gb = StubServer.str(group, "id");
        waitFor(() -> server().first("lg_auto_join", a -> gb.equals(StubServer.str(a, "gb_id"))
                && m.get("uid").getAsString().equals(StubServer.str(a, "uid"))) != null);
        waitFor(() -> shownWindows().stream().noneMatch(w -> w != screen && w.findViewById(R.id.card_num) != null && w.isShown()));
        JsonObject auto = server().first("lg_auto_join", a -> gb.equals(StubServer.str(a, "gb_id")) && m.get("uid").getAsString().equals(StubServer.str(a, "uid")));
        assertEquals("2", StubServer.str(auto, "card_num"));
        assertEquals("1", StubServer.str(auto, "auto_status"));
        assertFalse(details.isFinishing());
    }
}
