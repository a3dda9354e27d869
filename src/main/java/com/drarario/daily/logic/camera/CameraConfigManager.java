/*
 * Holds the shared state of the photo-processing flow in one process-wide instance: the bitmaps
 * for each stage (camera, photo, crop, sticker, result), the transform matrix, the orientation and
 * landscape flags, and the layout sizes. All of it lives in the private inner ProcessConfig and is
 * read and written through the outer accessors. The class also builds storage folders under the
 * pictures directory and creates any missing levels on demand. One registered listener receives
 * the landscape flag and the current result bitmap when the result is set, when the listener is
 * replaced, and on reset or release. reset clears the per-image state but keeps the instance,
 * while release drops the config and the singleton, so the next getInstance builds a fresh one.
 */
package com.drarario.daily.logic.camera;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;

import com.drarario.daily.util.image.ImageUtils;
import com.drarario.daily.util.DateUtils;
import com.drarario.daily.util.Logger;
import com.drarario.daily.util.ScreenUtils;
import com.drarario.daily.util.StringUtils;

import java.io.File;
import java.io.IOException;

public class CameraConfigManager {
    
    private static final String TAG = CameraConfigManager.class.getSimpleName();
    
    /**
     * Cached id for the current image; it stays empty until getImageId fills it, and reset and
     * release empty it again so the next image gets a new id.
     */
    private String imageName = "";
    
    public static final int ROTATION_UNSET = -1;// 配置信息的默认值
    public static final int ROTATION_NONE = 0;// 配置信息，没有旋转状态
    
    public static final int FROM_CAMERA = 0;// 相机来的图
    public static final int FROM_ALBUM = 1;// 系统来的图
    public static final int FROM_EDIT = 2;// 编辑后来的图
    
    private OnProcessorChangeListener listener;
    
    private static CameraConfigManager instance;
    
    public static CameraConfigManager getInstance() {
        if (instance == null) {
            synchronized (CameraConfigManager.class) {
                if (instance == null) {
                    instance = new CameraConfigManager();
                }
            }
        }
        return instance;
    }
    
    private CameraConfigManager() {
    }
    
    /**
     * Has second resolution, so two calls within the same second return the same name, for example
     * "IMG_" plus a 14-digit yyyyMMddHHmmss stamp plus ".jpg".
     */
    public String generateImageName() {
        return "IMG_" + DateUtils.formatDate(System.currentTimeMillis(), "yyyyMMddHHmmss") + ".jpg";
    }
    
    /**
     * 3/4 evaluates to 0.75, so multiplying by it gives the short side of a 4:3 frame and dividing
     * by it gives the long side.
     */
    private static final float RATIO = (float) 3 / 4;// 尺寸都是固定4:3
    
    /**
     * Truncates toward zero: for a width of 1080 it returns 810 in landscape (1080 * 0.75) and
     * 1440 in portrait (1080 / 0.75).
     */
    public static int getScaleResizeHeight(int scaleResizeWidth, boolean isLandscape) {// 均为整数
        int height;
        if (isLandscape) {
            height = (int) (scaleResizeWidth * RATIO);
        } else {
            height = (int) (scaleResizeWidth / RATIO);
        }
        Logger.debug(TAG, "getScaleResizeHeight w*h = " + scaleResizeWidth + "*" + height);
        return height;
    }
    
    /**
     * Joins the pictures root with the camera folder name, and mkdirs creates any missing parent
     * levels in one call.
     */
    private String getCameraRootDir() {
        String rootPath = getStorageRoot() + File.separator + getCameraFolderName();
        File rootFile = createDirIfAbsent(new File(rootPath));
        return rootFile.getAbsolutePath();
    }

    private String getPhotosRootDir() {
        String rootPath = getStorageRoot() + File.separator + getPhotosFolderName();
        File rootFile = createDirIfAbsent(new File(rootPath));
        return rootFile.getAbsolutePath();
    }
    
