package com.telvoro.carfriend.ui.mine.userinfo;

import android.widget.EditText;

import com.telvoro.carfriend.R;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.user.UserTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Labels: the job typed in the dialog is kept by the server and the device. */
public class MineLabelTest extends UserTestBase {

    @Test
    public void theJobIsSaved() {
        signIn(member("12700001111", "secret1", true));
        MineLabelActivity screen = Robolectric.buildActivity(MineLabelActivity.class).setup().get();
        tap(screen.findViewById(R.id.job_ll));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editText)).setText("汽车工程师");
        confirmDialog();
        waitFor(() -> "汽车工程师".equals(StubServer.str(row("12700001111"), "profession")));
        waitFor(() -> "汽车工程师".equals(UserManager.getInstance().getUserInfo().getProfession()));
    }
}
