// Stand-in for the ADSuyi ad SDK's OAID reader, which is not served: no OAID provider (MSA SDK) is present, so the OAID is empty.
package cn.zalretro.adsuyi.internal.oaid;

public class OaidManager {
    private static final OaidManager INSTANCE = new OaidManager();

    public static OaidManager getInstance() {
        return INSTANCE;
    }

    public String getOaid(boolean canUseOaid) {
        return "";
    }
}