    /**
     * Resolves to the same path as getCameraRootDir; the second createDirIfAbsent only checks a
     * folder that already exists.
     */
    public String getCameraDir() {
        String rootPath = getCameraRootDir();
        File rootFile = createDirIfAbsent(new File(rootPath));
        return rootFile.getAbsolutePath();
    }

    public String getPhotosDir() {
        String rootPath = getPhotosRootDir();
        File rootFile = createDirIfAbsent(new File(rootPath));
        return rootFile.getAbsolutePath();
    }
    
    /**
     * Sits below the camera root, so the camera root is created first by getCameraRootDir and then
     * this subfolder.
     */
    public String getOriginDir() {
        String originPath = getCameraRootDir() + File.separator + "origin";
        File originFile = createDirIfAbsent(new File(originPath));
        return originFile.getAbsolutePath();
    }
    
    public String getCroppedDir() {
        String croppedPath = getCameraRootDir() + File.separator + "cropped";
        File croppedFile = createDirIfAbsent(new File(croppedPath));
        return croppedFile.getAbsolutePath();
    }
    
    public String getCameraFolderName() {
        return ProcessConfig.CAMERA_FOLDER;
    }

    public String getPhotosFolderName() {
        return ProcessConfig.PHOTOS_FOLDER;
    }
    
    private String getStorageRoot() {
        File f = CameraPaths.getPicturesDir();
        return f.getAbsolutePath();
    }
    
    /**
     * The first call fixes the id to the current second, and later calls return that same value
     * until reset or release. Unlike generateImageName, it has no "IMG_" prefix and no extension.
     */
    public String getImageId() {
        if (StringUtils.isEmpty(imageName)) {
            imageName = "" + DateUtils.formatDate(System.currentTimeMillis(), "yyyyMMddHHmmss");
        }
        return imageName;
    }
    
    /**
     * The listener is notified first, so it still sees the last result bitmap. setIsLandscape runs
     * before config is nulled because it writes through config. Once instance is null, getInstance
     * creates a new manager with a new config.
     */
    public void release() {
        notifyProcessorChanged();
        imageName = "";
        setIsLandscape("ImageProcessorConfig.onRelease", false);
        if (config != null) {
            config = null;
        }
        if (instance != null) {
            instance = null;
        }
    }
    
    /**
     * The listener is notified before the config is cleared, so it receives the previous result
     * bitmap rather than null. isLandscape is reset here because resetConfig does not touch it.
     */
    public void reset() {
        notifyProcessorChanged();
        imageName = "";
        if (config != null) {
            config.resetConfig();
        }
        setIsLandscape("ImageProcessorConfig.onReset", false);
    }
    
    /**
     * The IOException is printed and swallowed, and the same File is returned either way, so a
     * caller that needs the file must check exists().
     */
    public File createFileIfAbsent(File file) {
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }
    
