package com.telvoro.carfriend.ui.group;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.google.gson.JsonObject;
import com.telvoro.carfriend.entity.group.GroupInfoBean;
import com.telvoro.carfriend.ui.home.SocialTestBase;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;

import org.robolectric.shadows.ShadowWindowManagerImpl;

import unnamed.ClickGuard;

/** What the club, archive and pool tests read off the screens: shown texts and the app's toasts. */
public abstract class GroupTestBase extends SocialTestBase {

    protected static String uid(JsonObject m) {
        return m.get("uid").getAsString();
    }

    /** A club on the server owned by owner, with these other members. */
    protected JsonObject club(JsonObject owner, JsonObject... members) {
        JsonObject g = new JsonObject();
        g.addProperty("groupid", "hx-club-" + server().table("group").size());
        g.addProperty("group_name", "周末自驾");
        g.addProperty("member_id", uid(owner));
        g.addProperty("allow", 1);
        g.addProperty("price", "0.00");
        server().insert("group", g);
        join(g, owner);
        for (JsonObject m : members) join(g, m);
        return g;
    }

    protected void join(JsonObject club, JsonObject member) {
        JsonObject row = new JsonObject();
        row.addProperty("group_id", club.get("id").getAsString());
        row.addProperty("member_id", uid(member));
        row.addProperty("is_admin", 0);
        server().insert("group_member", row);
    }

    /** The club's page, as the club chat's 详情 opens it. */
    protected GroupInfoActivity clubPage(JsonObject club) {
        return Robolectric.buildActivity(GroupInfoActivity.class, GroupInfoActivity.createIntent(app(), club.get("groupid").getAsString())).setup().get();
    }

    /** Signs this user in to the IM (the in-process stand-in), after whoever was signed in before. */
    protected static void imLogin(String user) {
        EMClient.getInstance().logout(false, null);
        EMClient.getInstance().login(user, "", new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                throw new AssertionError(error);
            }
        });
        waitFor(() -> user.equals(EMClient.getInstance().getCurrentUser()));
    }

    /** The club as the app reads it (GroupInfoBean). */
    protected static GroupInfoBean bean(JsonObject club) {
        return new Gson().fromJson(club, GroupInfoBean.class);
    }

    protected static boolean shows(View v, String text) {
        return find(v, text) != null;
    }

    protected static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    /**
     * Before a tap that the app guards against double taps (ClickGuard, one clock for all screens): the
     * guard then counts from this instant, and after a person's pause the tap passes, also when it waits
     * some frames for a settling screen to show its text.
     */
    protected static void afterTapGuard() {
        ClickGuard.canClick(0);
        pause();
    }

    /** The text of the toast that the activity shows (XToast's android:id/message), or null. */
    protected static String toast(Activity activity) {
        String text = null;
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            TextView message = v.findViewById(android.R.id.message);
            if (message != null) text = message.getText().toString();
        }
        return text;
    }
}
