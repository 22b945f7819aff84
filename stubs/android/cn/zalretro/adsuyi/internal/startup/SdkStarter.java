// Stand-in for the ADSuyi ad SDK's start-up, which is not served: no ad platform adapter is present, so there is nothing to start.
package cn.zalretro.adsuyi.internal.startup;

public class SdkStarter {

    public static void start() {
    }
}
