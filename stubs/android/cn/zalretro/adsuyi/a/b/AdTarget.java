// Stand-in for the ADSuyi ad SDK's task target type, which is not served: what an ad task runs on.
package cn.zalretro.adsuyi.a.b;

public interface AdTarget {
}
