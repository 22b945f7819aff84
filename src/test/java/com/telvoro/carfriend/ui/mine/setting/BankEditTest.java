/*
 * fill() taps 银行卡 on the linked-accounts screen, builds the bank edit screen from the started
 * intent, and confirms the bank picker's preselected bank. It then types a holder, the given ID
 * number and a card number, and submits. A valid ID number lets the screen finish and leaves a
 * member_bank row whose number and address hold the card and bank. Once that result is passed
 * back, the accounts screen shows the card. An ID number with a bad check digit gets a toast and
 * leaves no member_bank row.
 */
package com.telvoro.carfriend.ui.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.user.UserTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The withdrawal bank card (from the linked accounts): a checked card is kept by the server and shown. */
public class BankEditTest extends UserTestBase {

    private BankEditActivity fill(AccountActivity account, String idCard) {
        pause();
        tapText("银行卡");
        BankEditActivity edit = Robolectric.buildActivity(BankEditActivity.class, nextStarted()).setup().get();
        // the bank picker opens once the bank list is there
        waitFor(() -> {
            pause();
            tapText("请选择开户银行");
            Dialog d = ShadowDialog.getLatestDialog();
            // Each poll taps the bank field again, until a showing dialog has a 确定 button in its
            // decor view.
            return d != null && d.isShowing() && find(d.getWindow().getDecorView(), "确定") != null;
        });
        pause();
        tapText("确定"); // the preselected second bank
        ((EditText) edit.findViewById(R.id.etUserName)).setText("张三");
        ((EditText) edit.findViewById(R.id.identityCard)).setText(idCard);
        ((EditText) edit.findViewById(R.id.etCard)).setText("6222020200112233446");
        pause();
        // This second 确定 submits the form; the first one answered the bank picker.
        tapText("确定");
        return edit;
    }

    @Test
    public void aCheckedCardIsSavedAndShown() {
        JsonObject me = signIn(member("13200002221", "secret1", true));
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        BankEditActivity edit = fill(account, "11010519491231002X");
        waitFor(edit::isFinishing);
        JsonObject card = server().first("member_bank", b -> me.get("uid").getAsString().equals(StubServer.str(b, "member_id")));
        assertEquals("6222020200112233446 中国建设银行", StubServer.str(card, "number") + " " + StubServer.str(card, "address"));
        // The edit screen's result code and intent go back to the account screen, which must then
        // show the saved card number.
        shadowOf(account).receiveResult(new Intent(account, BankEditActivity.class), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        waitFor(() -> "6222020200112233446".equals(((TextView) account.findViewById(R.id.tv_four_account_bank)).getText().toString()));
    }

    @Test
    public void aWrongIdNumberIsRefused() {
        JsonObject me = signIn(member("13200002222", "secret1", true));
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        BankEditActivity edit = fill(account, "110105194912310021");
        assertEquals("身份证号码校验位错误", toast(edit));
        assertEquals(null, server().first("member_bank", b -> me.get("uid").getAsString().equals(StubServer.str(b, "member_id"))));
    }
}