    /**
     * The mkdirs result is ignored, and the same File is returned whether or not the directory
     * could be created.
     */
    public File createDirIfAbsent(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
    
    public int getMaxImageSize() {
        return config.maxImageSize;
    }
    
    /**
     * Java runs this field initializer before the constructor body, even though the field is
     * declared below the methods that use it.
     */
    private ProcessConfig config = new ProcessConfig();
    
    /**
     * A non-static inner class; the two String constants are allowed here because they are
     * compile-time constants.
     */
    private class ProcessConfig {
        public static final String CAMERA_FOLDER = "DrararioCamera";
        public static final String PHOTOS_FOLDER = "DrararioPhotos";
        
        public Bitmap cameraBitmap;
        public Bitmap photoBitmap;
        public Bitmap cropBitmap;
        public Bitmap stickerBitmap;
        public Bitmap resultBitmap;
        public Matrix transformMatrix;
        public int imageFrom;
        
        public final int maxImageSize = 2000;// 限制最大尺寸
        
        /**
         * These sizes are computed once, from the screen width at the moment the config is
         * constructed; a 1080-wide screen gives processorAreaHeight 1440 (1080 * 4/3).
         */
        public int processorWidth = ScreenUtils.getScreenWidth();
        public int processorAreaWidth = processorWidth;
        public int processorAreaHeight = (int) (processorAreaWidth * (4 / (float) 3));
        public int extraBottomWidth = processorWidth;
        /**
         * Stays 0 until setExtraBottomHeight is called.
         */
        public int extraBottomHeight;
        
        public boolean isLandscape = false;// 是否横屏
        public boolean rotated = false;// 是否旋转状态
        public int orientation = ROTATION_UNSET;// 方向值
        public int stickerFrameRotateDegree = 0;// 方框旋转角度
        public int imageRotation = 0;
        
        /**
         * Drops the bitmaps by reference only, without recycling them. The sizes, imageFrom,
         * stickerFrameRotateDegree, imageRotation and isLandscape keep their values.
         */
        public void resetConfig() {
            orientation = ROTATION_UNSET;
            setRotated("onReset", false);
            photoBitmap = null;
            cropBitmap = null;
            stickerBitmap = null;
            resultBitmap = null;
            cameraBitmap = null;
            transformMatrix = null;
        }
        
        @Override
        public String toString() {
            return "ImageProcessConfig [processorWidth=" + processorWidth + ", processorAreaWidth=" + processorAreaWidth
                    + ", processorAreaHeight=" + processorAreaHeight + ", extraBottomWidth=" + extraBottomWidth
                    + ", extraBottomHeight=" + extraBottomHeight + "]";
        }
        
    }

    public void setCameraBitmap(Bitmap bitmap) {
        config.cameraBitmap = bitmap;
    }
    
    public Bitmap getCameraBitmap() {
        return config.cameraBitmap;
    }
    
    /**
     * A bitmap can be non-null but already recycled; this check rejects both cases, whereas
     * getCameraBitmap may return a recycled bitmap.
     */
    public boolean isCameraBitmapAvailable() {
        return (config.cameraBitmap != null && !config.cameraBitmap.isRecycled());
    }
    
    public void setPhotoBitmap(Bitmap bitmap) {
        config.photoBitmap = bitmap;
    }
    
    public Bitmap getPhotoBitmap() {
        return config.photoBitmap;
    }

    public void setCropBitmap(Bitmap cropBitmap) {
        config.cropBitmap = cropBitmap;
    }
    
    public Bitmap getCropBitmap() {
        return config.cropBitmap;
    }
    
    public void setStickerBitmap(Bitmap stickerBitmap) {
        config.stickerBitmap = stickerBitmap;
    }
    
    public Bitmap getStickerBitmap() {
        return config.stickerBitmap;
    }
    
    /**
     * The listener is told at once with the new bitmap and the landscape flag as it is now, so set
     * the landscape flag first if the two should match.
     */
    public void setResultBitmap(Bitmap resultBitmap) {
        config.resultBitmap = resultBitmap;
        notifyProcessorChanged();
    }
    
    public Bitmap getResultBitmap() {
        return config.resultBitmap;
    }
    
    public boolean hasResultBitmap() {
        return (config.resultBitmap != null);
    }
    
    public void setStickerFrameRotateDegree(int rotateDegree) {
        Logger.debug(TAG, "setStickerFrameImageRotateDegree -> " + rotateDegree);
        config.stickerFrameRotateDegree = rotateDegree;
    }
    
    public int getStickerFrameRotateDegree() {
        return config.stickerFrameRotateDegree;
    }
    
    public void setIsLandscape(String from, boolean isLandscape) {
        Logger.debug(TAG, "setIsLandscapeConfig -> " + from + ", " + isLandscape);
        config.isLandscape = isLandscape;
    }
    
    public boolean isLandscape() {
        return config.isLandscape;
    }
    
    public void setRotated(String from, boolean rotated) {
        Logger.debug(TAG, "setRotated -> " + from + ", " + rotated);
        config.rotated = rotated;
    }
    
    public boolean isRotated() {
        return config.rotated;
    }
    
    /**
     * When a result exists, a sticker frame rotated by exactly 90 forces landscape to true; any
     * other angle follows the bitmap's shape. For example, a portrait result at 90 gives true and
     * at 180 gives false. Without a result, the photo bitmap decides.
     */
    public void forceUpdateLandscapeConfig() {
        boolean isLandscape = true;
        if (hasResultBitmap()) {
            boolean bitmapLandscape = ImageUtils.isLandscape(config.resultBitmap);
            int rotation = getStickerFrameRotateDegree();
            // 旋转90度时视为横屏
            if (rotation != 90) {
                isLandscape = bitmapLandscape;
            }
        } else {
            isLandscape = ImageUtils.isLandscape(config.photoBitmap);
        }
        setIsLandscape("forceUpdateLandscapeConfig", isLandscape);
    }
    
    public void setOrientation(int orientation) {
        Logger.debug(TAG, "setOrientationConfig -> " + orientation);
        config.orientation = orientation;
    }
    
    public int getOrientation() {
        return config.orientation;
    }
    
    public void setImageFrom(int imageFrom) {
        Logger.debug(TAG, "setImageFrom -> " + imageFrom);
        config.imageFrom = imageFrom;
    }

    public int getImageFrom() {
        return config.imageFrom;
    }
    
    /**
     * Derived from the stored height rather than from the config's extraBottomWidth field: a
     * height of 500 gives a width of 300 (500 * 0.6, truncated).
     */
    public int getExtraBottomWidth() {
        int h = getExtraBottomHeight();
        int w = (int) (h * (3 / (float) 5));
        return w;
    }
    
    public void setExtraBottomHeight(int extraBottomHeight) {
        Logger.debug(TAG, "setExtraBottomHeight -> " + extraBottomHeight);
        config.extraBottomHeight = extraBottomHeight;
    }
    
    public int getExtraBottomHeight() {
        return config.extraBottomHeight;
    }
    
    public int getProcessorAreaWidth() {
        return config.extraBottomWidth;
    }
    
    public int getProcessorWidth() {
        return config.processorWidth;
    }
    
    /**
     * Uses the same 4:3 rule as getScaleResizeHeight, but with the stored landscape flag, so a
     * width of 1080 gives 810 or 1440.
     */
    public int getProcessorHeight() {
        int w = getProcessorWidth();
        int h = (int) (isLandscape() ? w * RATIO : w / RATIO);
        Logger.debug(TAG, "getProcessorHeight return w*h = " + w + "*" + h);
        return h;
    }
    
    public int getProcessorAreaHeight() {
        return config.processorAreaWidth;
    }
    
    /**
     * Returns processorAreaHeight, which is processorAreaWidth * 4/3 fixed when the config was
     * constructed.
     */
    public int getProcessorAreaHeightRatio() {
        return config.processorAreaHeight;
    }

    public int getImageRotation() {
        return config.imageRotation;
    }

    public void setImageRotation(int imageRotation) {
        config.imageRotation = imageRotation;
    }
    
    public Matrix getTransformMatrix() {
        return config.transformMatrix;
    }
    
    public void setTransformMatrix(Matrix transformMatrix) {
        config.transformMatrix = transformMatrix;
    }
    
    /**
     * Returns "NULL" when config is null.
     */
    public String describeConfig() {
        return config == null ? "NULL" : config.toString();
    }
    
    public interface OnProcessorChangeListener {
        public void onProcessorChanged(boolean landscape, Uri url, Bitmap resultBitmap);
    }
    
    /**
     * Notifying both before and after the swap gives the outgoing listener a final update and the
     * incoming listener the current state at once.
     */
    public void setProcessorChangeListener(OnProcessorChangeListener processorChangeListener) {
        notifyProcessorChanged();
        this.listener = processorChangeListener;
        notifyProcessorChanged();
    }
    
    /**
     * Sends the current landscape flag and result bitmap, with url always null.
     */
    private void notifyProcessorChanged() {
        if (this.listener != null) {
            Bitmap bitmap = config.resultBitmap;
            Uri url = null;
            boolean landscape = isLandscape();
            listener.onProcessorChanged(landscape, url, bitmap);
        }
    }
    
}
