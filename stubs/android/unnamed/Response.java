// Stand-in for the mtop SDK's network call, which is not served: the call a network callback refers to.
package unnamed;

public class Response {
    private final mtopsdk.network.domain.Request request;

    public Response(mtopsdk.network.domain.Request request) {
        this.request = request;
    }

    public mtopsdk.network.domain.Request getRequest() {
        return request;
    }
}
