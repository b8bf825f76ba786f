/*
 * Runs UploadTokenServer on the loopback address for each test, points
 * NetUtils.GET_QINIU_TOKEN_URL at it, and restores the old URL afterwards. requestToken sends the
 * request through NetUtils.getQiniuToken and pumps the main looper until one of its listeners
 * answers. getResult then reads the body as a BaseResponse<String> and reports to callBack, which
 * records each call in calls.
 */
package com.fentalio.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.VolleyError;
import com.fentalio.net.bean.BaseResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import tokenserver.UploadTokenServer;

@RunWith(RobolectricTestRunner.class)
public class UploadTokenTest {

    private static final String TAG = "UploadTokenTest";
    /**
     * The anonymous TypeReference keeps its generic argument, so result is read as a String.
     */
    private static final Type TYPE = new TypeReference<BaseResponse<String>>() {}.getType();

    /**
     * Saved when the instance is built, before startServer runs, so that stopServer can put the
     * static URL back for later tests.
     */
    private final String defaultUrl = NetUtils.GET_QINIU_TOKEN_URL;
    private UploadTokenServer server;
    /** What the callback was told: "success:result" or "failed:code:msg". */
    private final List<String> calls = new ArrayList<>();
    private final HttpCallBack<String> callBack = new HttpCallBack<String>() {
        @Override
        public void success(String tag, String result) {
            calls.add("success:" + result);
        }

        @Override
        public void failed(String tag, int code, String msg) {
            calls.add("failed:" + code + ":" + msg);
        }
    };

    @Before
    public void startServer() throws Exception {
        server = new UploadTokenServer("test-access-key", "test-secret-key");
        NetUtils.GET_QINIU_TOKEN_URL = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
        NetUtils.GET_QINIU_TOKEN_URL = defaultUrl;
    }

    /** Sends the token request; returns the body, or the error's class name. */
    private static String requestToken(String saveKey) throws InterruptedException {
        // Volley delivers its answers on the main thread, so the loop idles that thread up to 200
        // times with 25 ms sleeps, about 5 s. answer stays null if neither listener runs.
        AtomicReference<String> answer = new AtomicReference<>();
        NetUtils.getQiniuToken(answer::set, (VolleyError e) -> answer.set(e.getClass().getSimpleName()),
                TAG, "BokaAgent", "android", saveKey);
        for (int i = 0; i < 200 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return answer.get();
    }

    /** The scope in the token's policy, its third part. */
    private static String scope(String token) {
        // The token's third colon-separated part is the URL-safe Base64 policy JSON; its scope is
        // the product and the key joined by a colon.
        String policy = new String(Base64.decode(token.split(":")[2], Base64.URL_SAFE));
        return JSON.parseObject(policy).getString("scope");
    }

    @Test
    public void tokenRequestGivesTokenForTheKey() throws Exception {
        String token = NetUtils.getResult(TAG, requestToken("photos/a.jpg"), TYPE, callBack);
        String other = NetUtils.getResult(TAG, requestToken("photos/b.jpg"), TYPE, callBack);

        assertEquals(List.of("success:" + token, "success:" + other), calls);
        assertEquals("BokaAgent:photos/a.jpg", scope(token));
        assertEquals("BokaAgent:photos/b.jpg", scope(other));
    }

    @Test
    public void refusedOrUnreachableRequestFails() throws Exception {
        // HttpUtils leaves a null parameter out of the query, so the server sees no saveKey and
        // answers with code 400. That answer still arrives as a response, not as a Volley error.
        assertNull(NetUtils.getResult(TAG, requestToken(null), TYPE, callBack));
        assertEquals(List.of("failed:400:缺少saveKey"), calls);

        server.stop();
        // Once the server is stopped, the request fails inside Volley, and the error listener
        // hands back the error's class name.
        assertTrue(requestToken("photos/a.jpg").endsWith("Error"));
    }

    @Test
    public void getResultBranches() {
        calls.clear();
        // An empty msg is replaced with a default error message.
        assertNull(NetUtils.getResult(TAG, "{\"code\":500,\"msg\":\"\"}", TYPE, callBack));
        assertEquals(List.of("failed:500:服务器发生了未知错误!"), calls);

        calls.clear();
        // A body that cannot be parsed is reported as code 0.
        assertNull(NetUtils.getResult(TAG, "{\"code\":", TYPE, callBack));
        assertEquals(List.of("failed:0:数据格式不匹配"), calls);

        // With no callback, even a 200 answer gives null.
        assertNull(NetUtils.getResult(TAG, "{\"code\":200,\"msg\":\"ok\",\"result\":\"t\"}", TYPE, null));
    }
}
