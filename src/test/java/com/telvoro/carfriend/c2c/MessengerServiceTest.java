/*
 * Binds the messenger service in-process and talks to it the way a remote client would. bind()
 * builds and creates the service and wraps its binder in a Messenger. send() posts a what-1
 * message carrying one string extra and a replyTo messenger, whose handler stores every reply
 * bundle in replies. Each test calls bind() before sending, and the @After hook destroys the
 * controller that bind() stored.
 */
package com.telvoro.carfriend.c2c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;

import com.telvoro.carfriend.LauncherActivity;
import com.util.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

/** The bridge that another process binds: sign-out requests, and token notices relayed back. */
public class MessengerServiceTest extends MallTestBase {

    /**
     * Reply bundles in the order the reply handler received them. The list only grows while the
     * main looper runs.
     */
    private final List<Bundle> replies = new ArrayList<>();
    private ServiceController<MessengerService> service;

    private Messenger bind() {
        // create() runs the service's onCreate before onBind is called. The controller is kept in
        // a field so the @After hook can destroy the same instance.
        service = Robolectric.buildService(MessengerService.class).create();
        return new Messenger(service.get().onBind(new Intent()));
    }

    @After
    public void unbind() {
        service.destroy();
    }

    private void send(Messenger to, String key, String value) throws RemoteException {
        Message msg = Message.obtain(null, 1);
        Bundle data = new Bundle();
        data.putString(key, value);
        msg.setData(data);
        // This handler runs on the main looper, so replies stays empty until that looper is idled.
        msg.replyTo = new Messenger(new Handler(Looper.getMainLooper(), m -> replies.add(m.getData())));
        to.send(msg);
        // Runs everything queued on the main looper before send returns, so the message has been
        // handled when the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signOutRequestEndsTheSessionAndOpensTheLauncher() throws RemoteException {
        signedIn();
        // The test expects this key and value to clear the stored token and start the launcher.
        send(bind(), "games", "2");
        waitFor(() -> TextUtils.isEmpty(SpUtils.getToken()));
        Intent next = nextStarted();
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void tokenInvalidationIsRelayedToTheBoundClient() throws RemoteException {
        signedIn();
        send(bind(), "pay", "");
        // Posted only after the earlier send has handed the service a replyTo messenger to answer
        // through.
        EventBus.getDefault().post("TokenInvalidate");
        waitFor(() -> !replies.isEmpty());
        assertTrue(replies.get(0).containsKey("TokenInvalidate"));
    }
}
