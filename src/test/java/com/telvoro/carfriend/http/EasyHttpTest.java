/*
 * Checks the HTTP client that AppInitializer sets up, against stub routes. A failing route must
 * reach onError with its code and message. A list reply must parse into List<Item> and follow the
 * cache-then-remote mode. Each request must carry the Api-Version header. Every callback appends
 * to results, and each test waits on its size, so the entries are in the order the callbacks ran.
 */
package com.telvoro.carfriend.http;

import static org.junit.Assert.assertEquals;

import com.AppInitializer;
import com.telvoro.carfriend.testing.AppTestBase;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;
import unnamed.ApiException;
import unnamed.HttpCallback;

/** The reply rules every screen rests on: recode != 0 is an error with its message; data parses into the callback's type. */
public class EasyHttpTest extends AppTestBase {

    /**
     * Gson target for the stub's {name: …} objects. The callbacks read the field directly.
     */
    public static class Item {
        String name;
    }

    private final List<Object> results = new ArrayList<>();

    @Before
    public void initHttp() {
        // Runs before each test so that EasyHttp is configured before any request is made.
        AppInitializer.init(app());
    }

    @Test
    public void errorReplyReachesOnErrorWithCodeAndMessage() {
        server().route("test/v1/refuse", r -> {
            // The stub answers with an error reply carrying code 10401 and this message.
            throw new StubServer.Fail(10401, "已是好友");
        });
        EasyHttp.post("test/v1/refuse").params("id", "1").execute(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                results.add(o);
            }

            @Override
            public void onError(ApiException e) {
                results.add(e);
            }
        });
        waitFor(() -> !results.isEmpty());
        ApiException e = (ApiException) results.get(0);
        assertEquals(10401, e.getCode());
        assertEquals("已是好友", e.getMessage());
    }

    @Test
    public void listDataParsesIntoTheCallbackTypeAndCacheThenDistinctRemote() {
        // A one-element array, so the route's answer follows names[0]. It replies with the name
        // plus the page, for example a1.
        String[] names = {"a"};
        server().route("test/v1/items", r -> Arrays.asList(Map.of("name", names[0] + r.param("page"))));
        HttpCallback<List<Item>> callback = new HttpCallback<List<Item>>() {
            @Override
            public void onSuccess(List<Item> items) {
                results.add(items.get(0).name);
            }
        };
        EasyHttp.get("test/v1/items").params("page", "1").cacheKey("items").cacheMode(CacheMode.CACHEANDREMOTEDISTINCT).execute(callback);
        // On the first call nothing is cached yet, so only the remote a1 arrives.
        waitFor(() -> results.size() == 1);
        names[0] = "b";
        EasyHttp.get("test/v1/items").params("page", "1").cacheKey("items").cacheMode(CacheMode.CACHEANDREMOTEDISTINCT).execute(callback);
        // On the second call the cached a1 comes first, then the remote b1, which differs from the
        // cache and is delivered as well. That makes three results in all.
        waitFor(() -> results.size() == 3);
        assertEquals(Arrays.asList("a1", "a1", "b1"), results);
    }

    @Test
    public void requestsCarryTheAppVersionFromTheManifest() {
        server().route("test/v1/version", r -> Map.of("name", r.header("Api-Version")));
        EasyHttp.post("test/v1/version").execute(new HttpCallback<Item>() {
            @Override
            public void onSuccess(Item version) {
                results.add(version.name);
            }
        });
        waitFor(() -> !results.isEmpty());
        // The route echoes the header back as name, so this is the version the request sent.
        assertEquals("1", results.get(0));
    }
}
