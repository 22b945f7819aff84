// Stand-in for RxEasyHttp's BaseExpiredInterceptor: reads each reply's text and lets a subclass act on it.
package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public abstract class BaseResponseInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        String body = response.peekBody(Long.MAX_VALUE).string();
        return handleResponse(response, body) ? parseResponse(chain, body) : response;
    }

    /** True when the reply needs parseResponse to make the answer instead. */
    public abstract boolean handleResponse(Response response, String responseString);

    public abstract Response parseResponse(Interceptor.Chain chain, String responseContent);
}
