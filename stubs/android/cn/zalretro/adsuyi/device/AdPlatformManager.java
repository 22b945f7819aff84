// Stand-in for the ADSuyi ad SDK's platform manager, which is not served: the SDK's server config never arrives, so it knows no position and no platform (no ad).
package cn.zalretro.adsuyi.device;

import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdmobileAdapterIniter;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatform;
import cn.zalretro.adsuyi.ad.data.ADSuyiPosId;

public class AdPlatformManager {
    private static final AdPlatformManager INSTANCE = new AdPlatformManager();

    public static AdPlatformManager getInstance() {
        return INSTANCE;
    }

    public ADSuyiPosId getAdPosId(String posId) {
        return null;
    }

    public ADSuyiAdmobileAdapterIniter getAdapterIniter() {
        return null;
    }

    public ADSuyiPlatform getPlatform(String name) {
        return null;
    }

    public ADSuyiPlatform getCurrentPlatform() {
        return null;
    }
}
