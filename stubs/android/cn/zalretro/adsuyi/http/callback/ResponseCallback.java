// Stand-in for the ADSuyi ad SDK's response callback, which is not served.
package cn.zalretro.adsuyi.http.callback;

public interface ResponseCallback {
    void onSuccess(String response);

    void onFailure(int code, String message);
}
