package com.drarario.daily.ui.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.drarario.daily.Host;
import com.drarario.daily.LocalServer;
import com.drarario.daily.R;
import com.drarario.daily.api.ApiConfig;
import com.drarario.daily.logic.camera.CameraConfigManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class CropAndPublishTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        server = LocalServer.shared();
        System.setProperty(ApiConfig.HOST_KEY, server.url());
    }


    @Test
    public void cropWritesTheJpegAndReturnsItsUri() throws Exception {
        CameraConfigManager.getInstance().setPhotoBitmap(Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888));
        final PhotoCropStickerEditorActivity crop = Robolectric.buildActivity(PhotoCropStickerEditorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhotoCropStickerEditorActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        crop.findViewById(R.id.rightMenu).performClick();
        LocalServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return crop.isFinishing();
            }
        });

        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Uri cropped = shadowOf(crop).getResultIntent().getData();
        assertTrue(new File(cropped.getPath()).length() > 0);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void publishSavesUploadsAndCreatesThePost() throws Exception {
        System.setProperty("daily.upload.host", server.url());
        System.setProperty("daily.image.host", server.url());
        server.on("token", 200, "{\"error\":10000,\"data\":{\"token\":\"ak:sig:"
                + android.util.Base64.encodeToString("{\"scope\":\"b\",\"deadline\":2000000000}".getBytes(), 10) + "\"}}");
        server.on("/", new LocalServer.Reply(200, "{\"key\":\"k\",\"hash\":\"h\"}".getBytes()).header("X-Reqid", "r"));
        server.on("/*", 200, "{\"width\":480,\"height\":640}");
        server.on("create", 200, "{\"error\":10000}");
        CameraConfigManager.getInstance().setCameraBitmap(Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888));
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        File saved = new File(CameraConfigManager.getInstance().getCameraDir());
        List<File> before = Arrays.asList(saved.listFiles());
        ((EditText) publish.findViewById(R.id.content)).setText("so nice");
        assertEquals("7/100", ((TextView) publish.findViewById(R.id.limitLabel)).getText().toString());
        publish.findViewById(R.id.publish).performClick();
        LocalServer.await(new Callable<Boolean>() {
            public Boolean call() {
                for (LocalServer.Call call : server.calls) {
                    if ("create".equals(call.get("f"))) {
                        return "so nice".equals(call.get("desc"));
                    }
                }
                return false;
            }
        });
        assertTrue(saved.getAbsolutePath().endsWith("DrararioCamera"));
        List<File> after = new ArrayList<File>(Arrays.asList(saved.listFiles()));
        after.removeAll(before);
        Bitmap image = BitmapFactory.decodeFile(after.get(0).getPath());
        assertEquals(720, image.getWidth());
        assertEquals(960, image.getHeight());
    }
}
