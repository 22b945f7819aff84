// Stand-in for the ADSuyi ad SDK's ad position, which is not served (positions come from its server).
package cn.zalretro.adsuyi.ad.data;

public class ADSuyiPosId {
    private final String posId;
    private final boolean localData;
    private final boolean needClick;

    public ADSuyiPosId(String posId, boolean localData, boolean needClick) {
        this.posId = posId;
        this.localData = localData;
        this.needClick = needClick;
    }

    public String getPosId() {
        return posId;
    }

    /** Whether the position comes from local defaults rather than the server's config. */
    public boolean isLocalData() {
        return localData;
    }

    /** Whether clicks on this position are limited. */
    public boolean needClick() {
        return needClick;
    }
}
