// Stand-in for RxEasyHttp (com.zhouyou.http): headers sent with every request.
package com.zhouyou.http.model;

import java.util.LinkedHashMap;

public class HttpHeaders extends LinkedHashMap<String, String> {
}
