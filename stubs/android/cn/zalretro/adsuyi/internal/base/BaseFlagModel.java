// Stand-in for the ADSuyi ad SDK's per-ad state type, which is not served: the state a listener keeps for each delivered ad.
package cn.zalretro.adsuyi.internal.base;

public interface BaseFlagModel {
}
