// Stand-in for RxActivityResult's Result.
package rx_activity_result2;

import android.content.Intent;

public class BaseResult<T> {
    final int resultCode;
    final Intent data;

    BaseResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }
}
