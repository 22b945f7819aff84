package com.telvoro.carfriend.ui.discover;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.Urls;
import com.WebViewActivity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The H5 game centre (a lucky-coupon earning task): the web page shown by WebViewActivity, opened
 * with the player's id, nickname, avatar, sex and mobile in its query; gameUrl opens one game instead
 * of the centre.
 */
public class GamesWebActivity extends WebViewActivity {

    public static void startWithUser(Context context, String uid, String nickname, String avatar, String sex,
                                     String mobile, String gameUrl) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("uid", uid);
        params.put("nickname", nickname);
        params.put("avatar", avatar);
        params.put("sex", sex);
        params.put("mobile", mobile);
        String url = TextUtils.isEmpty(gameUrl) ? Urls.baseUrl + "/c2c/index/forward/#/Games" : gameUrl;
        Intent intent = new Intent(context, GamesWebActivity.class);
        intent.putExtra("title", "游戏中心");
        intent.putExtra("url", Urls.buildUrl(url, params));
        context.startActivity(intent);
    }
}
