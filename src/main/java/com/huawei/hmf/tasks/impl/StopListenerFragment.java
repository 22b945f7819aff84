/*
 * Fragment that, when its Activity stops, cancels every registered completion listener still
 * reachable and empties its list, so those listeners deliver nothing afterwards.
 */
package com.huawei.hmf.tasks.impl;

import android.app.Activity;
import android.app.Fragment;

import com.huawei.hmf.tasks.CancellableCompletionListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public final class StopListenerFragment extends Fragment {
    /**
     * Weak keys and weak values let an Activity and its fragment be garbage-collected.
     */
    private static final WeakHashMap<Activity, WeakReference<StopListenerFragment>> fragmentsByActivity = new WeakHashMap<Activity, WeakReference<StopListenerFragment>>();
    private final List<WeakReference<CancellableCompletionListener<?>>> listeners = new ArrayList<WeakReference<CancellableCompletionListener<?>>>();

    @Override
    public final void onStop() {
        super.onStop();
        synchronized (listeners) {
            for (WeakReference<CancellableCompletionListener<?>> wr : listeners) {
                // A cleared reference means the listener was already collected, so it is skipped.
                CancellableCompletionListener<?> listener = wr.get();
                if (listener != null) {
                    listener.cancel();
                }
            }
            listeners.clear();
        }
    }
}
