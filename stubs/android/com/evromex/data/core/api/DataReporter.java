// Stand-in for the evromex data-report module's upload contract, which is not served.
package com.evromex.data.core.api;

import com.evromex.data.core.UploadCallback;
import com.evromex.data.core.bean.ReportData;

public interface DataReporter {
    void upload(ReportData reportData);

    void uploadWithCallback(ReportData reportData, UploadCallback callback);
}
