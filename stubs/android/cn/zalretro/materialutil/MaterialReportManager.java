// Stand-in for the optional ADSuyi material-report module, which is not served: no report server exists, so a report goes nowhere.
package cn.zalretro.materialutil;

import cn.zalretro.adsuyi.ad.ADSuyiAd;

public class MaterialReportManager {
    private static final MaterialReportManager INSTANCE = new MaterialReportManager();

    public static MaterialReportManager getInstance() {
        return INSTANCE;
    }

    public void reportSuyiAdLog(ADSuyiAd ad, String operate, String event) {
    }

    public void reportSuyiAdMaterial(ADSuyiAd ad, String event) {
    }
}
