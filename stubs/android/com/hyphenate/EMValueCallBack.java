// Stand-in for the Hyphenate IM SDK (in-process replacement): callback of an IM operation that returns a value.
package com.hyphenate;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
