// Stand-in for the ADSuyi ad SDK's config check, which is not served: a config value is read as the percent of checks that pass.
package cn.zalretro.adsuyi.internal.util;

import java.util.Random;

public class EnvironmentChecker {
    private static final Random RANDOM = new Random();

    public static boolean isAllowed(int percent) {
        return percent > 0 && RANDOM.nextInt(100) < percent;
    }
}
