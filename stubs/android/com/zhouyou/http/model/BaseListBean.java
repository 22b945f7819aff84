// Stand-in for RxEasyHttp (com.zhouyou.http): a reply's data holding a list.
package com.zhouyou.http.model;

import java.util.List;

public class BaseListBean<T> {
    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
