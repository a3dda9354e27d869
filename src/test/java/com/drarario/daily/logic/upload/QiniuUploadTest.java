package com.drarario.daily.logic.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.drarario.daily.LocalServer;
import com.drarario.daily.api.ApiConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class QiniuUploadTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.shared();
        System.setProperty(ApiConfig.HOST_KEY, server.url());
        System.setProperty("daily.upload.host", server.url());
        System.setProperty("daily.image.host", server.url());
    }


    @Test
    public void uploadedImageBecomesAPost() throws Exception {
        String policy = Base64.encodeToString("{\"scope\":\"bkt\",\"deadline\":2000000000}".getBytes(),
                Base64.URL_SAFE | Base64.NO_WRAP);
        server.on("token", 200, "{\"error\":10000,\"data\":{\"token\":\"ak:sig:" + policy + "\"}}");
        server.on("/", new LocalServer.Reply(200, "{\"key\":\"k1\",\"hash\":\"h1\"}".getBytes()).header("X-Reqid", "r1"));
        server.on("/k1", 200, "{\"width\":640,\"height\":480,\"format\":\"jpeg\"}");
        server.on("create", 200, "{\"error\":10000}");
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        FileOutputStream out = new FileOutputStream(image);
        out.write("jpeg bytes".getBytes());
        out.close();

        QiniuStorageManager.getInstance().uploadImage("k1", image, "my remark", "12,13");
        LocalServer.await(new Callable<Boolean>() {
            public Boolean call() {
                for (LocalServer.Call call : server.calls) {
                    if ("create".equals(call.get("f"))) {
                        return true;
                    }
                }
                return false;
            }
        });

        LocalServer.Call create = server.find("create");
        assertEquals("k1", create.get("img"));
        assertEquals("640", create.get("width"));
        assertEquals("480", create.get("height"));
        assertEquals("my remark", create.get("desc"));
        assertEquals("12,13", create.get("frame"));
        boolean uploaded = false;
        for (LocalServer.Call call : server.calls) {
            uploaded |= "POST".equals(call.method) && "/".equals(call.path);
        }
        assertTrue(uploaded);
    }
}
