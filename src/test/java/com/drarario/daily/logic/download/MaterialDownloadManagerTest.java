package com.drarario.daily.logic.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;


import com.drarario.daily.ActivityNavigator;
import com.drarario.daily.LocalServer;
import com.drarario.daily.Views;
import com.drarario.daily.api.ApiConfig;
import com.drarario.daily.api.model.Material;
import com.drarario.daily.api.model.MaterialPackage;
import com.drarario.daily.api.model.Materials;
import com.drarario.daily.logic.download.material.MaterialDownloadManager;
import com.drarario.daily.ui.download.ListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class MaterialDownloadManagerTest {

    static class Events implements MaterialDownloadManager.MaterialDownloadListener {
        final List<Double> progress = new ArrayList<Double>();
        boolean finished;
        boolean failed;

        public void onStart(MaterialPackage mp) {
        }

        public void onProgress(MaterialPackage mp, double value) {
            progress.add(value);
        }

        public void onFinished(MaterialPackage mp) {
            finished = true;
        }

        public void onFailed(MaterialPackage mp) {
            failed = true;
        }
    }

    private LocalServer server;
    private MaterialDownloadManager manager;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.shared();
        System.setProperty(ApiConfig.HOST_KEY, server.url());
        manager = MaterialDownloadManager.getInstance();
    }

    @After
    public void tearDown() {
        manager.release();
    }

    private MaterialPackage serve(String id, String pasterPath) {
        String files = server.url() + "/files/";
        server.on("packagedetail", 200, "{\"error\":10000,\"data\":{\"detail\":{\"ID\":\"" + id + "\",\"title\":\"set\","
                + "\"cover\":\"" + files + "cover.png\"},\"md5\":\"abc\",\"list\":{"
                + "\"frame\":[{\"ID\":" + id + "1,\"frame_url\":\"" + files + "f1.png\",\"frame_small\":\"" + files + "s1.png\"},"
                + "{\"ID\":" + id + "2,\"frame_url\":\"" + files + "f2.png\",\"frame_small\":\"" + files + "s2.png\"}],"
                + "\"paster\":[{\"ID\":" + id + "3,\"frame_url\":\"" + server.url() + pasterPath + "\",\"frame_small\":\"" + files + "s3.png\"}]}}}");
        for (String name : new String[]{"cover", "f1", "f2", "p1", "s1", "s2", "s3"}) {
            server.on("/files/" + name + ".png", 200, "image " + name);
        }
        MaterialPackage mp = new MaterialPackage();
        mp.idUK = id;
        mp.title = "set";
        return mp;
    }

    @Test
    public void packageIsDownloadedForOfflineUse() throws Exception {
        final MaterialPackage mp = serve("71", "/files/p1.png");
        final Events events = new Events();
        manager.addListener(events);
        manager.enqueuePackage(mp);
        LocalServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return events.finished;
            }
        });

        assertEquals(100.0, events.progress.get(events.progress.size() - 1), 0);
        assertTrue(manager.isOfflineAvailable(mp));
        List<String> offline = new ArrayList<String>();
        for (MaterialPackage saved : manager.getOfflinePackages()) {
            offline.add(saved.idUK);
        }
        assertTrue(offline.contains("71"));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.openDownloadList(caller);
        ListActivity downloads = Robolectric.buildActivity(ListActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        ListView list = Views.all(downloads.getWindow().getDecorView(), ListView.class).get(0);
        Views.withText(list.getAdapter().getView(0, null, list), "set");
        Materials materials = manager.getOfflineMaterials(mp);
        assertEquals(3, materials.size());
        for (Material material : materials) {
            assertTrue(material.isOffline);
            assertTrue(new File(material.offlineUri.substring("file://".length())).isFile());
        }
        assertEquals("71", server.find("packagedetail").get("id"));
    }

    @Test
    public void refusedMaterialLeavesThePackageIncomplete() throws Exception {
        MaterialPackage mp = serve("72", "/files/missing.png");
        final Events events = new Events();
        manager.addListener(events);
        manager.enqueuePackage(mp);
        LocalServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return events.failed;
            }
        });

        assertFalse(events.finished);
        assertFalse(manager.isOfflineAvailable(mp));
        for (double value : events.progress) {
            assertTrue(value < 100);
        }

        server.on("/files/missing.png", 200, "image p");
        manager.enqueuePackage(mp);
        LocalServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return events.finished;
            }
        });
        assertTrue(manager.isOfflineAvailable(mp));
    }
}
