// Stand-in for the evromex http library's listener, which is not served: both answers do nothing unless overridden.
package com.evromex.http.listener;

public abstract class SimpleHttpListener {

    public void onRequestSuccess(String response) {
    }

    public void onRequestFailed(int statusCode, String msg) {
    }
}
