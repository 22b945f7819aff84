/*
 * Rewrites HTML so every img element gets width 100% and height auto, then returns the document as
 * Jsoup serializes it, which wraps a fragment in html, head and body. Any exception returns the
 * input unchanged.
 */
package com.util;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HtmlImageUtil {
    /**
     * 处理图片宽度
     */
    public static String scaleImages(String html) {
        String ret = html;
        try {
            Document doc = Jsoup.parse(html);
            // 处理图片宽度
            Elements elements = doc.select("img");
            for (Element element : elements) {
                element.attr("width", "100%");
                element.attr("height", "auto");
            }
            ret = doc.toString();
        } catch (Exception e) {
            ret = html;
        }
        return ret;
    }
}
