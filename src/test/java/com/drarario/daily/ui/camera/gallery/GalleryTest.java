package com.drarario.daily.ui.camera.gallery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;

import com.drarario.daily.LocalServer;
import com.drarario.daily.R;
import com.drarario.daily.logic.camera.model.Album;
import com.drarario.daily.ui.camera.PhotoProcessStickerEditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @Test
    public void switchedAlbumsPickedPhotoOpensTheEditor() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        MediaStoreHost.images.clear();
        for (String name : new String[]{"a.jpg", "b.jpg", "c.jpg"}) {
            File photo = new File(dir, name);
            ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpg", photo);
            MediaStoreHost.images.add(new String[]{photo.getAbsolutePath(), name.equals("c.jpg") ? "Screens" : "Camera"});
        }
        Robolectric.setupContentProvider(MediaStoreHost.class, MediaStore.AUTHORITY);

        final AlbumContentActivity gallery = Robolectric.buildActivity(AlbumContentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlbumContentActivity.class)).setup().get();
        final GridView grid = (GridView) gallery.findViewById(R.id.albums);
        LocalServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return grid.getAdapter() != null && grid.getAdapter().getCount() == 4;
            }
        });

        gallery.findViewById(R.id.title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GridView albums = (GridView) gallery.albumPopup.getContentView().findViewById(R.id.albums);
        assertEquals(2, albums.getAdapter().getCount());
        int screens = "Screens".equals(((Album) albums.getAdapter().getItem(0)).getName()) ? 0 : 1;
        albums.performItemClick(null, screens, screens);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, grid.getAdapter().getCount());

        grid.performItemClick(null, 1, 1);
        LocalServer.await(new Callable<Boolean>() {
            public Boolean call() {
                Intent next = shadowOf(gallery).peekNextStartedActivity();
                return next != null;
            }
        });
        assertEquals(PhotoProcessStickerEditorActivity.class.getName(),
                shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
    }
}
