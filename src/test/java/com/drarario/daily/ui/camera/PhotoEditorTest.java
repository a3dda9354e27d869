package com.drarario.daily.ui.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.drarario.daily.ActivityNavigator;
import com.drarario.daily.Host;
import com.drarario.daily.LocalServer;
import com.drarario.daily.R;
import com.drarario.daily.Views;
import com.drarario.daily.api.model.Frame;
import com.drarario.daily.api.model.Material;
import com.drarario.daily.api.model.Materials;
import com.drarario.daily.api.model.Paster;
import com.drarario.daily.logic.camera.CameraConfigManager;
import com.drarario.daily.logic.camera.CameraStickerManager;
import com.drarario.daily.logic.camera.model.Resource;
import com.drarario.daily.ui.camera.stickercenter.StickerManager;
import com.drarario.daily.ui.camera.stickercenter.view.StickerView;
import com.drarario.daily.ui.camera.stickercenter.view.BubbleTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import it.sephiroth.android.library.widget.HListView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HostRenderer.class, JpegCamera.class}, instrumentedPackages = "jp.co.cyberagent.android.gpuimage")
public class PhotoEditorTest {

    private PhotoProcessStickerEditorActivity activity;

    @Before
    public void setUp() {
        Host.prepare();
        CameraConfigManager.getInstance().setPhotoBitmap(Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoProcessStickerEditorActivity.class);
        activity = Robolectric.buildActivity(PhotoProcessStickerEditorActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private Material offline(Material material, long id, String type) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), id + ".png");
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        material.id = id;
        material.type = type;
        material.isOffline = true;
        material.offlineUri = "file://" + file.getAbsolutePath();
        return material;
    }

    @Test
    public void cameraPicksArriveInTheEditor() throws Exception {
        Materials materials = new Materials();
        materials.add(offline(new Frame(), 3401, Material.TYPE_FRAME));
        materials.add(offline(new Paster(), 3411, Material.TYPE_PASTER));
        materials.add(new Resource(R.drawable.bubble_7_rb));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.openCameraWithMaterials(caller, materials, false, ActivityNavigator.createDefaultConfiguration());
        final CameraActivity camera = Robolectric.buildActivity(CameraActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        LocalServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return StickerManager.getInstance().getMaterialIds().equals("3401,3411");
            }
        });
        List<BubbleTextView> picked = Views.all(camera.findViewById(R.id.sticker_content_root), BubbleTextView.class);
        picked.get(picked.size() - 1).setText("hi");

        camera.findViewById(R.id.takepicture).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        PhotoProcessStickerEditorActivity editor = Robolectric.buildActivity(PhotoProcessStickerEditorActivity.class,
                shadowOf(camera).getNextStartedActivity()).setup().get();

        assertEquals(View.VISIBLE, editor.findViewById(R.id.lufei_straw_hat_iv).getVisibility());
        ViewGroup layer = (ViewGroup) editor.findViewById(R.id.sticker_content_root);
        assertNotNull(((ImageView) layer.getChildAt(0)).getDrawable());
        assertEquals(3411, Views.all(layer, StickerView.class).get(0).materialId);
        List<BubbleTextView> bubbles = Views.all(layer, BubbleTextView.class);
        assertEquals("hi", bubbles.get(bubbles.size() - 1).getText());
        assertEquals("3401,3411", CameraStickerManager.getInstance().getStickerData());
    }

    @Test
    public void textBubbleIsAddedAndTyped() {
        activity.findViewById(R.id.processor_tab_text).performClick();
        HListView bubbles = Views.all(activity.findViewById(R.id.text_material_tools), HListView.class).get(0);
        ((ViewGroup) bubbles.getChildAt(0)).getChildAt(0).performClick();
        List<BubbleTextView> added = Views.all(activity.findViewById(R.id.sticker_content_root), BubbleTextView.class);
        assertEquals(1, added.size());

        BubbleTextView bubble = added.get(0);
        shadowOf(Looper.getMainLooper()).idle();
        float x = bubble.getWidth() / 2f;
        float y = bubble.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        for (int tap = 0; tap < 2; tap++) {
            bubble.dispatchTouchEvent(MotionEvent.obtain(t, t + tap * 100, MotionEvent.ACTION_DOWN, x, y, 0));
            bubble.dispatchTouchEvent(MotionEvent.obtain(t, t + tap * 100 + 20, MotionEvent.ACTION_UP, x, y, 0));
        }
        Dialog input = ShadowDialog.getLatestDialog();
        Views.all(input.getWindow().getDecorView(), EditText.class).get(0).setText("hello");
        Views.click(input.getWindow().getDecorView(), activity.getString(android.R.string.ok));
        assertEquals("hello", bubble.getText());
    }

    @Test
    public void doneComposesTheImageAndOpensPublish() {
        activity.findViewById(R.id.rightMenu).performClick();

        Intent publish = shadowOf(activity).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), publish.getComponent().getClassName());
        assertNotNull(CameraConfigManager.getInstance().getCameraBitmap());
    }

    @Test
    public void adjustOpensCrop() {
        activity.findViewById(R.id.processor_adjust).performClick();

        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoCropStickerEditorActivity.class.getName(), crop.getComponent().getClassName());
    }
}
