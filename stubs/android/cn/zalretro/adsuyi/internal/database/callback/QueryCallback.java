// Stand-in for the ADSuyi ad SDK's query callback, which is not served.
package cn.zalretro.adsuyi.internal.database.callback;

import android.database.Cursor;

/** Gets each row of a query, then onComplete once. */
public interface QueryCallback {
    void onRow(Cursor cursor);

    void onComplete();
}
