// Stand-in for RxActivityResult's Result: the result code and the returned intent.
package rx_activity_result2;

import android.content.Intent;

public class Result<T> extends BaseResult<T> {

    Result(int resultCode, Intent data) {
        super(resultCode, data);
    }

    public int resultCode() {
        return resultCode;
    }

    public Intent data() {
        return data;
    }
}
