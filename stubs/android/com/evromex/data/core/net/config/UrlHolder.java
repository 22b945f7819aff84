// Stand-in for the evromex data-report module's server addresses, which are not served: the vendor's report server does not exist, so no address is configured.
package com.evromex.data.core.net.config;

public class UrlHolder {
    private static final UrlHolder INSTANCE = new UrlHolder();

    public static UrlHolder getInstance() {
        return INSTANCE;
    }

    public String getOpenUrl() {
        return null;
    }

    public String getDataUrl() {
        return null;
    }
}
