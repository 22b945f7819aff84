// Stand-in for the evromex data-report module's request parameters, which are not served.
package com.evromex.data.util;

import com.evromex.data.core.bean.OpenEvent;
import com.evromex.data.core.bean.ReportData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ParamUtil {

    public static Map<String, String> buildOpenParams(OpenEvent event) {
        Map<String, String> params = new HashMap<>();
        params.put("machineId", String.valueOf(event.getMachineId()));
        params.put("packageName", event.getPackageName());
        params.put("versionNo", event.getVersionNo());
        params.put("scheme", event.getScheme());
        params.put("startTime", String.valueOf(event.getStartTime()));
        params.put("operationType", event.getOperationType());
        return params;
    }

    /** The report as JSON; the stand-in ReportData has no fields, so the object starts empty. */
    public static JSONObject buildReportJson(ReportData reportData) {
        return new JSONObject();
    }

    /** The upload form: the machine id and the encrypted body. */
    public static Map<String, String> buildParams(long machineId, String body) {
        Map<String, String> params = new HashMap<>();
        params.put("machineId", String.valueOf(machineId));
        params.put("data", body);
        return params;
    }
}
