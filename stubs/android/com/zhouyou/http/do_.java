// Stand-in for RxEasyHttp: EasyHttp under the name do_ (its static request factories).
package com.zhouyou.http;

public class do_ extends EasyHttp {
}
