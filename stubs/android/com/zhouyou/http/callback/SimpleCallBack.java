// Stand-in for RxEasyHttp (com.zhouyou.http): a request's callback, called on the main thread.
package com.zhouyou.http.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

import unnamed.ApiException;

public abstract class SimpleCallBack<T> {

    public void onSuccess(T t) {
    }

    public void onError(ApiException e) {
    }

    /** The type that the reply's data is parsed into: the type argument given where the callback is made. */
    public Type getType() {
        for (Class<?> c = getClass(); c != Object.class; c = c.getSuperclass()) {
            Type s = c.getGenericSuperclass();
            if (s instanceof ParameterizedType) {
                Type a = ((ParameterizedType) s).getActualTypeArguments()[0];
                if (!(a instanceof TypeVariable)) return a;
            }
        }
        return Object.class;
    }
}
