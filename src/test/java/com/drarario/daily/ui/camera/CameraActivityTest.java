package com.drarario.daily.ui.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.drarario.daily.Host;
import com.drarario.daily.LocalServer;
import com.drarario.daily.R;
import com.drarario.daily.Views;
import com.drarario.daily.cache.ConfigCache;
import com.drarario.daily.logic.camera.CameraConfigManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = JpegCamera.class)
public class CameraActivityTest {

    private CameraActivity activity;

    @Before
    public void setUp() {
        Host.prepare();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class);
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class, intent).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void shutterOpensThePhotoEditor() {
        activity.findViewById(R.id.takepicture).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoProcessStickerEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(480, CameraConfigManager.getInstance().getPhotoBitmap().getWidth());
        assertTrue(shadowOf(activity.cameraController.camera).isPreviewing());
    }

    @Test
    public void flashChoiceIsSaved() throws Exception {
        Camera.Parameters parameters = activity.cameraController.camera.getParameters();
        shadowOf(parameters).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_TORCH);
        activity.cameraController.camera.setParameters(parameters);

        activity.findViewById(R.id.menuFlashlight).performClick();
        assertNotNull(activity.flashTip);
        Views.click(activity.flashTip, "常亮");

        assertNull(activity.flashTip);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, activity.cameraController.getParameters().getFlashMode());
        LocalServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return Camera.Parameters.FLASH_MODE_TORCH.equals(ConfigCache.getInstance().getCameraConfig().configFlashMode);
            }
        });
    }

    @Test
    public void focusKeepsToTheCameraAndFollowsTheTap() {
        Camera.Parameters parameters = activity.cameraController.getParameters();
        assertFalse(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE.equals(parameters.getFocusMode()));
        shadowOf(parameters).setMaxNumFocusAreas(1);
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        activity.focusOnTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, screen.widthPixels / 2f, screen.heightPixels / 2f, 0));
        Rect area = parameters.getFocusAreas().get(0).rect;
        assertEquals(0, area.left);
        assertEquals(0, area.top);
    }

    @Test
    public void filterPopupAppliesTheChosenFilter() {
        activity.findViewById(R.id.menuToggleFilter).performClick();
        assertNotNull(activity.filterTip);
        Views.click(activity.filterTip, "日漫");

        assertNull(activity.filterTip);
        assertEquals(1, CameraConfigManager.getInstance().getImageRotation());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.box_align).getVisibility());
    }

    @Test
    public void backAsksThenFinishes() {
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.positive)).performClick();
        assertTrue(activity.isFinishing());
    }
}
