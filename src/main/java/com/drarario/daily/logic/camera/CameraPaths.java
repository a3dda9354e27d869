/*
 * Resolves the app's storage directories once, in the static initializer, and hands them out as
 * paths. A root is chosen first: the app's folder under external storage when media is mounted,
 * otherwise the app's internal cache directory. The sticker, cache, temp and offline folders are
 * all built from that root by string concatenation, while the pictures folder is picked separately
 * in the same branch. The getters wrap the stored strings in new File objects and never create
 * folders themselves. The class also holds request codes, ports and extra keys for other code to
 * share.
 */
package com.drarario.daily.logic.camera;

import android.annotation.SuppressLint;
import android.os.Environment;

import com.drarario.daily.AppContextHolder;
import com.drarario.daily.util.AppInfo;
import com.drarario.daily.util.DeviceUtils;
import com.drarario.daily.util.Logger;
import com.drarario.daily.util.Md5Helper;

import java.io.File;

@SuppressLint("NewApi")
public class CameraPaths {
    public CameraPaths() {

    }

    public static final int PICK_IMAGE_REQUEST = 1;

    public static final int CAMERA_MODE_PHOTO = 0;
    public static final int CAMERA_MODE_VIDEO = 1;

    public static final float FILTER_MAX_SIZE = 1242f;
    public static final String EXTRA_MAX_SIZE = "PARAM_MAX_SIZE";
    public static final String EXTRA_EDIT_TEXT = "PARAM_EDIT_TEXT";

    public static final int LOCAL_HTTP_PORT = 8080;
    public static final int LOCAL_SOCKET_PORT = 9090;

    public static final String EXTRA_FEED_INFO = "FEED_INFO";

    public static final int REQUEST_CAMERA = 6709;
    public static final int REQUEST_GALLERY = 6710;
    public static final int REQUEST_CROP = 6711;
    public static final int REQUEST_EDIT = 6712;
    public static final int REQUEST_STICKER = 9162;

    public static final int HTTP_NOT_FOUND = 404;

    private static final String TAG = CameraPaths.class.getSimpleName();
    /**
     * Set only by the static initializer; every derived path and getFileInRoot read it.
     */
    private static String externalRoot = null;

    private static String picturesDir;

    private static final String rootDir;
    private static final String stickerDir;
    private static final String stickerTempDir;
    private static final String imageCacheDir;
    private static final String gifCacheDir;
    private static final String extraMaterialDir;

    private static final String tempDir;
    private static final String offlineDir;

    private static final String offlineThumbDir;

    static {
        // The return value is discarded, so the call is made only for its side effects on the
        // app-specific external folders.
        if (DeviceUtils.isKitKatOrLater()) {
            AppContextHolder.getContext().getExternalFilesDirs(null);
        }

        // A path relative to external storage; for a package named com.example.app it is
        // Android/data/com.example.app.
        final String path = "Android/data/" + AppInfo.getPackageName();

        // Any state other than MEDIA_MOUNTED, including a read-only mount, takes the internal
        // cache branch.
        if (android.os.Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            externalRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + path;
            final File root = new File(externalRoot);
            // The mkdirs result is ignored, so a failed create goes unnoticed here.
            if (!root.exists()) {
                root.mkdirs();
            }

            // This is the shared public Pictures folder, not a subfolder of the app root.
            picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        } else {
            externalRoot = AppContextHolder.getContext().getCacheDir().getAbsolutePath();

            // Pictures then lives inside the cache root, e.g. <cacheDir>/Pictures.
            picturesDir = externalRoot + File.separator + "Pictures";
        }

        // Every path below derives from the chosen root; for example, root R gives R/files/sticker
        // and R/offline/thumb.
        rootDir = externalRoot;
        stickerDir = rootDir + File.separator + "files/sticker";
        stickerTempDir = rootDir + File.separator + "files/stickertemp";

        imageCacheDir = rootDir + File.separator + "cache/imagecache";
        gifCacheDir = rootDir + File.separator + "cache/gifcache";
        extraMaterialDir = rootDir + File.separator + "cache/extramaterial";

        tempDir = rootDir + File.separator + "files/temp";

        offlineDir = rootDir + File.separator + "offline";
        offlineThumbDir = offlineDir + File.separator + "thumb";


        Logger.debug(TAG, "root: " + externalRoot);
        // These two lines log the directory constant names, not full paths.
        Logger.debug(TAG, "Environment.DCIM: " + Environment.DIRECTORY_DCIM);
        Logger.debug(TAG, "Environment.PICTURES: " + Environment.DIRECTORY_PICTURES);
        Logger.debug(TAG, "sticker: " + stickerDir);
        Logger.debug(TAG, "stickertemp: " + stickerTempDir);

        Logger.debug(TAG, "imagecache: " + imageCacheDir);
        Logger.debug(TAG, "gifcache: " + gifCacheDir);
        Logger.debug(TAG, "assets copy: " + extraMaterialDir);

        Logger.debug(TAG, "temp: " + tempDir);
    }

    public static File getPicturesDir() {
        return new File(picturesDir);
    }

    public static File getImageCacheDir() {
        return new File(imageCacheDir);
    }

    public static File getGifCacheDir() {
        return new File(gifCacheDir);
    }

    public static File getExtraMaterialDir() {
        return new File(extraMaterialDir);
    }

    /**
     * The name is appended with no separator, so it must begin with one: "/a.jpg" gives
     * <root>/a.jpg, while "a.jpg" is glued onto the last folder name.
     */
    public static File getFileInRoot(String name) {
        String file = externalRoot + name;
        return new File(file);
    }

    public static File getOfflineDir() {
        return new File(offlineDir);
    }

    public static File getTempDir() {
        return new File(tempDir);
    }

    public static File getOfflineThumbDir() {
        return new File(offlineThumbDir);
    }

    public static String getStickerDir() {
        return stickerDir;
    }

    public static String getStickerTempDir() {
        return stickerTempDir;
    }

    /**
     * Built fresh on each call from external storage, independent of the mount check and of the
     * root chosen at class load.
     */
    public static String getDcimDirPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DCIM;
    }

    /**
     * The path ends with "/" so a file name can be appended directly; id 42 gives
     * <stickerDir>/42/.
     */
    public static String getStickerDirById(int stickerId) {
        return stickerDir + File.separator + stickerId + "/";
    }

    /**
     * Names the file by the MD5 string from Md5Helper, with each "-" replaced by "mm", and places
     * it in the folder from getStickerDirById.
     */
    private String getStickerFilePath(int stickerId, String fileName) {
        String fullPath;
        String fileUrlMd5Value = Md5Helper.md5Decimal(fileName);
        fileUrlMd5Value = fileUrlMd5Value.replace("-", "mm");
        fullPath = getStickerDirById(stickerId) + fileUrlMd5Value;
        return fullPath;
    }
}
