// Stand-in for the ADSuyi ad SDK's task contract, which is not served.
package cn.zalretro.adsuyi.task;

public interface TaskCallback {
    void run();
}
