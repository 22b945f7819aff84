/*
 * Checks the signature editor on the basic-info screen. The sign helper signs in a new member,
 * opens the screen, types into the newest dialog's edit box and confirms it. An accepted signature
 * must reach the server row, the screen's label and the user held by UserManager. A refused one
 * must leave the server row without any signature.
 */
package com.telvoro.carfriend.ui.mine.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;
import android.widget.TextView;

import com.telvoro.carfriend.R;
import com.telvoro.carfriend.singleton.UserManager;
import com.telvoro.carfriend.user.UserTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Basic info: the signature typed in the dialog is kept by the server and the device, unless it holds a sensitive word. */
public class MineBasicsTest extends UserTestBase {

    private MineBasicsActivity sign(String mobile, String signature) {
        signIn(member(mobile, "secret1", true));
        MineBasicsActivity screen = Robolectric.buildActivity(MineBasicsActivity.class).setup().get();
        pause();
        tapText("介绍一下自己");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editText)).setText(signature);
        // The edit box belongs to the dialog the tap just opened; ShadowDialog.getLatestDialog
        // returns the most recently created dialog.
        confirmDialog();
        return screen;
    }

    @Test
    public void theSignatureIsSaved() {
        MineBasicsActivity screen = sign("13000001111", "周末一起自驾");
        waitFor(() -> "周末一起自驾".equals(StubServer.str(row("13000001111"), "signature")));
        assertEquals("周末一起自驾", ((TextView) screen.findViewById(R.id.tv_four_detail_abstract)).getText().toString());
        assertEquals("周末一起自驾", UserManager.getInstance().getUserInfo().getSignature());
    }

    @Test
    public void aSensitiveWordIsRefused() {
        MineBasicsActivity screen = sign("13000002222", "一起赌博");
        // Read without waiting, so the refusal toast must already be shown when confirmDialog
        // returns.
        assertEquals("当前输入了敏感词,请重新编辑", toast(screen));
        // Null rather than an empty string: the field was never written to the row.
        assertNull(StubServer.str(row("13000002222"), "signature"));
    }
}
