package com.drarario.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drarario.daily.cache.ConfigCache;
import com.drarario.daily.logic.camera.CameraPaths;
import com.drarario.daily.logic.camera.PublishNotifier;
import com.drarario.daily.ui.camera.CameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensTheCameraWithTheDefaultConfiguration() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof FSApplication);
        assertNotNull(ConfigCache.getInstance());
        final File baseFrame = new File(CameraPaths.getExtraMaterialDir(), "frame_base.png");
        LocalServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return baseFrame.isFile();
            }
        });

        ActivityController<FSplashActivity> splash = Robolectric.buildActivity(FSplashActivity.class).setup();
        assertNotNull(splash.get().getSupportFragmentManager().findFragmentById(R.id.main_container));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent camera = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        assertTrue(camera.getBooleanExtra("param_extra_from", false));
        assertTrue(camera.getBooleanExtra("param_extra_with_base_frame", false));
        assertTrue(PublishNotifier.getInstance().getConfiguration().isBackHome());
        assertTrue(splash.get().isFinishing());

        Host.prepare();
        CameraActivity cameraScreen = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
        final ImageView background = (ImageView) ((ViewGroup) cameraScreen.findViewById(R.id.sticker_content_root)).getChildAt(0);
        LocalServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return background.getDrawable() instanceof BitmapDrawable;
            }
        });
        assertTrue(((BitmapDrawable) background.getDrawable()).getBitmap().sameAs(BitmapFactory.decodeFile(baseFrame.getPath())));
    }
}
