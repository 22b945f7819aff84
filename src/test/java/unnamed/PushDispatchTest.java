/*
 * Builds push commands by hand, binds each to the app context and a recording callback with
 * setTarget, runs it, and checks which callback method fired with which arguments. Both tests call
 * setTarget before run, so run has a target to deliver to. The Recorder queues each call, and the
 * test blocks on poll for up to 10 s, so delivery can also come from another thread.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** Received push commands reach the app's callback with the command's context and content. */
@RunWith(RobolectricTestRunner.class)
public class PushDispatchTest {

    /** Records each callback with its arguments, so the test can wait for it. */
    private static final class Recorder implements PushMessageCallback {
        /**
         * Capacity is 4, and add throws IllegalStateException once the queue is full; each test
         * here expects a single call.
         */
        final BlockingQueue<Object[]> calls = new ArrayBlockingQueue<>(4);

        @Override
        public void onNotificationMessageClicked(Context context, NotificationMessage message) {
            // Each entry is the callback's kind followed by its arguments, which the tests read
            // back by index.
            calls.add(new Object[]{"click", context, message});
        }

        @Override
        public void onTransmissionMessage(Context context, TransmissionMessage message) {
            calls.add(new Object[]{"transmission", context, message});
        }

        @Override
        public void onPublish(Context context, String message, String requestId) {
            calls.add(new Object[]{"publish", context, message, requestId});
        }
    }

    @Test
    public void publishCommandHandsMessageAndRequestIdToTheCallback() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Recorder recorder = new Recorder();
        // The request carries the message and the request id that must reach onPublish unchanged.
        PublishCommand command = new PublishCommand(new PublishRequest("hello", "req-7"));
        command.setTarget(context, recorder);

        command.run();

        // poll returns null if no call arrives within 10 s, and the next line then fails with a
        // NullPointerException.
        Object[] call = recorder.calls.poll(10, TimeUnit.SECONDS);
        assertEquals("publish", call[0]);
        // assertSame requires the very context that was passed to setTarget.
        assertSame(context, call[1]);
        assertEquals("hello", call[2]);
        assertEquals("req-7", call[3]);
        // Exactly one callback: the command must not dispatch a second time.
        assertTrue(recorder.calls.isEmpty());
    }

    @Test
    public void notificationClickIsDispatchedToTheCallback() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Recorder recorder = new Recorder();
        NotificationMessage clicked = new NotificationMessage();
        NotificationClickCommand command = new NotificationClickCommand(clicked);
        command.setTarget(context, recorder);

        command.run();

        Object[] call = recorder.calls.poll(10, TimeUnit.SECONDS);
        assertEquals("click", call[0]);
        assertSame(context, call[1]);
        // The same NotificationMessage instance that built the command must reach the callback.
        assertSame(clicked, call[2]);
    }
}
