/*
 * Checks the app's request signing and how its error codes are routed, against the stub server.
 * call posts to a path and waits until its callback has added "ok" or the error code to `seen`.
 * The tests add routes that record headers or fail with given codes, and they install the net
 * error listener after AppInitializer.init. One test instead starts the splash screen with a token
 * the server no longer has, and expects a sign-out.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.AppInitializer;
import com.google.gson.JsonObject;
import com.telvoro.carfriend.LauncherActivity;
import com.telvoro.carfriend.SplashActivity;
import com.telvoro.carfriend.user.UserTestBase;
import com.util.HashUtils;
import com.util.SpUtils;
import com.zhouyou.http.EasyHttp;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** Every request is signed; replies whose recode means "signed out" or "blocked" go to the app's error listener. */
public class ApiResponseHandlerTest extends UserTestBase {

    /**
     * The callbacks add to this list while waitFor reads its size, so the list is synchronized.
     */
    private final List<Object> seen = Collections.synchronizedList(new ArrayList<>());

    private void call(String path) {
        // Notes the size first, so the wait ends only once this call's own callback has added an
        // entry.
        int before = seen.size();
        EasyHttp.post(path).execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                seen.add("ok");
            }

            @Override
            public void onError(ApiException e) {
                seen.add(e.getCode());
            }
        });
        waitFor(() -> seen.size() > before);
    }

    @Test
    public void aTokenTheServerNoLongerKnowsSignsTheMemberOutToTheLauncher() {
        JsonObject m = signIn(member("13700005555", "secret1", true));
        // Replaces the token on the server's row, so the token saved on the device no longer
        // matches any member.
        m.addProperty("token", "signed-in-elsewhere");
        Robolectric.buildActivity(SplashActivity.class).setup();
        follow();
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals(LauncherActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Being signed out also clears the saved token.
        assertEquals("", SpUtils.getToken());
    }

    @Test
    public void requestsCarryTheSignedHeadersAndTheLoginToken() {
        AppInitializer.init(app());
        SpUtils.saveToken("tok-1");
        Map<String, String> headers = new java.util.HashMap<>();
        // Captures the headers of the one request made to this path.
        server().route("test/v1/signed", r -> {
            headers.putAll(r.headers);
            return new JsonObject();
        });
        call("test/v1/signed");
        // The expected signature sorts the timestamp, the random string and the secret, joins them
        // and hashes the result, which is compared in lower case.
        List<String> parts = new ArrayList<>(Arrays.asList(headers.get("api-timestamp"), headers.get("api-random-str"), "YOUR_API_SECRET"));
        Collections.sort(parts);
        assertEquals(HashUtils.hashString(String.join("", parts)).toLowerCase(), headers.get("api-token"));
        assertEquals(8, headers.get("api-random-str").length());
        // The timestamp is in seconds and must be within a minute of the test's clock.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - Long.parseLong(headers.get("api-timestamp"))) < 60);
        assertEquals("1", headers.get("api-os"));
        assertEquals("tok-1", headers.get("login-token"));
    }

    @Test
    public void blockedAccountsReachTheListenerButClockAndPlainErrorsDoNot() {
        AppInitializer.init(app());
        List<Integer> errors = Collections.synchronizedList(new ArrayList<>());
        // Records every code the app reports to its error listener.
        AppInitializer.setNetErrorListener((code, message) -> errors.add(code));
        server().route("test/v1/clock", r -> {
            throw new StubServer.Fail(10400, "时间不同步");
        });
        server().route("test/v1/plain", r -> {
            throw new StubServer.Fail(1, "参数错误");
        });
        server().route("test/v1/blocked", r -> {
            throw new StubServer.Fail(556, "账号已被封禁");
        });
        call("test/v1/clock");
        call("test/v1/plain");
        call("test/v1/blocked");
        // Every call still reaches its own onError, in call order.
        assertEquals(Arrays.asList(10400, 1, 556), seen);
        // Only the blocked-account code 556 reaches the listener; the set ignores how often it
        // did.
        assertEquals(Collections.singleton(556), new HashSet<>(errors));
    }
}
