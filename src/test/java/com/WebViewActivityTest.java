/*
 * Robolectric tests that save a login token, open WebViewActivity with url and title extras, then
 * read the last loaded url and the extra headers from the WebView's shadow.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.telvoro.carfriend.R;
import com.telvoro.carfriend.testing.AppTestBase;
import com.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

/** H5 pages: the app's own server gets the signed headers and the login token, other sites don't. */
public class WebViewActivityTest extends AppTestBase {

    private ShadowWebView open(String url) {
        agreed();
        SpUtils.saveToken("token-42");
        Intent intent = new Intent(app(), WebViewActivity.class).putExtra("url", url).putExtra("title", "协议");
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The WebView is the first child of the R.id.webView container rather than that view
        // itself, hence the cast through ViewGroup.
        return shadowOf((WebView) ((ViewGroup) screen.findViewById(R.id.webView)).getChildAt(0));
    }

    @Test
    public void ownServerPageGetsTheLoginToken() {
        String url = Urls.baseUrl + "/article/article.html?id=85";
        ShadowWebView web = open(url);
        assertEquals(url, web.getLastLoadedUrl());
        Map<String, String> headers = web.getLastAdditionalHttpHeaders();
        assertEquals("token-42", headers.get("Login-Token"));
        // Api-Token is computed by the activity, so only its 32-character length is asserted.
        assertEquals(32, headers.get("Api-Token").length());
    }

    @Test
    public void otherSiteGetsNoToken() {
        ShadowWebView web = open("http://partner.example/page.html");
        // Only the absence of Login-Token is checked for a host outside Urls.baseUrl; other
        // headers are not asserted.
        assertFalse(web.getLastAdditionalHttpHeaders().containsKey("Login-Token"));
    }
}
