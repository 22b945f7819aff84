// Stand-in for AndroidAutoSize's AutoSizeCompat: scales the density to a design size in dp.
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class AutoSizeCompat {

    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        DisplayMetrics dm = resources.getDisplayMetrics();
        float density = (isBaseOnWidth ? dm.widthPixels : dm.heightPixels) / sizeInDp;
        dm.scaledDensity = density * (dm.scaledDensity / dm.density);
        dm.density = density;
        dm.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }

    /** No design size is declared for the whole app (no design_width_in_dp), so the density stays as it is. */
    public static void autoConvertDensityOfGlobal(Resources resources) {
    }
}
