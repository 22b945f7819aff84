// Stand-in for RxEasyHttp (com.zhouyou.http): the app's own reply type, the same shape as ApiResult.
package com.zhouyou.http.model;

public class CustomApiResult<T> extends ApiResult<T> {
}
