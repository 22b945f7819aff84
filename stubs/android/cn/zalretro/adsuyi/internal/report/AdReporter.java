// Stand-in for the ADSuyi ad SDK's event reporter, which is not served: no report server of the vendor exists, so an event goes nowhere.
package cn.zalretro.adsuyi.internal.report;

public class AdReporter {

    public static void report(String event, String posId, int count, String platform, String platformPosId, String requestId) {
    }
}
