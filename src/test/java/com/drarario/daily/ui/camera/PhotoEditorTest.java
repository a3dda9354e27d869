package com.drarario.daily.ui.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.drarario.daily.Host;
import com.drarario.daily.R;
import com.drarario.daily.Views;
import com.drarario.daily.logic.camera.CameraConfigManager;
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

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostRenderer.class, instrumentedPackages = "jp.co.cyberagent.android.gpuimage")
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
        activity.findViewById(R.id.right).performClick();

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
