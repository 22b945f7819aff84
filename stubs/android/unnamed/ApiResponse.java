// Stand-in for the okhttp request wrapper's result, which is not served: a result or an error, with the okhttp response it came from.
package unnamed;

import okhttp3.Response;

public class ApiResponse<T> {
    final T result;
    final RequestException error;
    Response response;

    public ApiResponse(T result) {
        this.result = result;
        this.error = null;
    }

    public ApiResponse(RequestException error) {
        this.result = null;
        this.error = error;
    }

    public void setResponse(Response response) {
        this.response = response;
    }
}
