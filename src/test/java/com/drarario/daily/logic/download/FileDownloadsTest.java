package com.drarario.daily.logic.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.drarario.daily.LocalServer;
import com.drarario.daily.api.model.Post;
import com.drarario.daily.api.model.PostExtra;
import com.drarario.daily.logic.camera.CameraConfigManager;
import com.drarario.daily.logic.download.file.DownloadTaskManager;
import com.drarario.daily.logic.download.gif.GifDownloader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class FileDownloadsTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.shared();
    }

    @After
    public void tearDown() {
        GifDownloader.getInstance().release();
    }

    private Post post(long id, String type) {
        Post post = new Post();
        post.id = id;
        post.type = type;
        post.metaExtra = new PostExtra();
        return post;
    }

    private static byte[] read(File file) throws Exception {
        byte[] bytes = new byte[(int) file.length()];
        FileInputStream in = new FileInputStream(file);
        in.read(bytes);
        in.close();
        return bytes;
    }

    @Test
    public void postImageLandsInThePhotosDir() throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        server.on("/post.jpg", new LocalServer.Reply(200, jpeg.toByteArray()));

        DownloadTaskManager.getInstance().enqueueDownload(post(9, Post.TYPE_PHOTO), server.url() + "/post.jpg", 0);
        final File saved = new File(CameraConfigManager.getInstance().getPhotosDir(), "IMG_9_0.jpg");
        LocalServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath());
            }
        });
        Bitmap image = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(40, image.getWidth());
        assertEquals(30, image.getHeight());
        assertFalse(Arrays.equals(jpeg.toByteArray(), read(saved))); // a photo is saved again with the watermark
    }

    @Test
    public void gifIsCachedOrReportedFailed() throws Exception {
        server.on("/a.gif", 200, "GIF89a-bytes");
        final Post post = post(5, "gif");
        post.metaExtra.directUrl = server.url() + "/a.gif";
        final Post missing = post(6, "gif");
        missing.metaExtra.directUrl = server.url() + "/missing.gif";
        final String[] events = new String[4];
        GifDownloader.GifDownloadListener listener = new GifDownloader.GifDownloadListener() {
            public void onStart(Post p) {
                events[p == post ? 0 : 2] = "start";
            }

            public void onSuccess(Post p, String localUrl) {
                events[p == post ? 1 : 3] = localUrl;
            }

            public void onFailed(Post p) {
                events[p == post ? 1 : 3] = "failed";
            }
        };
        GifDownloader.getInstance().download(post, listener);
        GifDownloader.getInstance().download(missing, listener);
        LocalServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return events[1] != null && events[3] != null;
            }
        });

        assertEquals("start", events[0]);
        assertEquals("failed", events[3]);
        File cached = new File(events[1]);
        assertTrue(cached.getAbsolutePath().startsWith(RuntimeEnvironment.getApplication().getCacheDir().getAbsolutePath()));
        assertEquals("GIF89a-bytes", new String(read(cached)));
    }
}
