// Stand-in for the evromex data-report module's upload callback, which is not served.
package com.evromex.data.core;

public interface UploadCallback {
    void onSuccess(long machineId);

    void onFailure();
}
