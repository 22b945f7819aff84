// Stand-in for the mtop SDK's network callback, which is not served.
package unnamed;

public interface ResponseCallback {
    void onError(Response response, Exception error);

    void onSuccess(Response response, mtopsdk.network.domain.Response result);

    void onCancelled(Response response);
}
