// Stand-in for the ADSuyi ad SDK's ad platform, which is not served: no platform is ever configured here.
package cn.zalretro.adsuyi.ad.data;

public class ADSuyiPlatform {
}
