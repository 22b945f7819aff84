/*
 * Forwards ad log and material events to MaterialReportManager only after checkMaterialAvailable
 * has found that class on the classpath. Until then, or if the class is absent, both report
 * methods do nothing. The flag is only ever set to true.
 */
package cn.zalretro.adsuyi.device;

import cn.zalretro.adsuyi.internal.util.ClassChecker;
import cn.zalretro.adsuyi.ad.ADSuyiAd;

/**
 * 素材上报
 */
public class MaterialReporter {

    private volatile static MaterialReporter instance;
    private boolean materialAvailable;

    public static MaterialReporter getInstance() {
        if (instance == null) {
            synchronized (MaterialReporter.class) {
                if (instance == null) {
                    instance = new MaterialReporter();
                }
            }
        }
        return instance;
    }

    private MaterialReporter() {

    }

    public void checkMaterialAvailable() {
        // Checking by class name first keeps the direct MaterialReportManager calls below from
        // running when that library is not present.
        if (ClassChecker.classExists("cn.zalretro.materialutil.MaterialReportManager")) {
            this.materialAvailable = true;
        }
    }

    public void reportLog(ADSuyiAd adSuyiAd, String operate, String event) {
        if (materialAvailable) {
            cn.zalretro.materialutil.MaterialReportManager.getInstance().reportSuyiAdLog(adSuyiAd, operate, event);
        }
    }

    public void reportMaterial(ADSuyiAd adSuyiAd, String event) {
        if (materialAvailable) {
            cn.zalretro.materialutil.MaterialReportManager.getInstance().reportSuyiAdMaterial(adSuyiAd, event);
        }
    }
}
