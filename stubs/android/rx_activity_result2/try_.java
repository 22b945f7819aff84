// Stand-in for RxActivityResult's Result under its scrambled name try_ (do__3 = resultCode, if__3 = data).
package rx_activity_result2;

import android.content.Intent;

public class try_<T> {
    final int resultCode;
    final Intent data;

    try_(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public int do__3() {
        return resultCode;
    }

    public Intent if__3() {
        return data;
    }
}
