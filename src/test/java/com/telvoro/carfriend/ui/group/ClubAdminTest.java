/*
 * Drives the admin screen through its member picker: tapping the screen's single list row starts
 * GroupUserActivity for the club, the picked member's result is handed back to the admin screen,
 * and the screen then asks the server to make that member an admin. The shared pickAdmin helper
 * runs that hand-off, and the two tests differ only in who is signed in. The owner's pick sets
 * is_admin on the member's row and raises the shown count. A plain member's pick is refused with a
 * toast and changes nothing.
 */
package com.telvoro.carfriend.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.StubServer;

/** A club owner picks a member of the club in the club's member picker, which lists its members, and makes them an admin. */
public class ClubAdminTest extends GroupTestBase {

    /**
     * The admin screen is set up but never made visible; only its list is clicked directly.
     */
    private AdministratorSetActivity pickAdmin(JsonObject club, JsonObject member) {
        AdministratorSetActivity screen = Robolectric.buildActivity(AdministratorSetActivity.class,
                AdministratorSetActivity.getStartIntent(app(), bean(club))).setup().get();
        RecyclerView admins = screen.findViewById(R.id.mRecyclerView);
        // The list must hold exactly one row before it is clicked, so the click always hits the
        // entry that opens the picker.
        waitFor(() -> admins.getChildCount() == 1);
        admins.getChildAt(0).performClick();
        Intent pick = nextStarted();
        assertEquals(GroupUserActivity.class.getName(), pick.getComponent().getClassName());
        // The picker must be told which club to list and that it is picking an admin.
        assertEquals(club.get("id").getAsString(), pick.getStringExtra("groupId"));
        assertTrue(pick.getBooleanExtra("setAdmin", false));
        GroupUserActivity picker = Robolectric.buildActivity(GroupUserActivity.class, pick).setup().visible().get();
        tapText(member.get("nickname").getAsString());
        assertTrue(picker.isFinishing());
        // The picker's own result intent is delivered to the admin screen, as the system would on
        // return.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        return screen;
    }

    /**
     * Reads the count label, such as 当前管理员(1).
     */
    private static String count(Activity screen) {
        return ((TextView) screen.findViewById(R.id.number)).getText().toString();
    }

    @Test
    public void ownerMakesAMemberAdmin() {
        JsonObject owner = signIn(member("Owen", "1")), may = member("May", "2");
        JsonObject club = club(owner, may);
        AdministratorSetActivity screen = pickAdmin(club, may);
        // The label reaches 1 only after the server answers the pick.
        waitFor(() -> "当前管理员(1)".equals(count(screen)));
        // The member row is matched only by member id, which is enough because May belongs to just
        // this club.
        JsonObject row = server().first("group_member", m -> uid(may).equals(StubServer.str(m, "member_id")));
        assertEquals("1", StubServer.str(row, "is_admin"));
    }

    @Test
    public void aPlainMemberCannotMakeAdmins() {
        JsonObject owner = member("Olga", "2"), ned = member("Ned", "1"), pat = member("Pat", "1");
        JsonObject club = club(owner, ned, pat);
        // Ned is signed in after the club is made, so the pick is made by a member who is not the
        // owner.
        signIn(ned);
        AdministratorSetActivity screen = pickAdmin(club, pat);
        waitFor(() -> "只有群主可以设置管理员".equals(toast(screen)));
        // The count stays at 0 and the server row keeps is_admin 0 after the refusal.
        assertEquals("当前管理员(0)", count(screen));
        JsonObject row = server().first("group_member", m -> uid(pat).equals(StubServer.str(m, "member_id")));
        assertEquals("0", StubServer.str(row, "is_admin"));
    }
}
