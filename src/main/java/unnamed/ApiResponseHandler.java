/*
 * Parses each response body as JSON; when it has "recode", stores code and message in an ApiResult
 * and reacts to six codes. Codes 3, 10403, 555, 553 and 556 go to the AppInitializer network error
 * listener; 10400 starts a thread running syncServerTime, which stores the local-minus-server
 * clock offset that getServerTime subtracts.
 */
package unnamed;

import android.text.TextUtils;

import com.AppInitializer;
import com.mob.mobapm.instrumentation.MobInstrumented;
import com.mob.mobapm.proxy.URLConnectionInstrumentation;
import com.zhouyou.http.model.ApiResult;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import okhttp3.Interceptor;
import okhttp3.Response;
import org.json.JSONObject;

@MobInstrumented
public class ApiResponseHandler extends BaseResponseInterceptor {

    private ApiResult apiResult;
    /**
     * Local time minus server time in milliseconds, shared by all instances; stays 0 until a sync
     * succeeds and is reset to 0 when one fails.
     */
    private static long serverTimeDiff;

    @Override
    public boolean handleResponse(Response context, String responseString) {

        // Null or empty bodies are skipped; every path, including parse errors caught below,
        // returns false.
        if (TextUtils.isEmpty(responseString)) {
            return false;
        }

        try {
            JSONObject jsonObject = new JSONObject(responseString);
            if (jsonObject.has("recode")) {
                apiResult = new ApiResult();
                int recode = jsonObject.getInt("recode");
                apiResult.setRecde(recode);
                // code 556 carries its message in "data" instead of "msg"
                if(recode == 556){
                    if (jsonObject.has("data")){
                        apiResult.setMsg(jsonObject.getString("data"));
                    }
                }else if (jsonObject.has("msg")) {
                    apiResult.setMsg(jsonObject.getString("msg"));
                }

                if (recode == 3 || recode == 10403
                        || recode == 555 || recode == 553
                        || recode == 556 || recode == 10400) {
                    if (recode != 10400) {
                        if (AppInitializer.getNetErrorListener() != null) {
                            AppInitializer.getNetErrorListener().netError(recode, apiResult.getMsg());
                        }
                    } else {
                        // The HTTP round trip runs on its own thread so the response handling does
                        // not wait up to the 3000 ms timeouts.
                        new Thread(ApiResponseHandler::syncServerTimeAsync).start();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    private static void syncServerTimeAsync(){
        syncServerTime();
    }

    public static void syncServerTime() {
        URL url = null;
        try {
            url = new URL("https://www.app.example");
            URLConnection uc = URLConnectionInstrumentation.openConnection(url.openConnection());
            uc.setReadTimeout(3000);
            uc.setConnectTimeout(3000);
            uc.connect();
            long ld = uc.getDate();
            // getDate gives 0 when the Date header is missing, so tiny values mean no server time
            // and leave no offset.
            if(ld < 10000){
                serverTimeDiff = 0;
            }else {
                // Example: local 1,000,500 and server 1,000,000 give 500, so getServerTime later
                // returns local time minus 500.
                serverTimeDiff = System.currentTimeMillis() - ld;
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
            serverTimeDiff = 0;
        } catch (IOException e) {
            e.printStackTrace();
            serverTimeDiff = 0;
        }
    }

    public static long getServerTime(){
        return System.currentTimeMillis() - serverTimeDiff;
    }

    @Override
    public Response parseResponse(Interceptor.Chain httpRequest, String responseContent) {
        return null;
    }
}
