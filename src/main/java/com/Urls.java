/*
 * Keeps the app's URLs as mutable statics. baseUrl is loaded from preferences, with a default host
 * as fallback. The page URLs derived from it are recomputed by deriveUrls at class load and again
 * on each setBaseUrl, which also saves the new value. Fixed portal URLs, relative API paths, an
 * image-host prefixer and a query-string builder sit alongside them.
 */
package com;

import android.text.TextUtils;

import com.util.SpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class Urls {

    /**
     * Reads the Application stored by AppInitializer.init, so the first use of Urls depends on
     * that call having run.
     */
    public static String baseUrl = (String) SpUtils.getValue(AppInitializer.getApplication(), "BASEURL", "http://api.service.example");
    public static String forwardUrl;
    public static String mineUrl;
    public static String userUrl;
    public static String goodsPageUrl;
    public static String shopListUrl;
    public static String paySuccessUrl;
    public static String paySuccessWebUrl;
    public static String shopPageUrl;
    public static String giftAgreementUrl = "http://www.portal.example/app/memberExchange/giftAgreementg";
    public static String couponAgreementUrl = "http://www.portal.example/app/article/couponAgreement";
    public static String categoryUrl = "http://www.portal.example/App/Article/category.html";
    public static String viewArticleUrl = "http://www.portal.example/App/Article/view/id/82.html";
    public static String luckyWheelUrl;
    public static String article85Url;
    public static String article80Url;
    public static String releaseClauseUrl;

    static {
        // Static initializers run in textual order, so this sees baseUrl already loaded from
        // preferences.
        deriveUrls();
    }

    /**
     * Updates memory, saves to preferences and re-derives the page URLs; the EasyHttp base URL set
     * in initHttp is not touched here.
     */
    public static void setBaseUrl(String baseUrl) {
        Urls.baseUrl = baseUrl;
        SpUtils.putValue(AppInitializer.getApplication(), "BASEURL", baseUrl);
        deriveUrls();
    }

    /** Sets the page URLs that stand on baseUrl, at start and again when it is switched. */
    private static void deriveUrls() {
        // Plain concatenation: a base "B" gives "B/c2c/index/forward/#/", so the base is expected
        // without a trailing slash.
        forwardUrl = baseUrl + "/c2c/index/forward/#/";
        mineUrl = baseUrl + "/c2c/index/forward/#/Mine";
        userUrl = baseUrl + "/c2c/index/#/User";
        goodsPageUrl = baseUrl + "/c2c/index/forward/#/GoodsPage/";
        shopListUrl = baseUrl + "/c2c/index/forward/#/MainList/ShopList";
        paySuccessUrl = baseUrl + "/c2c/index/forward/#/PaySuccess";
        paySuccessWebUrl = baseUrl + "/c2c/#/PaySuccess?whatCome=1";
        shopPageUrl = baseUrl + "/c2c/index/forward/#/ShopPage/";
        luckyWheelUrl = baseUrl + "/c2c/index/forward/#/LuckyWheel";
        article85Url = baseUrl + "/article/article.html?id=85";
        article80Url = baseUrl + "/article/article.html?id=80";
        releaseClauseUrl = baseUrl + "/square/v1/release_clause";
    }

    /**
     * UTF-8 is a charset every Java runtime supports, so the fallback that returns the raw value
     * is not reached in practice.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * Returns null as "" and keeps anything starting with "http", which covers https. Otherwise it
     * prepends the image host directly, so "/a/b.jpg" becomes host + "/a/b.jpg"; the path needs
     * its own leading slash.
     */
    public static String getImageUrl(String imagePath) {
        if (imagePath != null) {
            if (imagePath.startsWith("http")) {
                return imagePath;
            } else {
                return "http://img.media.example" + imagePath;
            }
        }
        return "";
    }


    /**
     * Paths are relative, with no leading slash.
     */
    public static class ApiPaths {
        public static String articleApiPath = "study/v1/article";
        public static String markViewPath = "member/v1/member_about/mark_view";
        public static String viewDetailPath = "member/v1/member_about/view_detail";
        public static String articleViewPath = "study/v1/article/view";
        public static String userIdPath = "app/memberNew/getUserId";
        public static String memberAboutPath = "member/v1/member_about";
        public static String checkPaypwdPath = "api/member/checkPaypwd";
        public static String memberHomeDetailPath = "member/v2/member_about/member_home_detail";
        public static String riskWarningPath = "member/v1/member_about/risk_warning";
        public static String memberHomePath = "member/v2/member_about/member_home";
        public static String memberHomeDynamicPath = "member/v2/member_about/member_home_dynamic";
        public static String modifyInfoPath = "member/v1/member_about/modify_info_plus";
        public static String homeBannerPath = "member/v2/member_about/home_banner";
        public static String videoPath = "study/v1/video";
        public static String modifyBannerPath = "member/v1/member_about/modify_banner_info";
        public static String videoViewPath = "study/v1/video/view";
    }

    /**
     * An empty url returns the portal home. params must not be null, because its keySet() is read.
     * For example, "p?x=1" with {a: "b c"} gives "p?x=1&a=b+c".
     */
    public static String buildUrl(String url, Map<String, String> params) {
        if (TextUtils.isEmpty(url)) {
            return "http://www.portal.example";
        }
        StringBuilder urlBuilder = new StringBuilder(url);
        // If url already has a query, the first new pair is joined with "&" instead of "?".
        boolean isFirstPart = !url.contains("?");
        for (String key : params.keySet()) {
            // Entries with a null key or value are skipped; keys are appended without encoding,
            // and only values are encoded.
            if (key == null || params.get(key) == null) {
                continue;
            }
            if (isFirstPart) {
                isFirstPart = false;
                urlBuilder.append("?");
            } else {
                urlBuilder.append("&");
            }
            urlBuilder.append(key);
            urlBuilder.append("=");
            urlBuilder.append(encodeParam(params.get(key)));
        }
        return urlBuilder.toString();
    }
}
