/*
 * Routes the text returned by a QR scanner to a screen launched from the top activity.
 * handleScanResult accepts only result type 1 with non-empty text and passes it to
 * handleScanContent. Any other type, including the default 2 when the extra is missing, shows an
 * error toast. handleScanContent opens http links in a web view and otherwise reads the text as a
 * JSON string map whose "type" selects friend or group info, falling back to showing the raw text.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.WebViewActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.util.ActivityStack;
import com.util.XToastHelper;
import com.telvoro.carfriend.ui.group.StrangeGroupInfoActivity;

import java.util.Map;

public class ScanResultHandler {

    public static void handleScanResult(Intent data) {
        int resultType = data.getIntExtra("result_type", 2);
        String resultString = data.getStringExtra("result_string");
        Activity activity = ActivityStack.getTopActivity();

        if (resultType == 1) {
            if (TextUtils.isEmpty(resultString)) {
                return;
            }
            ScanResultHandler.handleScanContent(resultString);
        } else {
            Toast.makeText(activity, "扫描二维码错误", Toast.LENGTH_SHORT).show();
        }
    }

    public static void handleScanContent(String content) {
        Context activity = ActivityStack.getTopActivity();
        // The prefix check also covers https links.
        if (content.startsWith("http")) {
            WebViewActivity.startWithUrl(activity, content, "");
        } else {
            try {
                Gson gson = new Gson();
                // Non-JSON text makes Gson throw, which falls to the catch below and shows the
                // text as a scan result.
                Map<String, String> resultMap = gson.fromJson(content, new TypeToken<Map<String, String>>() {
                }.getType());

                if (resultMap != null) {
                    if ("0".equals(resultMap.get("type"))) {
                        ChatUiHelper.openFriendInfoWithSource(activity, resultMap.get("id"), "3");
                    } else if ("1".equals(resultMap.get("type"))) {
                        activity.startActivity(StrangeGroupInfoActivity.createIntentByIds(activity, "", resultMap.get("id")));
                    } else {
                        // htmlEncode escapes the text so the web view shows it literally rather
                        // than as markup.
                        WebViewActivity.startWithContent(activity, TextUtils.htmlEncode(content), "扫描结果");
                        XToastHelper.showWarning(content);
                    }
                } else {
                    WebViewActivity.startWithContent(activity, TextUtils.htmlEncode(content), "扫描结果");
                    Toast.makeText(activity, "扫描结果：" + content, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                WebViewActivity.startWithContent(activity, TextUtils.htmlEncode(content), "扫描结果");
                Toast.makeText(activity, "扫描结果：" + content, Toast.LENGTH_SHORT).show();
            }
        }
    }

}
