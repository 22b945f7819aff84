package com.telvoro.carfriend.ui.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.MainActivity;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.ui.mine.setting.MySettingActivity;
import com.telvoro.carfriend.ui.mine.spread.OperatingCenterActivity;
import com.telvoro.carfriend.user.UserTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The Mine tab: the member's card and counters from the server; the promotion centre only for agents. */
public class NewMineTest extends UserTestBase {

    private MainActivity mine(JsonObject m) {
        signIn(m);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.rl_my));
        waitFor(() -> m.get("nickname").getAsString().equals(((TextView) main.findViewById(R.id.nickName)).getText().toString()));
        return main;
    }

    @Test
    public void theCardShowsTheCountersAndOpensTheSettings() {
        JsonObject me = member("13300003434", "secret1", true);
        JsonObject follow = new JsonObject();
        follow.addProperty("member_id", member("13300003535", "secret1", true).get("uid").getAsString());
        follow.addProperty("follow_member_id", me.get("uid").getAsString());
        server().insert("follow", follow);
        MainActivity main = mine(me);
        waitFor(() -> "1".equals(((TextView) main.findViewById(R.id.tv_fans_num)).getText().toString()));
        assertEquals(View.GONE, main.findViewById(R.id.tuiguang_ll).getVisibility());
        tap(main.findViewById(R.id.set_ll));
        assertEquals(MySettingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void anAgentReachesThePromotionCentre() {
        JsonObject me = member("13300003636", "secret1", true);
        me.addProperty("agent_id", "1");
        MainActivity main = mine(me);
        waitFor(() -> main.findViewById(R.id.tuiguang_ll).getVisibility() == View.VISIBLE);
        tap(main.findViewById(R.id.tuiguang_ll));
        assertEquals(OperatingCenterActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
