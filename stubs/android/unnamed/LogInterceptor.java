// Stand-in for RxEasyHttp's HttpLoggingInterceptor: logs each request and its reply status under EasyHttp's tag.
package unnamed;

import android.util.Log;

import com.zhouyou.http.EasyHttp;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(EasyHttp.getTag(), "--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        Log.d(EasyHttp.getTag(), "<-- " + response.code() + " " + request.url());
        return response;
    }
}
