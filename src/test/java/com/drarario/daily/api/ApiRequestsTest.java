package com.drarario.daily.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.drarario.daily.LocalServer;
import com.drarario.daily.api.callback.ApiCallback;
import com.drarario.daily.api.model.OptionResult;
import com.drarario.daily.api.model.PostDeleteResult;
import com.drarario.daily.api.request.ErrorMessages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.TreeMap;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestsTest {

    static class Recorder<T> implements ApiCallback<T> {
        T result;
        VolleyError error;

        @Override
        public void onSuccess(T result) {
            this.result = result;
        }

        @Override
        public void onError(VolleyError error) {
            this.error = error;
        }

        void await() throws Exception {
            LocalServer.await(new Callable<Boolean>() {
                public Boolean call() {
                    return result != null || error != null;
                }
            });
        }
    }

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.shared();
        System.setProperty(ApiConfig.HOST_KEY, server.url());
    }


    @Test
    public void signedGetIsParsedIntoTheModel() throws Exception {
        server.on("option", 200, "{\"error\":10000,\"error_msg\":\"\",\"data\":{\"prometheus\":"
                + "{\"frequency\":5,\"duration\":1000,\"sleep\":2000,\"interval\":3000}}}");
        Recorder<OptionResult> callback = new Recorder<OptionResult>();
        ApiRequests.getOptions(callback);
        callback.await();

        assertTrue(callback.result.isSuccess());
        assertEquals(5, callback.result.option.extraOption.maxCount);
        assertEquals(3000, callback.result.option.extraOption.intervalValid);
        LocalServer.Call call = server.find("option");
        assertEquals("GET", call.method);
        assertEquals("android_haizeiwang", call.get("c"));
        assertEquals("android_camera_yinhun", call.get("app"));
        assertNotNull(call.get("t"));
        TreeMap<String, String> signed = new TreeMap<String, String>(call);
        signed.remove("sign");
        signed.put("appkey", ApiConfig.getAppKey());
        StringBuilder values = new StringBuilder();
        for (String value : signed.values()) {
            values.append(value);
        }
        byte[] md5 = MessageDigest.getInstance("MD5").digest(values.toString().getBytes("UTF-8"));
        assertEquals(String.format("%032x", new BigInteger(1, md5)), call.get("sign"));
    }

    @Test
    public void postSendsTheMethodInTheForm() throws Exception {
        server.on("del", 200, "{\"error\":10000,\"data\":{\"post_id\":42}}");
        Recorder<PostDeleteResult> callback = new Recorder<PostDeleteResult>();
        ApiRequests.deletePost("token", 42, callback);
        callback.await();

        assertTrue(callback.result.isSuccessful());
        assertEquals(42, callback.result.data.postId);
        LocalServer.Call call = server.find("del");
        assertEquals("POST", call.method);
        assertEquals("42", call.get("post_id"));
        assertEquals("token", call.get("s"));
    }

    @Test
    public void errorsReachTheCallback() throws Exception {
        server.on("option", 200, "{\"error\":10008,\"error_msg\":\"login required\",\"data\":null}");
        Recorder<OptionResult> coded = new Recorder<OptionResult>();
        ApiRequests.getOptions(coded);
        coded.await();
        assertFalse(coded.result.isSuccess());
        assertEquals("login required", coded.result.respMsg);

        server.on("option", 200, "{\"error\":10000,\"data\":[");
        Recorder<OptionResult> malformed = new Recorder<OptionResult>();
        ApiRequests.getOptions(malformed);
        malformed.await();
        assertNull(malformed.result);
        assertNotNull(malformed.error);

        server.on("option", 500, "{}");
        Recorder<OptionResult> failed = new Recorder<OptionResult>();
        ApiRequests.getOptions(failed);
        failed.await();
        assertTrue(failed.error instanceof ServerError);
        assertEquals("Request failed", ErrorMessages.getErrorMessage(new VolleyError(), RuntimeEnvironment.getApplication()));
    }
}
