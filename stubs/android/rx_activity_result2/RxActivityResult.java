// Stand-in for RxActivityResult: starts an intent for result and emits the Result through an Observable.
package rx_activity_result2;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;

public class RxActivityResult {
    private static final AtomicInteger keys = new AtomicInteger();

    public static <T extends Activity> Builder<T> on(T activity) {
        return new Builder<>(activity);
    }

    public static class Builder<T> {
        private final ComponentActivity activity;

        Builder(T activity) {
            // The cast throws ClassCastException unless the activity is an androidx
            // ComponentActivity; RxActivityResult itself accepts any Activity.
            this.activity = (ComponentActivity) activity;
        }

        public Observable<Result<T>> startIntent(Intent intent) {
            return Observable.create(emitter -> {
                ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
                launcher[0] = activity.getActivityResultRegistry().register("rx_activity_result2#" + keys.incrementAndGet(),
                        new ActivityResultContracts.StartActivityForResult(), r -> {
                            launcher[0].unregister();
                            emitter.onNext(new Result<>(r.getResultCode(), r.getData()));
                            emitter.onComplete();
                        });
                launcher[0].launch(intent);
            });
        }
    }
}
