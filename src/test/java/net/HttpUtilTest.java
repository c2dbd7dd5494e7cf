/*
 * Checks the HTTP helpers against the api.base system property: HttpUtil.resolve must leave a URL
 * unchanged without it and replace only the scheme, host and port with it. A JuheClient request to
 * a server that has been stopped must end in onFailure. The @After hook clears the property so
 * that one test's value does not leak into the next.
 */
package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import network.JuheCallback;
import network.JuheClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {

    @After
    public void clearBase() {
        System.clearProperty("api.base");
    }

    @Test
    public void apiBaseReplacesSchemeHostAndPortOnly() {
        String url = "https://apis.juhe.cn/idiomJie/query?key=K&wd=%E4%B8%80";
        assertEquals(url, HttpUtil.resolve(url).toString());
        System.setProperty("api.base", "http://127.0.0.1:8089");
        assertEquals("http://127.0.0.1:8089/idiomJie/query?key=K&wd=%E4%B8%80", HttpUtil.resolve(url).toString());
    }

    @Test
    public void serverDownGivesFailure() throws Exception {
        ApiServer api = ApiServer.start(0);
        System.setProperty("api.base", api.baseUrl());
        // Stopping right after reading the URL leaves an address that nothing listens on, so the
        // request fails to connect.
        api.stop();
        // The callback may run on another thread; the future carries its result back, and get with
        // a timeout keeps the test from hanging.
        CompletableFuture<Object> outcome = new CompletableFuture<>();
        JuheClient.Companion.get("http://apis.juhe.cn/fapig/soup/query", new JuheCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                outcome.complete(json);
            }

            @Override
            public void onFailure(int code, Throwable throwable) {
                outcome.complete(code + " " + (throwable instanceof IOException));
            }
        });
        // The string is built as code plus whether the cause is an IOException, so the expected
        // failure gives "-1 true".
        assertEquals("-1 true", outcome.get(10, TimeUnit.SECONDS));
    }
}
