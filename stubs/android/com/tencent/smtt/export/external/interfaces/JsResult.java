// Stand-in for X5's JsResult: answers a page's alert.
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
    void confirm();
}
