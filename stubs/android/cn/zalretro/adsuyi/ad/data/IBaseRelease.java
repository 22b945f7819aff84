// Stand-in for the ADSuyi ad SDK's release contract, which is not served.
package cn.zalretro.adsuyi.ad.data;

/** Drops the references the object holds. */
public interface IBaseRelease {
    void release();
}
