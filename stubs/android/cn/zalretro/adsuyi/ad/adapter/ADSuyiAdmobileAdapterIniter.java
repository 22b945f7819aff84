// Stand-in for the ADSuyi ad SDK's admobile adapter, which is not served: a load finds no ad.
package cn.zalretro.adsuyi.ad.adapter;

public class ADSuyiAdmobileAdapterIniter {

    /** Loads an ad for the scene; returns whether one loaded. */
    public boolean apiLoad(String scene) {
        return false;
    }
}
