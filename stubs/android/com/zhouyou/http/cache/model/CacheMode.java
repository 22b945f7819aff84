// Stand-in for RxEasyHttp (com.zhouyou.http): the cache modes of a request.
package com.zhouyou.http.cache.model;

public enum CacheMode {
    NO_CACHE, DEFAULT, FIRSTCACHE, ONLYREMOTE, CACHEANDREMOTE, CACHEANDREMOTEDISTINCT
}
