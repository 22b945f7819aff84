// Stand-in for the ADSuyi ad SDK's load reporter, which is not served: no report server of the vendor exists, so an event goes nowhere.
package cn.zalretro.adsuyi.core.report;

public class EventReporter {

    public static void report(String event, String requestId, int count, String platform, String source, int position) {
    }

    public static void reportWithStartTime(String event, String requestId, int count, String platform, String source, int position, long startTime) {
    }
}
