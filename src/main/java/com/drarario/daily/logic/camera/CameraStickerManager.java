/*
 * Turns sticker, frame and text materials into bitmaps and places them in one of two ways. The
 * first way makes them movable highlight views on a zoomable image: addPasterSticker loads the
 * image, addBitmapSticker builds and registers the view, and drawHighlights later replays every
 * registered view onto a canvas. The second way puts them into the StickerManager layer:
 * addStickerMaterial dispatches by material type to loaders, and their callbacks hand the bitmap
 * to saveSticker or restoreSticker. captureSticker renders that layer to a bitmap. destroy
 * releases the layer and drops the shared instance.
 */
package com.drarario.daily.logic.camera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.drarario.daily.AppContextHolder;
import com.drarario.daily.R;
import com.drarario.daily.ToastUtil;
import com.drarario.daily.api.model.Frame;
import com.drarario.daily.api.model.Material;
import com.drarario.daily.api.model.Materials;
import com.drarario.daily.api.model.Paster;
import com.drarario.daily.logic.camera.model.MaterialInfo;
import com.drarario.daily.logic.camera.model.Resource;
import com.drarario.daily.ui.camera.custom.LabelView;
import com.drarario.daily.ui.camera.custom.MyHighlightView;
import com.drarario.daily.ui.camera.custom.MyImageViewDrawableOverlay;
import com.drarario.daily.ui.camera.custom.text.ShadowDrawable;
import com.drarario.daily.ui.camera.stickercenter.StickerManager;
import com.drarario.daily.ui.camera.stickercenter.view.BubbleTextView;
import com.drarario.daily.ui.camera.stickercenter.view.StickerView;
import com.drarario.daily.util.DeviceUtils;
import com.drarario.daily.util.DialogUtil;
import com.drarario.daily.util.Logger;
import com.drarario.daily.util.ScreenUtils;
import com.drarario.daily.util.image.ImageUtils;
import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CameraStickerManager {

	/**
	 * Package-private so the callback classes in this package log under the same tag.
	 */
	static final String TAG = CameraStickerManager.class.getSimpleName();

	/**
	 * Set lazily by getInstance and cleared by destroy, so the next getInstance after destroy
	 * builds a fresh manager.
	 */
	private static CameraStickerManager instance;

	private Context context;

	/**
	 * Loaded once per instance and handed to every text bubble added through addTextBitmap.
	 */
	private Typeface typeface;
	
	/**
	 * Typeface.createFromAsset throws if the font asset cannot be loaded, so constructing the
	 * manager fails in that case.
	 */
	private CameraStickerManager() {
		context = AppContextHolder.getContext();
		typeface = Typeface.createFromAsset(context.getAssets(), "fonts/wawa_w5.ttf");
	}

	/**
	 * Creates the instance only when none exists; after destroy or resetCamera a new one, with a
	 * newly loaded font, is made here.
	 */
	public static CameraStickerManager getInstance() {
		if (instance == null) {
			synchronized (CameraStickerManager.class) {
				instance = new CameraStickerManager();
			}
		}
		return instance;
	}

	/**
	 * A copy-on-write list lets drawHighlights iterate while RemoveConfirmListener removes a view,
	 * without a ConcurrentModificationException; package-private for that listener.
	 */
	List<MyHighlightView> highlightViews = new CopyOnWriteArrayList<MyHighlightView>();

	/**
	 * Only empties this list, so drawHighlights stops rendering these views; views already added
	 * to an overlay are not removed from it here.
	 */
	public void clearHighlightViews() {
		highlightViews.clear();
	}

	/***
	 * 创建贴纸或者相框
	 */
	private MaterialInfo createFromPaster(Paster paster) {
		// A null paster yields null, which callers treat as nothing to add; offline pasters point
		// at their local URI, others at the remote one.
		if (paster != null) {
			MaterialInfo pasterInfo = new MaterialInfo();
			pasterInfo.isOffline = paster.isOffline;
			if (pasterInfo.isOffline) {
				pasterInfo.uri = Uri.parse(paster.offlineUri);
			} else {
				pasterInfo.uri = Uri.parse(paster.urlOrgin);
			}
			return pasterInfo;
		}
		return null;
	}

	private MaterialInfo createFromFrame(Frame frame) {
		// Same URI choice as for pasters: the offline URI when the frame is offline, otherwise the
		// remote one.
		if (frame != null) {
			MaterialInfo frameInfo = new MaterialInfo();
			frameInfo.isOffline = frame.isOffline;
			if (frameInfo.isOffline) {
				frameInfo.uri = Uri.parse(frame.offlineUri);
			} else {
				frameInfo.uri = Uri.parse(frame.urlOrgin);
			}
			return frameInfo;
		}
		return null;
	}

	private MaterialInfo createFromResource(Resource resource) {
		// Resources are always treated as offline and carry a drawable id instead of a URI;
		// callers decode them by resId.
		if (resource != null) {
			MaterialInfo resourceInfo = new MaterialInfo();
			resourceInfo.isOffline = true;
			resourceInfo.resId = resource.drawableResId;
			resourceInfo.resName = resource.drawableResName;
			return resourceInfo;
		}
		return null;
	}
	
	/**
	 * Decodes the drawable synchronously; if decoding returns null a failure toast is shown and
	 * nothing is added.
	 */
	private void addResourceSticker(Activity activity, ImageViewTouch touch, Resource resource, ResourceCallback callback) {
		MaterialInfo resourceInfo = createFromResource(resource);
		if (resourceInfo != null) {
			Bitmap drawableBitmap = BitmapFactory.decodeResource(activity.getResources(), resourceInfo.resId);
			if (drawableBitmap == null) {
				ToastUtil.showToast(R.string.s_dialog_paster_create_fail);
				return;
			}
			addBitmapSticker(activity, touch, drawableBitmap, callback);
		}
	}

	/**
	 * The loading dialog is shown before the asynchronous load; PasterBitmapCallback dismisses it
	 * and places the sticker once the image arrives.
	 */
	public void addPasterSticker(Activity activity, ImageViewTouch touch, Paster paster, ResourceCallback callback) {
		Dialog processDialog = DialogUtil.createLoadingDialog(activity, activity.getString(R.string.s_dialog_paster_create), true, true);
		processDialog.show();

		MaterialInfo pasterInfo = createFromPaster(paster);
		if (pasterInfo != null) {
			ImageUtils.loadBitmap(activity, pasterInfo.uri, new PasterBitmapCallback(this, processDialog, activity, touch, callback), 500);
		}
	}

	/**
	 * Wraps the bitmap in a ShadowDrawable with a 30,30 offset and sizes it to fit the view. It
	 * then converts the placement rectangle into image coordinates, registers the view on the
	 * overlay as the selected one, and records it for drawHighlights.
	 */
	MyHighlightView addBitmapSticker(final Activity activity, final ImageViewTouch touch, Bitmap bitmap, ResourceCallback callback) {
		ShadowDrawable textDrawable = new ShadowDrawable(activity.getResources(), bitmap);
		textDrawable.setAntiAlias(true);
		textDrawable.setOffset(30, 30);
		final MyHighlightView hv = new MyHighlightView(touch, -1, textDrawable);
		hv.setPadding(10);
		hv.setOnActionListener(new HighlightActionListener(this, activity, touch, hv, textDrawable));
		
		Matrix imageMatrix = touch.getImageViewMatrix();

		int width = touch.getWidth();
        int height = touch.getHeight();
        int bitmapWidth = (int) textDrawable.getWidth();
        int bitmapHeight = (int) textDrawable.getHeight();
        int cropWidth = bitmapWidth;
        int cropHeight = bitmapHeight;

        RectF fitRect = null;
        // Shrinks only when the bitmap's longer side exceeds the view's shorter side. Example:
        // view 1080x1440, bitmap 1200x600 gives ratios 0.9 and 2.4; the smaller, 0.9, is kept and
        // halved to 0.45, so the crop is 540x270.
        if (Math.max(bitmapWidth, bitmapHeight) > Math.min(touch.getWidth(), touch.getHeight())) {
        	float widthRatio = (float) touch.getWidth() / bitmapWidth;
        	float heightRatio = (float) touch.getHeight() / bitmapHeight;
            //适当缩小图片
            if (widthRatio < heightRatio) {
                heightRatio = widthRatio;
            } else {
                widthRatio = heightRatio;
            }
            // Halving means a large sticker fills at most half the view along its limiting
            // dimension.
            heightRatio /= 2;
        	
        	cropWidth = (int) (bitmapWidth * heightRatio);
            cropHeight = (int) (bitmapHeight * heightRatio);
            
            // Centres the scaled box in the view; with the example above it runs from 270,585 to
            // 810,855.
            RectF oldRect = new RectF(touch.getWidth() / 2 - cropWidth / 2, touch.getHeight() / 2 - cropHeight / 2,
            								touch.getWidth() / 2 + cropWidth / 2, touch.getHeight() / 2 + cropHeight / 2);

            //缩小modify边框
            fitRect = new RectF(oldRect.left, oldRect.top, oldRect.right, oldRect.bottom);
            fitRect.inset((oldRect.width() - cropWidth) / 2, (oldRect.height() - cropHeight) / 2);
        }
        
        int left;
        int top;
        if (fitRect != null) {
            left = (int) fitRect.left;
            top = (int) fitRect.top;
        } else {
            // Bitmaps that fit keep their natural size and are centred, e.g. 300x300 in a
            // 1080x1440 view starts at 390,570.
            left = (width - cropWidth) / 2;
            top = (height - cropHeight) / 2;
        }
        
        // Inverting the image matrix maps the view-space box into bitmap coordinates, so the
        // sticker stays pinned to the image when it is zoomed or panned.
        Matrix m = new Matrix(imageMatrix);
        if (!m.invert(m)) {
        }
        float pts[] = {left, top, left + cropWidth, top + cropHeight};
        
        // mapPoints transforms both corner pairs in place, and those mapped values become the crop
        // rectangle.
        m.mapPoints(pts);
        
        RectF cropRect = new RectF(pts[0], pts[1], pts[2], pts[3]);
        
        hv.setup(activity, imageMatrix, new Rect(0, 0, width, height), cropRect, false/*hasCropp*/);
        
        ((MyImageViewDrawableOverlay) touch).addHighlightView(hv);
        ((MyImageViewDrawableOverlay) touch).setSelectedHighlightView(hv);
        
        // Only views recorded here are rendered by drawHighlights.
        highlightViews.add(hv);
        
        
		return hv;
	}
	
	/**
	 * Attaches the label to the parent at x,y first, then registers it with the overlay and
	 * installs its touch listener.
	 */
	public static void addLabel(final MyImageViewDrawableOverlay imageView, ViewGroup parent, LabelView labelView, int x, int y) {
		attachLabel(parent, labelView, x, y);
        bindLabel(imageView, labelView);
    }
	
	private static void attachLabel(ViewGroup parent, LabelView labelView, int x, int y) {
        labelView.addTo(parent, x, y);
    }
	
	/**
	 * Removes the label from both the view hierarchy and the overlay's own record of labels.
	 */
	public static void removeLabel(final MyImageViewDrawableOverlay imageView, ViewGroup parent, LabelView labelView) {
        parent.removeView(labelView);
        imageView.removeLabel(labelView);
    }
	
	/**
	 * Scales device pixels to a 1242-pixel-wide design, e.g. 540 px on a 1080-wide device gives
	 * 621; a non-positive width falls back to the screen width, and the result is truncated.
	 */
	public static int toDesignPixels(float pixels, float deviceWidth) {
		float designWidth = 1242f;
		if (deviceWidth <= 0) {
			deviceWidth = ScreenUtils.getScreenWidth();
		}
		return (int) (pixels * (designWidth / deviceWidth));
	}

	/**
	 * Inverse of toDesignPixels: 621 design pixels on a 1080-wide device gives 540.
	 */
	public static int fromDesignPixels(float pixels, float deviceWidth) {
		float designWidth = 1242f;
		if (deviceWidth <= 0) {
			deviceWidth = ScreenUtils.getScreenWidth();
		}
		return (int) (pixels * (deviceWidth / designWidth));
	}
	
	/**
	 * The touch listener only marks the label as current on touch-down.
	 */
	private static void bindLabel(final MyImageViewDrawableOverlay imageView, LabelView labelView) {
        imageView.addLabel(labelView);
        labelView.setOnTouchListener(new LabelTouchListener(imageView, labelView));
    }
	
	public boolean hasHighlightViews() {
		return highlightViews != null && highlightViews.size() > 0;
	}

	/**
	 * Draws in insertion order, so stickers added later appear above earlier ones.
	 */
	public void drawHighlights(Canvas canvas, ImageViewTouch destImage) {
		for (MyHighlightView highlightView : highlightViews) {
			drawHighlight(canvas, destImage, highlightView);
		}
	}

	/**
	 * Views whose drawable is not a ShadowDrawable are skipped. Each drawable is drawn with its
	 * view's draw matrix and bounds truncated to whole pixels.
	 */
	private void drawHighlight(Canvas canvas, ImageViewTouch destImage, MyHighlightView hv) {
		if (hv != null && hv.getDrawable() instanceof ShadowDrawable) {
			ShadowDrawable textDrawable = (ShadowDrawable) hv.getDrawable();
			RectF textRectF = hv.getDrawRect();
			Rect frame = new Rect((int)(textRectF.left), (int)(textRectF.top), (int)(textRectF.right), (int)(textRectF.bottom));
			Matrix stickerMatrix = hv.getDrawMatrix();

			Matrix inverseMatrix = new Matrix(destImage.getImageMatrix());
			if (!inverseMatrix.invert(inverseMatrix)) {
			}

			// Saving and restoring the matrix keeps one sticker's transform from leaking into the
			// next sticker or later canvas drawing.
			int sc = canvas.save(Canvas.MATRIX_SAVE_FLAG);

			canvas.concat(stickerMatrix);
			
			textDrawable.setEnabled(false);
			hv.getDrawable().setBounds(frame);
			hv.getDrawable().draw(canvas);
			
			canvas.restoreToCount(sc);
			
			return;
		}
	}

	private void releaseStickers() {
	}
	
	private void onLowMemory() {
	}
	
	private StickerManager getStickerCenter() {
		return StickerManager.getInstance();
	}
	
	/**
	 * Hands the container to StickerManager.attach with the default-sticker flag and sticker type
	 * unchanged.
	 */
	public void addStickerLayer(RelativeLayout container, boolean defaultSticker, int stickerType) {
		getStickerCenter().attach(container, defaultSticker, stickerType);
	}
	
	public void pauseStickers() {
		getStickerCenter().suspendEdit();
	}
	
	/** 编辑页沿用相机填好的贴纸层，onResume 时再挂到编辑页的容器上 */
	public void prepare() {
		// Only obtains the StickerManager instance; the returned value is discarded.
		getStickerCenter();
	}
	
	public void resumeStickers() {
		getStickerCenter().resumeEdit();
	}
	
	/**
	 * Drops the operation listener before releasing the sticker center, then clears the static
	 * reference so getInstance builds a new manager.
	 */
	public void destroy() {
		setStickerCallback(null);
		getStickerCenter().release();
		if (instance != null) {
			instance = null;
		}
	}

	public void setStickerCallback(StickerManager.OperationListener callback) {
		getStickerCenter().setOperationListener(callback);
	}

	public static interface MaterialListener {
		public void onMaterialAdded(Material material);
	}

	public static interface StickerListener {
		public void onPublishFinished(String from);
	}
	
	private MaterialListener materialListener;
	
	/**
	 * Accepts either a Materials object or an ArrayList of Material, copied into a new Materials.
	 * Because materials is never null here, any call with add true posts the runnable, even with
	 * an empty list.
	 */
	public void addMaterials(Activity activity, boolean add, Material stamp, Object materialList, boolean addFrameBase) {
		Materials materials = new Materials();
		if (materialList != null) {
			if (materialList instanceof Materials) {
				materials = (Materials) materialList;
			} else {
				materials.addAll((ArrayList<Material>) materialList);
			}
		}

		if (add && (stamp != null || materials != null)) {
			if (addFrameBase) {
				Material frameBase = OfflineMaterials.loadOfflineFrame("frame_base.png");
				if (frameBase != null) {
					materials.add(frameBase);
				}
			}
			
			if (stamp != null) {
				materials.add(stamp); // 先加相框，再加印戳
			}
			
			// Posting to the main looper runs the runnable on the UI thread 50 ms later, whatever
			// thread called this method.
			new Handler(Looper.getMainLooper()).postDelayed(new MaterialAddRunnable(this, materials, activity), 50);
		}
	}
	
	/**
	 * isDestroyed exists only from Jelly Bean MR1, so older devices rely on isFinishing alone.
	 * Frames, pasters and resources each go to their own loader; other material types are ignored.
	 */
	@SuppressLint("NewApi")
	public void addStickerMaterial(Activity activity, Material material, boolean fromCamera, CompleteCallback callback) {
		boolean activityDestroyed = false;
		if (DeviceUtils.isJellyBeanMr1OrLater()) {
        	activityDestroyed = activity.isDestroyed();
        }
		if (material != null && activity != null && !activity.isFinishing() && !activityDestroyed) {
			Logger.debug(TAG, "addStickerMaterial, material is offline -> " + material.isOffline);
			
			if (material instanceof Frame) {
				addFrameMaterial(activity, (Frame) material, fromCamera, callback);
			} else if (material instanceof Paster) {
				addPasterMaterial(activity, (Paster) material, fromCamera, callback);
			} else if (material instanceof Resource) {
				addResourceMaterial(activity, (Resource) material, callback);
			}
		}
	}

	/**
	 * The bitmap is loaded asynchronously; PasterSaveCallback closes the dialog and adds the
	 * sticker under the paster's id.
	 */
	private void addPasterMaterial(Activity activity, Paster paster, boolean fromCamera, final CompleteCallback callback) {
		MaterialInfo pasterInfo = createFromPaster(paster);
		if (pasterInfo != null) {
			Logger.debug(TAG, "addStickerMaterial, paster material is offline -> " + pasterInfo.isOffline);
			Logger.debug(TAG, "addStickerMaterial, paster material uri is -> " + pasterInfo.uri.toString());
			
			Dialog processDialog = DialogUtil.createLoadingDialog(activity, activity.getString(R.string.s_dialog_paster_create), true, true);
			processDialog.show();
			
			ImageUtils.loadBitmap(activity, pasterInfo.uri, new PasterSaveCallback(this, processDialog, paster, callback), 0);
		}
	}
	
    /**
     * FrameSaveCallback closes the dialog, rotates camera frames that are landscape, and stores
     * the frame as the background.
     */
    private void addFrameMaterial(Activity activity, Frame frame, boolean fromCamera, final CompleteCallback callback) {
		MaterialInfo frameInfo = createFromFrame(frame);
		if (frameInfo != null) {
			Logger.debug(TAG, "addStickerMaterial, frame material is offline -> " + frameInfo.isOffline);
			Logger.debug(TAG, "addStickerMaterial, frame material uri is -> " + frameInfo.uri.toString());
			Logger.debug(TAG, "addStickerMaterial, frame material is from camera -> " + fromCamera);
			
			Dialog processDialog = DialogUtil.createLoadingDialog(activity, activity.getString(R.string.s_dialog_frame_create), true, true);
			processDialog.show();
			
			ImageUtils.loadBitmap(activity, frameInfo.uri, new FrameSaveCallback(this, processDialog, fromCamera, frame, callback), 50);
		}
	}
    
	/**
	 * Runs synchronously: on success the bitmap becomes a text bubble and the callback fires at
	 * once; on a failed decode only the toast is shown and the callback is not called.
	 */
	private void addResourceMaterial(Activity activity, Resource resource, CompleteCallback callback) {
		MaterialInfo resourceInfo = createFromResource(resource);
		if (resourceInfo != null) {
			Bitmap drawableBitmap = BitmapFactory.decodeResource(activity.getResources(), resourceInfo.resId);
		    if (drawableBitmap == null) {
				ToastUtil.showToast(R.string.s_dialog_paster_create_fail);
			} else {
				addTextBitmap(drawableBitmap);
				if (callback != null) {
					callback.onFinished();
				}
			}
		}
	}

	/**
	 * The same bitmap becomes both the camera result in CameraConfigManager and the sticker layer
	 * background keyed by frameId.
	 */
	public void saveSticker(long frameId, Bitmap bitmap) {
		CameraConfigManager.getInstance().setResultBitmap(bitmap);
		getStickerCenter().setBackground(frameId, bitmap);
	}

	public void clearStickers() {
		getStickerCenter().clearAll();
	}

	/**
	 * Package-private entry used by PasterSaveCallback to add a loaded paster under its id.
	 */
	void restoreSticker(long pasterId, Bitmap bitmap) {
		getStickerCenter().addSticker(pasterId, bitmap);
	}

	public void refreshStickers() {
		getStickerCenter().addDefaultSticker();
	}
	
	public void addStickerView(StickerView stickerView) {
		getStickerCenter().addView(stickerView);
	}

	public void addBubbleView(BubbleTextView bubbleView) {
		getStickerCenter().addView(bubbleView);
	}
	
	/**
	 * Returns whatever id string StickerManager builds from its current materials.
	 */
	public String getStickerData() {
		return getStickerCenter().getMaterialIds();
	}

	private void addTextBitmap(Bitmap drawableBitmap) {
		getStickerCenter().addBubble(drawableBitmap, typeface);
	}

	public void saveStickers() {
		getStickerCenter().addDefaultBubble();
	}
	
	/**
	 * Returns null when no container is attached. Editing is suspended only while the container
	 * draws into the bitmap. The lower-quality mode uses ARGB_4444, two bytes per pixel instead of
	 * four. Bitmap.createBitmap throws if the container has zero width or height.
	 */
	public Bitmap captureSticker(boolean firstCapture, boolean landscape, boolean fullQuality) {
		if(getStickerCenter() == null || getStickerCenter().getContainer() == null) {
			return null;
		}
		
		getStickerCenter().suspendEdit();

		RelativeLayout container = getStickerCenter().getContainer();
		Bitmap bitmap = Bitmap.createBitmap(container.getWidth(), container.getHeight(), fullQuality ? Bitmap.Config.ARGB_8888 : Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(bitmap);
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		container.draw(canvas);
		
		getStickerCenter().resumeEdit();

		if (bitmap == null) {
			return null;
		}

		Logger.debug(TAG, "captureSticker w*h = " + bitmap.getWidth() + "*" + bitmap.getHeight());

		// Only a first capture in landscape is cropped; every other capture returns the full
		// container image.
		boolean cropped = firstCapture && landscape;

		CameraConfigManager configManager = CameraConfigManager.getInstance();
		// Centres the crop strip vertically, e.g. an area value of 1600 and processor height 900
		// give top 350. The strip must lie inside the captured bitmap or Bitmap.createBitmap
		// throws; it always starts at x 0.
		int top = configManager.getProcessorAreaHeightRatio() / 2 - configManager.getProcessorHeight() / 2;
		int left = 0;
		int width = configManager.getProcessorWidth();
		int height = configManager.getProcessorHeight();
        Logger.debug(TAG, "captureSticker cropped " + cropped + ", " + left + ", " + top + ", " + width + ", " + height);
        
		return cropped ? Bitmap.createBitmap(bitmap, 0, top, width, height) : bitmap;
	}
	
	public boolean hasStickers() {
		return getStickerCenter().hasStickers();
	}
	
	public void setMaterialListener(MaterialListener listener) {
		this.materialListener = listener;
	}

	public void clearMaterialListener() {
		if (materialListener != null) {
			materialListener = null;
		}
	}
	
	public boolean hasMaterialListener() {
		return this.materialListener != null;
	}

	/**
	 * Does nothing when no listener is set.
	 */
	public void notifyMaterialAdded(Material material) {
		if (materialListener != null) {
			materialListener.onMaterialAdded(material);
		}
	}

	/**
	 * Listeners are compared with equals, and addStickerListener refuses duplicates, so each
	 * listener is notified at most once per publish.
	 */
	private ArrayList<StickerListener> stickerListeners = new ArrayList<CameraStickerManager.StickerListener>();

	public void addStickerListener(StickerListener listener) {
		if (listener != null) {
			if (!stickerListeners.contains(listener)) {
				stickerListeners.add(listener);
			}
		}
	}

	public void removeStickerListener(StickerListener listener) {
		if (listener != null) {
			if (stickerListeners.contains(listener)) {
				stickerListeners.remove(listener);
			}
		}
	}

	/**
	 * Each listener receives its own class name as the source string.
	 */
	public void notifyPublishFinished() {
		if (stickerListeners != null) {
			for (StickerListener listener : stickerListeners) {
				Logger.debug(TAG, "listener.onPublishFinished -> " + listener.getClass().getName());
				listener.onPublishFinished(listener.getClass().getName());
			}
		}
	}
	
	/**
	 * Resets the camera configuration, then destroys whichever instance is current, which clears
	 * the static reference.
	 */
	public void resetCamera() {
		CameraConfigManager.getInstance().reset();
		CameraStickerManager.getInstance().destroy();
	}
	
	public static interface CompleteCallback {
		public void onFinished();
	}
	
	public static interface ResourceCallback {
		public void onResourceLoaded(MaterialInfo resourceInfo);
	}


}
