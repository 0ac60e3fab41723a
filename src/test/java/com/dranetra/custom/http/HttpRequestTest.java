package com.dranetra.custom.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.dranetra.custom.Config;

import java.net.ServerSocket;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
    static class Recorder extends HttpRequest {
        String response;
        String error;
        Thread thread;

        Recorder(RequestParams params) {
            super(params);
        }

        @Override
        public void handleResponse(String response) {
            this.response = response;
            thread = Thread.currentThread();
        }

        @Override
        public void handleError(String error) {
            this.error = error;
            thread = Thread.currentThread();
        }
    }

    /** Sends the body as the ApiRequestFactory builders do: setJson, then setPath. */
    private static Recorder post(String path, String json) {
        RequestParams params = new RequestParams();
        params.setJson(json);
        params.setPath(path);
        Recorder request = new Recorder(params);
        request.execute();
        ServerCalls.settle();
        return request;
    }

    @Test
    public void jsonBodyReachesServerAndReplyComesBackOnWorkerThread() throws Exception {
        ServerCalls.server();
        Recorder request = post("/version/check", "{\"type\":\"2\",\"uid\":\"\",\"content\":{\"version\":\"1.0.0\"}}");
        assertNull(request.error);
        assertNotSame(Looper.getMainLooper().getThread(), request.thread);
        JSONObject reply = new JSONObject(request.response);
        assertEquals("1", reply.getString("type"));
        assertEquals(1, reply.getJSONObject("content").getInt("is_update"));
    }

    @Test
    public void withoutBodyTheUrlIsFetchedWithGet() throws Exception {
        ServerCalls.server();
        Recorder request = new Recorder(new RequestParams());
        request.url = Config.WEB_URL + "typelist";
        request.execute();
        ServerCalls.settle();
        assertTrue(new JSONArray(request.response).length() > 0);
    }

    @Test
    public void failuresComeBackThroughHandleError() throws Exception {
        ServerCalls.server();
        Recorder unknown = post("/no/such/call", "{\"type\":\"0\",\"content\":\"\"}");
        assertNull(unknown.response);
        assertEquals("HTTP 404", unknown.error);

        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("shop.server", "http://127.0.0.1:" + closed);
        try {
            Recorder down = post("/version/check", "{\"type\":\"2\",\"content\":{\"version\":\"1.4.0\"}}");
            assertNull(down.response);
            assertNotNull(down.error);
        } finally {
            ServerCalls.server();
        }
    }

    @Test
    public void wrongSmsCodeIsRefusedAndRightOneGivesUid() throws Exception {
        ShopServer server = ServerCalls.server();
        String phone = "13800000001";
        Recorder code = post("/user/login", "{\"type\":\"0\",\"content\":{\"phone\":\"" + phone + "\"}}");
        assertEquals("1", new JSONObject(code.response).getString("type"));
        String right = server.smsCode(phone);
        String wrong = right.equals("000000") ? "111111" : "000000";

        Recorder refused = post("/user/login", "{\"type\":\"1\",\"content\":{\"phone\":\"" + phone + "\",\"code\":\"" + wrong + "\"}}");
        assertEquals("2", new JSONObject(refused.response).getString("type"));

        Recorder login = post("/user/login", "{\"type\":\"1\",\"content\":{\"phone\":\"" + phone + "\",\"code\":\"" + right + "\"}}");
        JSONObject reply = new JSONObject(login.response);
        assertEquals("1", reply.getString("type"));
        assertTrue(reply.getJSONObject("content").getString("uid").length() > 0);
        assertEquals(phone, reply.getJSONObject("content").getString("phone"));
    }
}
