package com.drarario.daily.ui.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.drarario.daily.ActivityNavigator;
import com.drarario.daily.Host;
import com.drarario.daily.LocalServer;
import com.drarario.daily.api.ApiConfig;
import com.drarario.daily.api.model.Frame;
import com.drarario.daily.api.model.Material;
import com.drarario.daily.api.model.Materials;
import com.drarario.daily.api.model.Paster;
import com.drarario.daily.logic.camera.CameraConfigManager;
import com.drarario.daily.Views;
import com.drarario.daily.ui.FSLinkConfig;
import com.drarario.daily.ui.camera.toolbox.MaterialPackageAdapter;
import com.drarario.daily.ui.camera.toolbox.ProcessorMaterialToolBar;
import com.drarario.daily.ui.camera.stickercenter.StickerManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class CameraMaterialsTest {

    private Activity caller;

    @Before
    public void setUp() {
        Host.prepare();
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private String offlineImage(String name, int w, int h) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return "file://" + file.getAbsolutePath();
    }

    @Test
    public void frameBecomesTheBackgroundAndPasterASticker() throws Exception {
        Materials materials = new Materials();
        Frame frame = new Frame();
        frame.id = 11;
        frame.type = Material.TYPE_FRAME;
        frame.isOffline = true;
        frame.offlineUri = offlineImage("frame.png", 300, 400);
        Paster paster = new Paster();
        paster.id = 22;
        paster.type = Material.TYPE_PASTER;
        paster.isOffline = true;
        paster.offlineUri = offlineImage("paster.png", 40, 40);
        materials.add(frame);
        materials.add(paster);

        ActivityNavigator.openCameraWithMaterials(caller, materials, false, ActivityNavigator.createDefaultConfiguration());
        Intent intent = shadowOf(caller).getNextStartedActivity();
        Robolectric.buildActivity(CameraActivity.class, intent).setup();
        LocalServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return StickerManager.getInstance().getMaterialIds().equals("11,22");
            }
        });
        assertNotNull(CameraConfigManager.getInstance().getResultBitmap());
    }

    @Test
    public void toolBoxListsServerPackagesWithFreeOnesFirst() throws Exception {
        LocalServer server = LocalServer.shared();
        System.setProperty(ApiConfig.HOST_KEY, server.url());
        server.on("packagehot", 200, "{\"error\":10000,\"data\":[{\"ID\":\"34\",\"title\":\"a\"},{\"ID\":\"35\",\"title\":\"b\"},{\"ID\":\"36\",\"title\":\"c\"}]}");
        server.on("cameraapp", 200, "{\"error\":10000,\"data\":{\"approved\":1,\"android_drarario\":\"u\","
                + "\"free_packages\":[{\"ID\":\"34\",\"free_count\":1},{\"ID\":\"35\",\"free_count\":2}]}}");

        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)).setup().get();
        final ProcessorMaterialToolBar strip = Views.all(camera.getWindow().getDecorView(), ProcessorMaterialToolBar.class).get(0);
        LocalServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return strip.getMaterialPackageAdapter() != null && strip.getMaterialPackageAdapter().getCount() == 3
                        && strip.getMaterialPackageAdapter().getMaterialPackage(0).isApproved == 1;
            }
        });
        MaterialPackageAdapter packages = strip.getMaterialPackageAdapter();
        assertEquals("34", packages.getMaterialPackage(0).idUK);
        assertEquals(2, packages.getMaterialPackage(1).freeCount);
        assertEquals("36", packages.getMaterialPackage(2).idUK);
    }

    @Test
    public void linkIdsAreResolvedByTheServer() throws Exception {
        LocalServer server = LocalServer.shared();
        System.setProperty(ApiConfig.HOST_KEY, server.url());
        server.on("frameinfo", 200, "{\"error\":10000,\"data\":[{\"ID\":3401,\"type\":\"frame\",\"frame_url\":\"u1\"},"
                + "{\"ID\":3511,\"type\":\"paster\",\"frame_url\":\"u2\"},{\"ID\":9,\"type\":\"textbox\"}]}");

        ActivityNavigator.openFromLink(caller, FSLinkConfig.fromIds("3401,3511"), ActivityNavigator.createDefaultConfiguration());
        LocalServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(caller).peekNextStartedActivity() != null;
            }
        });
        Materials materials = (Materials) shadowOf(caller).getNextStartedActivity().getSerializableExtra("param_extra_materials");
        assertEquals(2, materials.size());
        assertEquals("3401,3511", server.find("frameinfo").get("ids"));
    }
}
