// Stand-in for the ADSuyi ad SDK's request manager, which is not served: only its request contract is used.
package cn.zalretro.adsuyi.database;

public class HttpRequestManager {

    public interface RequestListener {
        void run();
    }
}
