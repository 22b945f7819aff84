// Stand-in for the ADSuyi ad SDK's init config, which is not served: what the app allows the SDK to read.
package cn.zalretro.adsuyi.config;

public interface ADSuyiInitConfig {
    boolean isCanUsePhoneState();

    boolean isCanUseOaid();
}
