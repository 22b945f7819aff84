/*
 * Checks two SDK pieces: how the server clock decides to adopt a server time, and how the hmf task
 * library's await path delivers results, failures and cancellation. The clock test feeds
 * syncServerTime offsets on both sides of the drift window and reads isSynced and currentTime
 * back. The task tests block a worker thread in Tasks.await while the test thread drives the
 * Robolectric main looper through onMainLooperUntilDone. The cancellation test supplies a
 * ThreadDispatcher that captures the posted Runnable instead of running it, so the test decides
 * when that Runnable runs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hmf.tasks.ThreadDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import cn.zalretro.adsuyi.device.ServerClock;

/** The ad SDK's server clock takes the server's time only outside its drift window; the hmf tasks run, wait and fail as told. */
@RunWith(RobolectricTestRunner.class)
public class ClockAndTasksTest {

    @Test
    public void serverTimeIsTakenOnlyWhenTheDeviceClockIsTooFarOff() {
        // getInstance returns one shared object, so each sync call below starts from the state the
        // previous one left; the three steps only hold in this order.
        ServerClock clock = ServerClock.getInstance();
        long now = System.currentTimeMillis();
        // 30 s ahead falls inside the drift window, so the device clock is kept and isSynced stays
        // false.
        clock.syncServerTime(now + 30_000);
        assertFalse(clock.isSynced());
        // An hour ahead is outside the window, so the server time is adopted.
        clock.syncServerTime(now + 3_600_000);
        assertTrue(clock.isSynced());
        // The 5 s margin absorbs the time that passes between reading now and calling currentTime.
        assertTrue(Math.abs(clock.currentTime() - (now + 3_600_000)) < 5_000);
        // 20 s behind is adopted even though the first call, 30 s ahead, was refused; by this
        // point the clock is already synced about an hour ahead.
        clock.syncServerTime(System.currentTimeMillis() - 20_000);
        assertTrue(clock.isSynced());
        // At least 15 s of the 20 s offset must show, which proves the server time was taken and
        // the device time was not.
        assertTrue(clock.currentTime() < System.currentTimeMillis() - 15_000);
    }

    /** Task listeners are delivered on the main thread: it runs while the waiting thread waits. */
    private static <T> T onMainLooperUntilDone(Future<T> f) throws Exception {
        while (!f.isDone()) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        // The loop above advances looper time in 10 ms steps until the future is done; get then
        // returns the value or throws ExecutionException carrying the task's failure.
        return f.get();
    }

    @Test
    public void tasksDeliverTheirResultOrTheirFailureToAWaitingThread() throws Exception {
        // await blocks, so it runs on a single worker thread while this thread drives the looper;
        // 40 + 2 gives the expected 42.
        Future<Integer> sum = Executors.newSingleThreadExecutor().submit(() -> Tasks.await(Tasks.call(() -> 40 + 2)));
        assertEquals(42, (int) onMainLooperUntilDone(sum));

        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        Task<String> task = source.getTask();
        IllegalStateException boom = new IllegalStateException("no network");
        source.setException(boom);
        // A result set after the exception must not replace it: the task stays unsuccessful.
        source.setResult("late");
        assertFalse(task.isSuccessful());
        try {
            onMainLooperUntilDone(Executors.newSingleThreadExecutor().submit(() -> Tasks.await(task)));
            fail();
        } catch (ExecutionException e) {
            // There are two wrappers: ExecutionException from the Future, then the exception
            // Tasks.await threw, whose cause is the original boom.
            assertSame(boom, e.getCause().getCause());
        }
    }

    @Test
    public void aWaitingThreadIsReleasedWhenItsTaskIsCancelled() throws Exception {
        AtomicReference<Runnable> cancel = new AtomicReference<>();
        // The dispatcher claims to be the main thread and only stores what is posted to it,
        // keeping the last Runnable.
        TaskCompletionSource<String> source = new TaskCompletionSource<>(new ThreadDispatcher() {
            @Override
            public boolean isMainThread() {
                return true;
            }

            @Override
            public ThreadDispatcher post(Runnable runnable) {
                cancel.set(runnable);
                return this;
            }
        });
        FutureTask<String> waiting = new FutureTask<>(() -> Tasks.await(source.getTask()));
        Thread waiter = new Thread(waiting);
        // A daemon thread cannot keep the JVM alive if it is never released.
        waiter.setDaemon(true);
        // After start, the loop below spins until the thread is parked inside await, so the
        // cancellation cannot run before the wait has begun.
        waiter.start();
        while (waiter.getState() != Thread.State.WAITING) Thread.sleep(5);
        cancel.get().run(); // the dispatcher runs the posted cancellation while the thread waits
        // The loop gives the waiter up to 300 steps of 10 ms, which is 3 s of looper time, to
        // finish.
        for (int i = 0; i < 300 && !waiting.isDone(); i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertTrue(source.getTask().isCanceled());
        try {
            // A cancelled await reaches the FutureTask as an ExecutionException; any returned
            // value fails the test.
            waiting.get(1, TimeUnit.SECONDS);
            fail();
        } catch (ExecutionException expected) {
        }
    }
}
