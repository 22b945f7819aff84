package com.telvoro.carfriend.ui.home;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.testing.AppTestBase;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvoro.carfriend.MainActivity;
import com.telvoro.carfriend.R;

import org.calravio.ycrefreshviewlib.YCRefreshView;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import unnamed.ClickGuard;

/** Members of the social tests: rows of the stub server's member table, one of them signed in on the device. */
public abstract class SocialTestBase extends AppTestBase {

    /**
     * The app drops a tap that comes within 500 ms of the last one (ClickGuard). Each test's clock starts
     * again from the same instant, so the guard's memory of the previous test's last tap is cleared.
     */
    @Before
    public void forgetLastTap() throws ReflectiveOperationException {
        Field passed = ClickGuard.class.getDeclaredField("passedBefore");
        passed.setAccessible(true);
        passed.setBoolean(null, false);
    }

    /** A member the server knows, with a login token. */
    protected JsonObject member(String nickname, String sex) {
        return newMember("mobile", "139" + (10000000 + server().table("member").size()), "nickname", nickname,
                "avatar", "/static/avatar/default.png", "sex", sex, "age", "28", "agent_id", "0");
    }

    /** Whether a toast window (XToast's toast_hint) with this text is shown now. */
    protected static boolean toastShows(String text) {
        for (android.view.View window : shownWindows()) {
            android.view.View message = window.findViewById(android.R.id.message);
            if (message instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) message).getText())) {
                return true;
            }
        }
        return false;
    }

    /** Gives a request that leaves nothing to wait for (a refused one) time to come back, then runs the UI. */
    protected static void settle() {
        waitFor(() -> true);
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        waitFor(() -> true);
    }

    /** The main screen as the signed-in member's app opens it, on its home tab. */
    protected static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().visible().get();
    }

    /** The first page (fragment) of this class on the screen, at any depth of nesting. */
    protected static <F extends Fragment> F page(FragmentManager fm, Class<F> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
            F inner = f.isAdded() ? page(f.getChildFragmentManager(), cls) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** The list of a list page (its R.id.mRecyclerView). */
    protected static RecyclerView list(View page) {
        View v = page.findViewById(R.id.mRecyclerView);
        return v instanceof YCRefreshView ? ((YCRefreshView) v).getRecyclerView() : (RecyclerView) v;
    }

    /** The row of the list that shows this text, once the list shows it. */
    protected static View row(RecyclerView list, String text) {
        View[] found = new View[1];
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (find(list.getChildAt(i), text) != null) return (found[0] = list.getChildAt(i)) != null;
            }
            if (list.canScrollVertically(1)) list.scrollBy(0, list.getHeight() / 2);
            else list.scrollToPosition(0);
            return false;
        });
        return found[0];
    }

    /** Makes the two members friends of each other on the server. */
    protected void friends(JsonObject a, JsonObject b) {
        befriend(a.get("uid").getAsString(), b.get("uid").getAsString());
        befriend(b.get("uid").getAsString(), a.get("uid").getAsString());
    }

    /** A moment of the author, as the server keeps it, posted now. */
    protected String moment(JsonObject author, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("member_id", author.get("uid").getAsString());
        m.addProperty("text", text);
        m.addProperty("create_time", System.currentTimeMillis() / 1000);
        return server().insert("moment", m).get("id").getAsString();
    }

    /** The member takes part in the party. */
    protected void joins(JsonObject party, JsonObject m) {
        JsonObject row = new JsonObject();
        row.addProperty("party_id", party.get("id").getAsString());
        row.addProperty("user_id", m.get("uid").getAsString());
        server().insert("party_member", row);
    }
}
