// Stand-in for the mtop SDK's flow-control stats, which is not served: counts flow-control actions and keeps the last one.
package unnamed;

final class FcStats {
    int count;
    long lastResponseCode;
    long lastDelayTime;

    synchronized void record(long responseCode, long delayTime) {
        count++;
        lastResponseCode = responseCode;
        lastDelayTime = delayTime;
    }
}
