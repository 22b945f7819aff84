// Stand-in for the evromex data-report module's app-open contract, which is not served.
package com.evromex.data.core.api;

import android.app.Activity;

public interface OpenReporter {
    void reportOpen(int openType, Activity currentActivity);
}
