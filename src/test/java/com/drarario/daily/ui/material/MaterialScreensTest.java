package com.drarario.daily.ui.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.drarario.daily.ActivityNavigator;
import com.drarario.daily.Host;
import com.drarario.daily.LocalServer;
import com.drarario.daily.R;
import com.drarario.daily.Views;
import com.drarario.daily.api.ApiConfig;
import com.drarario.daily.api.model.Material;
import com.drarario.daily.api.model.MaterialPackage;
import com.drarario.daily.api.model.Materials;
import com.drarario.daily.ui.camera.CameraActivity;
import com.drarario.daily.ui.camera.DownLoadAppActivity;
import com.drarario.daily.ui.material.set.FramesetInnerFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class MaterialScreensTest {

    private LocalServer server;
    private Activity caller;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        server = LocalServer.shared();
        System.setProperty(ApiConfig.HOST_KEY, server.url());
        String files = server.url() + "/files/";
        server.on("packagedetail", 200, "{\"error\":10000,\"data\":{\"detail\":{\"ID\":\"34\",\"title\":\"Daily frames\",\"androidDownLoad\":\""
                + files + "app.apk\"},\"md5\":\"m\",\"list\":{\"frame\":[{\"ID\":3401,\"frame_url\":\"" + files + "f1.png\"},"
                + "{\"ID\":3402,\"frame_url\":\"" + files + "f2.png\"}],\"paster\":[]}}}");
        server.on("packagelist", 200, "{\"error\":10000,\"data\":[{\"title\":\"Frames\",\"packages\":[{\"ID\":\"34\",\"title\":\"Daily frames\"},"
                + "{\"ID\":\"35\",\"title\":\"Little pasters\"}]}]}");
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }


    private <T extends Activity> T open(Class<T> type) {
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void libraryListsThePackageSets() throws Exception {
        ActivityNavigator.openFramesetInner(caller);
        final FramesetInnerFragmentActivity library = open(FramesetInnerFragmentActivity.class);
        final ListView list = (ListView) library.findViewById(R.id.listview);
        LocalServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == 2;
            }
        });
        Views.withText(list.getAdapter().getView(1, null, list), "Little pasters");
    }

    /** The camera opens with the picked material alone. */
    private void assertPicked(Intent camera, long id) {
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        Materials materials = (Materials) camera.getSerializableExtra("param_extra_materials");
        assertEquals(1, materials.size());
        assertEquals(id, materials.get(0).id);
    }

    @Test
    public void freeItemGoesToTheCameraAndLockedOneToTheAppDownload() throws Exception {
        MaterialPackage pkg = new MaterialPackage();
        pkg.idUK = "34";
        pkg.isApproved = 1;
        pkg.freeCount = 1;
        pkg.androidDownLoad = server.url() + "/files/app.apk";
        ActivityNavigator.openMaterialInfoInnerActivity(caller, pkg);
        final MaterialInfoInnerFragmentActivity detail = open(MaterialInfoInnerFragmentActivity.class);
        LocalServer.await(new Callable<Boolean>() {
            public Boolean call() {
                List<GridView> grids = Views.all(detail.getWindow().getDecorView(), GridView.class);
                return !grids.isEmpty() && grids.get(0).getAdapter().getCount() == 2;
            }
        });
        GridView frames = Views.all(detail.getWindow().getDecorView(), GridView.class).get(0);
        assertTrue(((Material) frames.getAdapter().getItem(0)).isFreeMaterial);

        frames.performItemClick(null, 0, 3401);
        Intent camera = shadowOf(detail).getNextStartedActivity();
        assertPicked(camera, 3401);
        assertFalse(camera.getBooleanExtra("param_extra_with_base_frame", true));
        frames.performItemClick(null, 1, 3402);
        Intent download = shadowOf(detail).getNextStartedActivity();
        assertEquals(DownLoadAppActivity.class.getName(), download.getComponent().getClassName());
        assertEquals(server.url() + "/files/app.apk", download.getStringExtra("downloadFunshuUrl"));
    }

    @Test
    public void textBoxDetailShowsThePackagePages() throws Exception {
        String files = server.url() + "/files/";
        server.on("textboxdetail", 200, "{\"error\":10000,\"data\":{\"detail\":{\"ID\":\"36\",\"title\":\"Text boxes\"},\"md5\":\"m\","
                + "\"list\":{\"frame\":[],\"paster\":[{\"ID\":3601,\"frame_url\":\"" + files + "b1.png\"}]}}}");
        ActivityNavigator.openMaterialBubbleInner(caller, "36", false);
        final MaterialTextInfoInnerFragmentPartActivity detail = open(MaterialTextInfoInnerFragmentPartActivity.class);
        LocalServer.await(new Callable<Boolean>() {
            public Boolean call() {
                List<GridView> grids = Views.all(detail.getWindow().getDecorView(), GridView.class);
                return grids.size() == 2 && grids.get(1).getAdapter().getCount() == 1;
            }
        });
        Views.withText(detail.getWindow().getDecorView(), "Text boxes");
        assertEquals("36", server.find("textboxdetail").get("id"));
        GridView boxes = Views.all(detail.getWindow().getDecorView(), GridView.class).get(1);
        assertEquals(1f, boxes.getAdapter().getView(0, null, boxes).getAlpha(), 0f);
        boxes.performItemClick(null, 0, 3601);
        assertPicked(shadowOf(detail).getNextStartedActivity(), 3601);
    }

    @Test
    public void detailScreensShowTheErrorWhenTheServerFails() throws Exception {
        server.on("packagedetail", new LocalServer.Reply(500, new byte[0]));
        server.on("textboxdetail", new LocalServer.Reply(500, new byte[0]));
        MaterialPackage pkg = new MaterialPackage();
        pkg.idUK = "34";
        ActivityNavigator.openMaterialInfoInnerActivity(caller, pkg);
        ActivityNavigator.openMaterialBubbleInner(caller, "36", false);
        for (final Activity detail : new Activity[]{open(MaterialTextInfoInnerFragmentPartActivity.class),
                open(MaterialInfoInnerFragmentActivity.class)}) {
            LocalServer.await(new Callable<Boolean>() {
                public Boolean call() {
                    return detail.findViewById(R.id.loading_view).getVisibility() == View.GONE
                            && detail.findViewById(R.id.error_view).getVisibility() == View.VISIBLE;
                }
            });
        }
    }
}
