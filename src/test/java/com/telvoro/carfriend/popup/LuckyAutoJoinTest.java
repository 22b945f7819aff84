/*
 * Drives auto-joining on a lucky group through its popup. The member has three cards. She opens
 * the group's details, sets aside two cards and starts auto-joining, then stops it. openPopup and
 * popupGone both look for the same window: one other than the screen that shows a card_num field.
 * After each step, the test checks the button text and the server's lg_auto_join row.
 */
package com.telvoro.carfriend.popup;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.MallTestBase;
import com.telvoro.carfriend.c2c.lucky_group.GroupDetailsActivity;
import com.telvoro.carfriend.c2c.lucky_group.LuckyGroupActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/** A lucky group that offers auto-joining: the member sets aside cards from the card pack for it, then stops it. */
public class LuckyAutoJoinTest extends MallTestBase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cardsAreSetAsideForAutoJoiningAndReleased() {
        JsonObject m = signedIn();
        // Three cards, so setting aside two stays within what the member holds.
        wallet(m).addProperty("cards", "3");

        LuckyGroupActivity home = Robolectric.buildActivity(LuckyGroupActivity.class).setup().visible().get();
        later();
        clickText(home, "幸运团·50元券");
        GroupDetailsActivity details = follow();
        settled(details);
        TextView auto = details.findViewById(R.id.auto_btn);
        assertEquals("自动参团", auto.getText().toString());
        View screen = details.getWindow().getDecorView();

        TextView button = openPopup(screen, "自动参团");
        assertEquals("开启自动参团", button.getText().toString());
        ((EditText) button.getRootView().findViewById(R.id.input)).setText("2");
        later();
        tapText("开启自动参团");
        // Both must hold: the details button shows the running state, and the popup window has
        // closed.
        waitFor(() -> "自动参团中".equals(auto.getText().toString()) && popupGone(screen));
        // The row is looked up once by the member's uid. The last check reads the stop from this
        // same object.
        JsonObject row = server().first("lg_auto_join", a -> m.get("uid").getAsString().equals(StubServer.str(a, "uid")));
        assertEquals("2", StubServer.str(row, "card_num"));
        // auto_status "1" means started here, and "0" after stopping.
        assertEquals("1", StubServer.str(row, "auto_status"));

        button = openPopup(screen, "自动参团中");
        assertEquals("停止自动参团", button.getText().toString());
        later();
        tapText("停止自动参团");
        waitFor(() -> "自动参团".equals(auto.getText().toString()) && popupGone(screen));
        assertEquals("0", StubServer.str(row, "auto_status"));
    }

    /**
     * Taps the button with this text, waits for the card popup, and returns its R.id.btn. The
     * screen itself is left out because the popup is found by its card_num field.
     */
    private TextView openPopup(View screen, String word) {
        later();
        tapText(word);
        waitFor(() -> shownWindows().stream().anyMatch(w -> w != screen && w.findViewById(R.id.card_num) != null && w.isShown()));
        return shownWindows().stream().filter(w -> w != screen && w.findViewById(R.id.card_num) != null && w.isShown()).findFirst().get().findViewById(R.id.btn);
    }

    private static boolean popupGone(View screen) {
        return shownWindows().stream().noneMatch(w -> w != screen && w.findViewById(R.id.card_num) != null && w.isShown());
    }
}
