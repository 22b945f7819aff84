// Stand-in for JD Kepler: there is no JD link service here, so opening a JD page reports "JD app not installed" (status 3).
package com.kepler.jd.login;

import android.content.Context;

import com.kepler.jd.sdk.bean.KeplerAttachParameter;

public class KeplerApiManager {
    public interface OpenAppAction {
        void onStatus(int status, String url);
    }

    public static class WebViewService {
        public void openAppWebViewPage(Context context, String url, KeplerAttachParameter parameter, OpenAppAction action) {
            action.onStatus(3, url);
        }
    }

    private static final WebViewService service = new WebViewService();

    public static WebViewService getWebViewService() {
        return service;
    }
}
