/*
 * Opens the About screen for a signed-in member and waits for tv_text_01 to be filled from the
 * server. It then checks that the field reads 400-000-0000 and that the ll_2 row is GONE, not
 * merely invisible, as for a contact the server has not set.
 */
package com.telvoro.carfriend.ui.mine.setting;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.telvoro.carfriend.R;
import com.telvoro.carfriend.user.UserTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** About: the support contacts that the server keeps; a contact it has not set is hidden. */
public class AboutTest extends UserTestBase {

    @Test
    public void showsTheSupportContactsOfTheServer() {
        signIn(member("13600001111", "secret1", true));
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView phone = screen.findViewById(R.id.tv_text_01);
        waitFor(() -> phone.getText().length() > 0);
        assertEquals("400-000-0000", phone.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_2).getVisibility());
    }
}
