/*
 * Runs a photo-capture screen that opens a hardware camera through the inner CameraController and
 * feeds its preview into a GPUImage-backed GLSurfaceView, so the chosen filter is drawn live.
 * Stickers, flash and filter tooltips, a zoom slider and a tool box sit over the preview. onStart
 * opens the camera and starts an idle timer, onResume reapplies the saved flash mode and
 * listeners, onPause and onStop undo them, and onDestroy releases the camera and drops view
 * references. An OrientationEventListener subclass latches the device angle into
 * orientationDegrees, which decodeBackPicture and decodeFrontPicture use to rotate captured JPEG
 * bytes, mirroring front-camera shots. Flash choices are persisted through ConfigCache only for
 * the back camera.
 */
package com.drarario.daily.ui.camera;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drarario.daily.BaseFragmentActivity;
import com.drarario.daily.R;
import com.drarario.daily.api.model.Material;
import com.drarario.daily.cache.ConfigCache;
import com.drarario.daily.config.Config;
import com.drarario.daily.logic.camera.CameraConfigManager;
import com.drarario.daily.logic.camera.CameraStickerManager;
import com.drarario.daily.logic.camera.FilterManager;
import com.drarario.daily.logic.camera.PublishNotifier;
import com.drarario.daily.logic.camera.util.CameraSupport;
import com.drarario.daily.logic.camera.util.FocusWatcher;
import com.drarario.daily.logic.camera.util.GPUImageFilterTools;
import com.drarario.daily.logic.task.TaskExecutor;
import com.drarario.daily.ui.camera.stickercenter.StickerManager;
import com.drarario.daily.ui.camera.toolbox.ProcessorFilterToolBar;
import com.drarario.daily.ui.camera.toolbox.ProcessorToolBox;
import com.drarario.daily.util.DialogUtil;
import com.drarario.daily.util.Logger;
import com.drarario.daily.util.ScreenUtils;
import com.drarario.daily.util.StringUtils;
import com.drarario.daily.util.image.ImageUtils;
import com.drarario.daily.util.common.StreamUtil;
import com.drarario.daily.view.CameraToolTitleBar;
import com.drarario.daily.view.ToolItem;
import com.drarario.daily.view.ToolItemView;
import com.nhaarman.supertooltips.ToolTip;
import com.nhaarman.supertooltips.ToolTipRelativeLayout;
import com.nhaarman.supertooltips.ToolTipView;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Also implements PublishNotifier.ChooserListener; it registers in onCreate and unregisters in
 * onDestroy, and a publish request closes the screen through exitActivity.
 */
public class CameraActivity extends BaseFragmentActivity implements PublishNotifier.ChooserListener {

	/**
	 * Lower bound on width times height for the size search loops; for example 320x240 gives 76800
	 * and is dropped, while 640x480 gives 307200 and is kept.
	 */
	private static final int MIN_PIXELS = 153600;

	/**
	 * Largest allowed gap between a candidate's short/long edge ratio and the screen's
	 * width/height ratio in the size search loops.
	 */
	private static final double ASPECT_TOLERANCE = 0.15;

	/**
	 * Intent extra keys that handleIntentExtras reads once and then strips from the Intent.
	 */
	public static final String EXTRA_FROM = "param_extra_from";
	public static final String EXTRA_WITH_BASE_FRAME = "param_extra_with_base_frame";
	public static final String EXTRA_MATERIAL = "param_extra_material";
	public static final String EXTRA_MATERIALS = "param_extra_materials";

	/**
	 * Chinese display label for each of the four flash modes, keyed by the Camera.Parameters flash
	 * constant; a mode outside these four keys gets null.
	 */
	private static Map<String, String> FLASH_LABELS = new HashMap<String, String>();

	/**
	 * Drawable resource per flash mode, using the same keys as FLASH_LABELS; unboxing a lookup for
	 * a mode outside these keys throws.
	 */
	private static Map<String, Integer> FLASH_ICONS = new HashMap<String, Integer>();

	static {
		FLASH_LABELS.put(Camera.Parameters.FLASH_MODE_AUTO, "自动");
		FLASH_ICONS.put(Camera.Parameters.FLASH_MODE_AUTO, R.drawable.camera_flash_auto);

		FLASH_LABELS.put(Camera.Parameters.FLASH_MODE_OFF, "关闭");
		FLASH_ICONS.put(Camera.Parameters.FLASH_MODE_OFF, R.drawable.camera_flash_off);

		FLASH_LABELS.put(Camera.Parameters.FLASH_MODE_ON, "开启");
		FLASH_ICONS.put(Camera.Parameters.FLASH_MODE_ON, R.drawable.camera_flash_on);

		FLASH_LABELS.put(Camera.Parameters.FLASH_MODE_TORCH, "常亮");
		FLASH_ICONS.put(Camera.Parameters.FLASH_MODE_TORCH, R.drawable.camera_flash_light);
	}

	static final String TAG = CameraActivity.class.getSimpleName();

	/** 标题栏 */
	CameraToolTitleBar toolTitleBar;

	/** 提示容器 */
	private ToolTipRelativeLayout tipLayout;
	/** 工具栏阴影背景 */
	private View blankView;
	/** 工具箱 */
	private ProcessorToolBox toolBox;
	/** 基础图层 */
	private GPUImage gpuImage;
	/** 显示控制 */
	private GLSurfaceView surfaceView;
	/** 当前滤镜 */
	private GPUImageFilter filter;
	/** 滤镜工具 */
	private GPUImageFilterTools.FilterIntensityHelper filterTools;
	/** 对焦框 */
	View focusIndexView;
	/** 滑动缩放控制 */
	SeekBar zoomSeekBar;
	/** 滑动条容器 */
	private View seekBarBox;
	/** 拍照面板 */
	private View takePhotoPanel;
	/** 选择相册 */
	private View albumView;
	/** 素材 */
	private View materialView;
	/** 拍照按钮 */
	private ImageView takePictureView;
	View clearFrameView;
	/** 相机配置参数 */
	private Config config;
	private RelativeLayout stickerContentRoot;

	private OrientationDetector orientationDetector;

	private int lastOrientation;

	private RotateAnimation rotateMinus90Anim;
	private RotateAnimation rotate180Anim;
	private RotateAnimation rotate90Anim;
	private RotateAnimation rotateAnim;

	/**
	 * Last device angle that updateCameraOrientation acted on, so repeated callbacks with the same
	 * angle do not restart the icon animations.
	 */
	private int cameraOrientation;


	private Handler handler = new Handler();

	/**
	 * Set once from the autofocus system feature; doAutofocus does nothing when it is false.
	 */
	private boolean supportsAutoFocus = false;

	/**
	 * Kept across results: if a later result comes with no data Intent, the earlier value is
	 * reused.
	 */
	boolean downloadedDrarario = false;

	/**
	 * When true, onResume skips resetToolBox; onActivityResult sets it, and CameraController.stop
	 * clears it.
	 */
	private boolean pendingToolRefresh = false;

	private boolean refreshMaterial = false;

	CameraConfigManager cameraManager;

	CameraSupport cameraSupport;

	CameraController cameraController;

	private FocusWatcher focusWatcher;

	private String flashMode;

	ToolTipView flashTip;

	ToolTipView filterTip;

	ScaleGestureDetector scaleDetector;
	GestureDetector tapDetector;

	/**
	 * Set by ZoomListener after each applied zoom step.
	 */
	boolean zoomChanged;

	private StickerManager.OperationListener stickerListener = new StickerListenerImpl(this);

	private ProcessorToolBox.OnToolBoxItemClickListener toolItemListener = new ToolBoxItemListener(this);

	private ToolTipView.OnToolTipViewClickedListener tipClickListener = new ToolTipListener(this);

	/**
	 * Kept by FocusListener while a focus pass runs; ZoomListener refuses to change zoom while it
	 * is true.
	 */
	boolean isFocusing = false;
	/**
	 * Angle (0, 90, 180 or 270) latched by notifyScreenOrientationChanged; it picks the rotation
	 * for captured pictures and is shown by showDebugInfo.
	 */
	private int orientationDegrees = 0;
	/**
	 * Counts orientation callbacks since orientationDegrees was last updated.
	 */
	private int orientationCounter = 0;

	/**
	 * Wires every view and listener, sizes the preview and bottom panels from CameraConfigManager,
	 * builds the camera helpers, and finally applies any materials passed in the launching Intent.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera);
		// The cached camera config supplies the saved flash mode, which seeds flashMode before a
		// camera is open.
		config = ConfigCache.getInstance().getCameraConfig();
		this.flashMode = config.configFlashMode;
		this.cameraManager = CameraConfigManager.getInstance();
		this.cameraManager.setIsLandscape("CameraActivity.onCreate", false);
		this.tipLayout = (ToolTipRelativeLayout) findViewById(R.id.activity_main_tooltipframelayout);
		this.blankView = findViewById(R.id.tool_blank);
		this.blankView.setOnTouchListener(new TouchListener(this));
		this.toolBox = (ProcessorToolBox) findViewById(R.id.processor_tool_box);
		// The tool box starts closed with filters and text materials turned off and the material
		// tab selected; setToolBoxOpen(false) below also hides the shadow view.
		this.toolBox.useFilter(false).useTextMaterial(false);
		this.toolBox.close();
		this.toolBox.installTools();
		this.toolBox.setOnToolBoxItemClickListener(toolItemListener);
		this.toolBox.showToolTab(ProcessorToolBox.TOOL_TAB_INDEX_MATERIAL);
		this.setToolBoxOpen(false);

		this.toolTitleBar = (CameraToolTitleBar) findViewById(R.id.tool_title_bar);
		this.toolTitleBar.setOnToolClickListener(new ToolClickListener(this));

		this.clearFrameView = findViewById(R.id.processor_clear_frame);
		this.clearFrameView.setOnClickListener(new ClearClickListener(this));

		this.stickerContentRoot = (RelativeLayout) findViewById(R.id.sticker_content_root);

		this.seekBarBox = findViewById(R.id.seekbar_box);
		this.zoomSeekBar = (SeekBar) findViewById(R.id.seek_bar_progress);
		this.zoomSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
		this.setFocusBoxVisible(false);

		this.findViewById(R.id.slider_reduce).setOnClickListener(new ReduceClickListener(this));
		this.findViewById(R.id.slider_add).setOnClickListener(new AddClickListener(this));

		this.takePhotoPanel = findViewById(R.id.panel_take_photo);
		this.takePhotoPanel.setOnClickListener(new TakePanelClickListener(this));

		this.takePictureView = (ImageView) findViewById(R.id.takepicture);
		this.takePictureView.setOnClickListener(new ShutterClickListener(this));

		this.albumView = findViewById(R.id.album);
		this.albumView.setOnClickListener(new AlbumClickListener(this));

		this.materialView = findViewById(R.id.material);
		this.materialView.setOnClickListener(new MaterialClickListener(this));

		this.focusIndexView = findViewById(R.id.focus_index);

		surfaceView = (GLSurfaceView) findViewById(R.id.surfaceView);
		SurfaceHolder holder = surfaceView.getHolder();
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		holder.setKeepScreenOn(true);
		surfaceView.setFocusable(true);
		PackageManager pm = getPackageManager();
		// Read from the package manager, not from the opened camera, so it reflects the device
		// feature and not the facing currently in use.
		supportsAutoFocus = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS);
		surfaceView.setOnTouchListener(new SurfaceTouchListener(this));
		this.gpuImage = new GPUImage(this);

		this.gpuImage.setGLSurfaceView(surfaceView);

		// tapDetector drives tap-to-focus through TapListener and scaleDetector drives pinch zoom
		// through ZoomListener.
		this.tapDetector = new GestureDetector(this, new TapListener());
		this.scaleDetector = new ScaleGestureDetector(this, new ZoomListener());

		cameraSupport = new CameraSupport(this);
		cameraController = new CameraController();

		// The controller reports open/close events to PreviewStateListener and idle/busy events to
		// AutoFocusListener; both must be set before onStart calls start().
		cameraController.setCameraListener(new PreviewStateListener(this));
		cameraController.setPreviewListener(new AutoFocusListener(this));

		// Space under the preview is the screen height minus the preview height and the title bar
		// height; for a 1920 px screen, a 1440 px preview and a 120 px title bar it is 360 px,
		// which also sizes the tool box.
		int statusBarHeight = (int) getResources().getDimension(R.dimen.dimen_title_bar_height);
		ScreenUtils.init(this);
		int offset = statusBarHeight;
		Logger.debug(TAG, "offset -> " + offset);
		ViewGroup.LayoutParams takePhotoPanelParams = takePhotoPanel.getLayoutParams();
		int extraBottomHeight = ScreenUtils.getScreenHeight() - cameraManager.getProcessorAreaHeightRatio() - offset;
		takePhotoPanelParams.width = cameraManager.getProcessorAreaHeight();
		takePhotoPanelParams.height = extraBottomHeight;
		takePhotoPanel.setLayoutParams(takePhotoPanelParams);
		cameraManager.setExtraBottomHeight(extraBottomHeight);

		ViewGroup.LayoutParams toolBoxParams = toolBox.getLayoutParams();
		toolBoxParams.width = cameraManager.getProcessorAreaWidth();
		toolBoxParams.height = cameraManager.getExtraBottomHeight();
		toolBox.setLayoutParams(toolBoxParams);

		// The preview surface and the box_align overlay both get the processor area size, so the
		// overlay lines up exactly with the drawn preview.
		ViewGroup.LayoutParams surfaceViewParams = surfaceView.getLayoutParams();
		surfaceViewParams.width = cameraManager.getProcessorAreaHeight();
		surfaceViewParams.height = cameraManager.getProcessorAreaHeightRatio();
		surfaceView.setLayoutParams(surfaceViewParams);

		View boxAlign = findViewById(R.id.box_align);
		ViewGroup.LayoutParams boxAlignParams = boxAlign.getLayoutParams();
		boxAlignParams.width = cameraManager.getProcessorAreaHeight();
		boxAlignParams.height = cameraManager.getProcessorAreaHeightRatio();

		// Stays false if the CameraSupport queries throw; it becomes true only when a camera is
		// available and the facing query succeeds, and it is passed as the third flag to
		// setButtonEnable.
		boolean landscape = false;
		try {
			if (cameraSupport.isAvailable() && cameraSupport.isFacingSupported()) {
				landscape = true;
			} else {
				landscape = false;
			}
		} catch (Exception e) {
		}
		toolTitleBar.setButtonEnable(true, true, landscape, true);

		orientationDetector = new OrientationDetector(this);
		PublishNotifier.getInstance().addListener(this);
		// The three rotation animations are built once and reused; clearRotationAnimations resets
		// them before each new turn.
		rotateMinus90Anim = createRotateAnimation(0.0F, -90.0F);
		rotate180Anim = createRotateAnimation(0.0F, 180.0F);
		rotate90Anim = createRotateAnimation(0.0F, 90.0F);
		initStatusBar();
		Intent intent = getIntent();
		// Intent extras are handled last, after the sticker root and camera helpers exist, because
		// CameraStickerManager.addMaterials receives this activity.
		if (intent != null) {
			handleIntentExtras(intent);
		}
	}

	/**
	 * Opens the camera each time the screen becomes visible and builds a fresh FocusWatcher bound
	 * to the controller, replacing any earlier watcher.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		if (isActive) {
			if (cameraController != null) {
				cameraController.start();
				focusWatcher = new FocusWatcher(cameraController);
				focusWatcher.setFocusStateListener(new FocusListener());
			}
		}
	}

	/**
	 * Reapplies the saved flash mode, rebinds the processor listener, adds the sticker layer
	 * unless the manager says it is already rotated, starts orientation tracking and refreshes the
	 * tool box unless a refresh is pending.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (isActive) {
			ToolItem toolItem = new ToolItem();
			toolItem.value = config.configFlashMode;
			// The icon and label come from the static maps, so a saved mode outside the four known
			// keys would fail here.
			toolItem.set(getResources().getDrawable(FLASH_ICONS.get(toolItem.value)), FLASH_LABELS.get(toolItem.value));
			applyFlashMode(toolItem);
			refreshFlashIcon();
			bindCameraCallback();

			CameraStickerManager stickerManager = CameraStickerManager.getInstance();

			boolean isLandscape = CameraConfigManager.getInstance().isLandscape();
			// The sticker layer is added only while not marked rotated; a landscape state then
			// marks it rotated, so on later resumes in landscape the layer is not added again.
			if (!CameraConfigManager.getInstance().isRotated()) {
				stickerManager.addStickerLayer(stickerContentRoot, true, 0);
			}

			if (isLandscape) {
				CameraConfigManager.getInstance().setRotated(TAG, true);
			}
			stickerManager.setStickerCallback(stickerListener);

			if (orientationDetector.canDetectOrientation()) {
				orientationDetector.enable();
			}
			if (!pendingToolRefresh) {
				resetToolBox();
			}
		}
		// Runs even when isActive is false; with no camera parameters isZoomSupported returns
		// false and the slider is hidden.
		if (!cameraController.isZoomSupported()) {
			zoomSeekBar.setVisibility(View.GONE);
		} else {
			zoomSeekBar.setMax(cameraController.getMaxZoom());
			zoomSeekBar.setProgress(0);
		}
	}

	/**
	 * Detaches the processor listener and stops orientation callbacks; the camera itself stays
	 * open until onStop.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (isActive) {
			unbindCameraCallback();
			if (orientationDetector.canDetectOrientation()) {
				orientationDetector.disable();
			}
		}
	}

	/**
	 * Releases the camera and stops the idle timer through the controller so another app can open
	 * the device.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (isActive) {
			if (cameraController != null) {
				cameraController.stop();
			}
		}
	}

	/**
	 * Tips are dismissed and shared singletons are detached before fields are cleared, because
	 * those steps still read tipLayout and the controller.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		Logger.error(TAG, "onDestroy");

		dismissAllTips();
		CameraConfigManager.getInstance().setProcessorChangeListener(null);
		PublishNotifier.getInstance().removeListener(this);
		CameraStickerManager.getInstance().resetCamera();
		CameraConfigManager.getInstance().release();

		if (toolBox != null) {
			toolBox = null;
		}

		if (blankView != null) {
			blankView = null;
		}
		if (surfaceView != null) {
			surfaceView = null;
		}
		if (gpuImage != null) {
			gpuImage = null;
		}

		if (filter != null) {
			filter = null;
		}

		if (filterTools != null) {
			filterTools = null;
		}

		if (cameraSupport != null) {
			cameraSupport = null;
		}
		// Listeners are cleared before release so callbacks still queued cannot reach this
		// finished activity through the controller.
		if (cameraController != null) {
			cameraController.setCameraListener(null);
			cameraController.setPreviewListener(null);
			cameraController.release();
			cameraController = null;
		}

		toolTitleBar = null;
		tipLayout = null;
		blankView = null;
		toolBox = null;
		gpuImage = null;
		surfaceView = null;
		filter = null;
		filterTools = null;
		focusIndexView = null;

		zoomSeekBar = null;
		seekBarBox = null;
		takePhotoPanel = null;
		albumView = null;
		materialView = null;
		takePictureView = null;
		stickerContentRoot = null;
		clearFrameView = null;
		orientationDetector = null;
		rotateMinus90Anim = null;
		rotate180Anim = null;
		rotate90Anim = null;
		rotateAnim = null;
		cameraSupport = null;
		cameraController = null;
		focusWatcher = null;
		config = null;
		if (context != null) {
			context = null;
		}
		if (toolItemListener != null) {
			toolItemListener = null;
		}
		if (stickerListener != null) {
			stickerListener = null;
		}
		if (tipClickListener != null) {
			tipClickListener = null;
		}
	}

	/**
	 * Installed on each resume and removed on each pause, so the shared CameraConfigManager only
	 * calls back while this screen is in the foreground.
	 */
	private void bindCameraCallback() {
		CameraConfigManager.getInstance().setProcessorChangeListener(new ProcessorChangeListenerImpl(this));
	}

	private void unbindCameraCallback() {
		CameraConfigManager.getInstance().setProcessorChangeListener(null);
	}

	/**
	 * Turns about the view's own centre over 300 ms; fillAfter keeps the end angle once the
	 * animation stops.
	 */
	private RotateAnimation createRotateAnimation(float degFrom, float degTo) {
		RotateAnimation animation = new RotateAnimation(degFrom, degTo, Animation.RELATIVE_TO_SELF, 0.5F,
				Animation.RELATIVE_TO_SELF, 0.5F);
		animation.setDuration(300);
		animation.setFillAfter(true);
		return animation;
	}

	/**
	 * Only 90 and 270 start an animation; 0 and 180 just clear the current rotation so icons
	 * return upright. For example, turning the device to 90 rotates the album and material icons
	 * by -90 and the shutter by -90 with its own animation instance.
	 */
	private void updateCameraOrientation(int orientation) {
		if (cameraOrientation == orientation) {
			Logger.debug(TAG, "onCameraOrientationChanged4Animation prevent -> " + cameraOrientation);
		} else {
			this.cameraOrientation = orientation;
			Logger.debug(TAG, "onCameraOrientationChanged4Animation config -> " + cameraOrientation);
			this.clearRotationAnimations();
			switch (orientation) {
			case 90:
				this.startRotation(this.rotateMinus90Anim);
				// The shutter gets a freshly made animation instead of rotateMinus90Anim, so it
				// does not share one Animation instance with the other two views.
				takePictureView.startAnimation(this.createRotateAnimation(0.0F, -90.0F));
				break;
			case 270:
				this.startRotation(this.rotate90Anim);
				takePictureView.startAnimation(this.createRotateAnimation(0.0F, 90.0F));
				break;
			default:
				break;
			}

		}
	}

	/**
	 * Clears view animations and resets the shared instances so a following startAnimation begins
	 * from 0 degrees.
	 */
	private void clearRotationAnimations() {
		this.albumView.clearAnimation();
		this.materialView.clearAnimation();
		this.takePictureView.clearAnimation();
		this.rotateMinus90Anim.reset();
		this.rotate90Anim.reset();
	}

	private void startRotation(Animation rotationAnimation) {
		this.albumView.startAnimation(rotationAnimation);
		this.materialView.startAnimation(rotationAnimation);
	}

	/**
	 * The blank shadow view is shown only while the tool box is open; its TouchListener lets
	 * touches on it act on the box.
	 */
	void setToolBoxOpen(boolean open) {
		if (toolBox != null) {
			if (open) {
				this.toolBox.open();
				this.blankView.setVisibility(View.VISIBLE);
			} else {
				this.toolBox.close();
				this.blankView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Builds one button for each flash mode the camera supports except the current one, in the
	 * order off, auto, on, torch. For example, with flashMode auto and supported modes off, auto
	 * and on, the tip shows off and on; if no button is added, no tip appears.
	 */
	private void showFlashTip(View target) {
		ToolTip tip = new ToolTip();
		tip.withColor(getResources().getColor(R.color.color_tool_tip));
		tip.withShadow();
		// The inflated layout only serves as a container, so its children are removed before the
		// mode buttons are added.
		ViewGroup toolsContainer = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.view_custom_tooltip, null);
		toolsContainer.removeAllViews();
		if (!Camera.Parameters.FLASH_MODE_OFF.equalsIgnoreCase(flashMode)) {
			if (supportsFlashMode(cameraController.camera, Camera.Parameters.FLASH_MODE_OFF)) {
				ToolItemView toolView = new ToolItemView(context);
				ToolItem toolItem = new ToolItem();

				toolItem.value = Camera.Parameters.FLASH_MODE_OFF;
				toolItem.set(getResources().getDrawable(FLASH_ICONS.get(toolItem.value)), FLASH_LABELS.get(toolItem.value));

				toolView.setToolItem(toolItem);
				toolView.setOnClickListener(new FlashModeClickListener(this, toolItem));
				toolsContainer.addView(toolView);
			}
		}

		if (!Camera.Parameters.FLASH_MODE_AUTO.equalsIgnoreCase(flashMode)) {
			if (supportsFlashMode(cameraController.camera, Camera.Parameters.FLASH_MODE_AUTO)) {
				ToolItemView toolView = new ToolItemView(context);
				ToolItem toolItem = new ToolItem();
				toolItem.value = Camera.Parameters.FLASH_MODE_AUTO;
				toolItem.set(getResources().getDrawable(FLASH_ICONS.get(toolItem.value)), FLASH_LABELS.get(toolItem.value));
				toolView.setToolItem(toolItem);
				toolView.setOnClickListener(new FlashModeClickListener(this, toolItem));
				toolsContainer.addView(toolView);
			}
		}

		if (!Camera.Parameters.FLASH_MODE_ON.equalsIgnoreCase(flashMode)) {
			if (supportsFlashMode(cameraController.camera, Camera.Parameters.FLASH_MODE_ON)) {
				ToolItemView toolView = new ToolItemView(context);
				ToolItem toolItem = new ToolItem();
				toolItem.value = Camera.Parameters.FLASH_MODE_ON;
				toolItem.set(getResources().getDrawable(FLASH_ICONS.get(toolItem.value)), FLASH_LABELS.get(toolItem.value));
				toolView.setToolItem(toolItem);
				toolView.setOnClickListener(new FlashModeClickListener(this, toolItem));
				toolsContainer.addView(toolView);
			}
		}
		if (!Camera.Parameters.FLASH_MODE_TORCH.equalsIgnoreCase(flashMode)) {
			if (supportsFlashMode(cameraController.camera, Camera.Parameters.FLASH_MODE_TORCH)) {
				ToolItemView toolView = new ToolItemView(context);
				ToolItem toolItem = new ToolItem();
				toolItem.value = Camera.Parameters.FLASH_MODE_TORCH;
				toolItem.set(getResources().getDrawable(FLASH_ICONS.get(toolItem.value)), FLASH_LABELS.get(toolItem.value));
				toolView.setToolItem(toolItem);
				toolView.setOnClickListener(new FlashModeClickListener(this, toolItem));
				toolsContainer.addView(toolView);
			}
		}
		// An empty container means the device offers no flash mode other than the current one, so
		// flashTip stays as it was.
		if (toolsContainer.getChildCount() == 0) {
			// 该设备没有任何可用的flash选项
		} else {
			tip.withContentView(toolsContainer);
			flashTip = tipLayout.showToolTipForView(tip, target);
			flashTip.setOnToolTipViewClickedListener(tipClickListener);
		}
	}

	/**
	 * Removing the tip and nulling the field lets dismissAllTips call this safely when no tip is
	 * shown.
	 */
	final void dismissFlashTip() {
		if (flashTip != null) {
			flashTip.remove();
			flashTip = null;
		}
	}

	void toggleFlashTip(boolean visible, View target) {
		if (visible) {
			showFlashTip(target);
		} else {
			dismissFlashTip();
		}
	}

	/**
	 * The filter bar is sized from the processor area width and extra bottom width and lists every
	 * filter from FilterManager with none preselected; taps go to FilterItemClickListener.
	 */
	private void showFilterTip(View target) {
		ToolTip tip = new ToolTip();
		tip.withColor(getResources().getColor(R.color.color_tool_tip));
		tip.withShadow();
		ProcessorFilterToolBar processorFilterToolBar = new ProcessorFilterToolBar(context);
		processorFilterToolBar.setOnToolItemClickListener(new FilterItemClickListener(this));
		processorFilterToolBar.setLayoutParams(new ViewGroup.LayoutParams(cameraManager.getProcessorAreaWidth(),
				cameraManager.getExtraBottomWidth()));
		processorFilterToolBar.whiteArrowIv.setVisibility(View.VISIBLE);
		int paddingRight = getResources().getDimensionPixelSize(R.dimen.dimen_filter_tool_bar_padding_right);
		processorFilterToolBar.setPadding(0, 0, paddingRight, 0);
		processorFilterToolBar.setFilters(FilterManager.getInstance().getFilters(), null);

		tip.withContentView(processorFilterToolBar);
		filterTip = tipLayout.showToolTipForView(tip, target);
		filterTip.setOnToolTipViewClickedListener(tipClickListener);
	}

	final void dismissFilterTip() {
		if (filterTip != null) {
			filterTip.remove();
			filterTip = null;
		}
	}

	void toggleFilterTip(boolean visible, View target) {
		if (visible) {
			showFilterTip(target);
		} else {
			dismissFilterTip();
		}
		// Showing the filter tip resets the controller's idle limit back to 5.
		if (visible) {
			cameraController.resetIdleLimit();
		}
	}

	void dismissAllTips() {
		toggleFlashTip(false, null);
		toggleFilterTip(false, null);

	}

	public void initStatusBar() {
		findViewById(R.id.result_txt).setVisibility(View.GONE);
	}

	/**
	 * Only RESULT_OK is handled; for both request codes a true extra refreshes the tool box now,
	 * and otherwise the refresh in onResume is suppressed by pendingToolRefresh.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.debug(TAG, "onActivityResult callback: requestCode = " + requestCode + ", resultCode = " + resultCode);
		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
			case 6711:
				if (data != null) {
					downloadedDrarario = data.getBooleanExtra("isDownloadDrararioApp", false);
				}
				// When this branch refreshes immediately it also clears pendingToolRefresh, so the
				// following onResume refreshes the tool box once more.
				if (downloadedDrarario) {
					resetToolBox();
					this.pendingToolRefresh = false;
				} else {
					this.pendingToolRefresh = true;
				}
				break;
			case 6712:
				if (data != null) {
					refreshMaterial = data.getBooleanExtra("isRefreshMaterial", false);
				}
				if (refreshMaterial) {
					resetToolBox();
					this.pendingToolRefresh = false;
				} else {
					this.pendingToolRefresh = true;
				}
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Same setup as in onCreate minus close(): filters and text materials off, tools reinstalled,
	 * listener re-set and the material tab shown.
	 */
	private void resetToolBox() {
		this.toolBox.useFilter(false).useTextMaterial(false);
		this.toolBox.installTools();
		this.toolBox.setOnToolBoxItemClickListener(toolItemListener);
		this.toolBox.showToolTab(ProcessorToolBox.TOOL_TAB_INDEX_MATERIAL);
	}

	/**
	 * Does nothing unless isActive; defaults are false or null when an extra is absent.
	 */
	private void handleIntentExtras(Intent intent) {
		if (isActive) {
			boolean from = intent.getBooleanExtra(EXTRA_FROM, false);
			boolean withBaseFrame = intent.getBooleanExtra(EXTRA_WITH_BASE_FRAME, false);
			Material m = (Material) intent.getSerializableExtra(EXTRA_MATERIAL);
			Serializable ms = intent.getSerializableExtra(EXTRA_MATERIALS);
			// Extras are removed after reading so a later read of this same Intent adds no
			// materials again.
			intent.removeExtra(EXTRA_FROM);
			intent.removeExtra(EXTRA_WITH_BASE_FRAME);
			intent.removeExtra(EXTRA_MATERIAL);
			intent.removeExtra(EXTRA_MATERIALS);
			CameraStickerManager.getInstance().addMaterials(CameraActivity.this, from, m, ms, withBaseFrame);
		}
	}

	/**
	 * Focuses the camera to a particular location on the screen.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void focusOnTouch(MotionEvent event) {
		// The front camera skips touch focus entirely; for the back camera any running autofocus
		// is cancelled before the new focus area is set.
		if (isFrontCamera()) {
			Logger.debug(TAG, "focusOnTouch is FrontCamera, not supported.");
		} else {
			if (cameraController.camera != null) {
				cameraController.camera.cancelAutoFocus();
			}

			// Both runnables go on the activity handler: FocusRunnable gets the event after 10 ms
			// and FocusHideRunnable runs after 600 ms.
			CameraActivity.this.handler.postDelayed(new FocusRunnable(this, event), 10L);
			CameraActivity.this.handler.postDelayed(new FocusHideRunnable(this), 600L);

			if (cameraController != null) {
				DisplayMetrics metrics = getResources().getDisplayMetrics();
				// Maps the touch from screen pixels into the camera's -1000..1000 area space; on a
				// 1080 px wide screen a tap at x 540 gives 540 * 2000 / 1080 - 1000 = 0, the
				// centre.
				cameraController.setFocusPoint((int) (event.getRawX() * 2000 / metrics.widthPixels) - 1000,
						(int) (event.getRawY() * 2000 / metrics.heightPixels) - 1000);
			}

		}
	}

	/**
	 * Reads the cached parameters when present, otherwise the camera's own; with no camera and no
	 * cache getParameters returns null and this call throws.
	 */
	public Camera.Size getPreviewSize() {
		return cameraController.getParameters().getPreviewSize();
	}

	/**
	 * Calls setDisplayOrientation(int) through reflection, so it is looked up at run time; any
	 * failure, including a missing method, is only logged.
	 */
	private void setCameraDisplayOrientation(Camera camera, int degrees) {
		try {
			Class<?> sClass = camera.getClass();
			Method sMethod = sClass.getMethod("setDisplayOrientation", int.class);
			if (sMethod != null) {
				sMethod.invoke(camera, degrees);
			}
		} catch (Exception e) {
			Log.e(TAG, "图像出错");
		}
	}

	/**
	 * Returns a rotated copy made with filtering on, or null if createBitmap throws; the input is
	 * never recycled here.
	 */
	private Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
		Matrix m = new Matrix();
		Bitmap bmRes = null;
		try {
			m.postScale(1f, 1f);
			m.postRotate(degrees);
			bmRes = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bmRes;
	}

	/**
	 * Closes the flash tip first, then applies the mode only when the camera lists it as
	 * supported; an unsupported mode leaves camera, field and config unchanged.
	 */
	void applyFlashMode(ToolItem toolItem) {
		this.toggleFlashTip(false, null);
		if (toolItem != null && cameraController != null && cameraController.getParameters() != null
				&& cameraController.getParameters().getSupportedFlashModes() != null) {
			Camera.Parameters parameters = cameraController.getParameters();
			String currentFlashMode = cameraController.getParameters().getFlashMode();
			List<String> sFlashMode = cameraController.getParameters().getSupportedFlashModes();

			if (sFlashMode != null) {
				if (sFlashMode.contains(toolItem.value)) {
					if (currentFlashMode.equalsIgnoreCase(toolItem.value)) {
						Logger.debug(TAG, "toFlashMode equals currentFlashMode.");
					}
					// The local flashMode field is updated before the camera, so showFlashTip
					// later hides the button for this mode.
					flashMode = toolItem.value;
					parameters.setFlashMode(toolItem.value);
					cameraController.applyParameters(parameters);
					// Only back-camera choices are written to the config cache; front-camera
					// changes last until the next resetFlashMode.
					if (!this.isFrontCamera()) {// 前置摄像头不保存
						config.configFlashMode = flashMode;
						ConfigCache.getInstance().saveCameraConfig(config);
						Logger.debug(TAG, "save camera config.");
					}
				}
			}
		}
	}

	/**
	 * Called after a camera switch: the front camera gets flashMode off without touching the
	 * camera or config, while the back camera reapplies the saved mode.
	 */
	final void resetFlashMode() {
		ToolItem toolItem = new ToolItem();
		if (this.isFrontCamera()) {// 前置摄像头固定关闭闪光灯，不做持久化
			flashMode = Camera.Parameters.FLASH_MODE_OFF;
			toolItem.value = flashMode;
			toolItem.set(getResources().getDrawable(FLASH_ICONS.get(toolItem.value)), FLASH_LABELS.get(toolItem.value));
		} else {
			flashMode = config.configFlashMode;
			toolItem.value = flashMode;
			toolItem.set(getResources().getDrawable(FLASH_ICONS.get(toolItem.value)), FLASH_LABELS.get(toolItem.value));
			applyFlashMode(toolItem);
		}
		refreshFlashIcon();
		this.setFocusBoxVisible(false);
	}

	void setShutterEnabled(boolean enabled) {
		this.takePictureView.setEnabled(enabled);
	}

	/**
	 * Toggles seekBarBox, the zoom slider container, and restarts the idle countdown at 5 whenever
	 * it is shown.
	 */
	void setFocusBoxVisible(boolean enabled) {
		if (isActive) {
			seekBarBox.setVisibility(enabled ? View.VISIBLE : View.GONE);
			if (enabled) {
				cameraController.resetIdleCountdown();
			}
		}
	}

	/**
	 * Shows the camera's actual flash mode, treating null or empty as off. A supported mode gets
	 * its matching icon and label; an unsupported one gets the map icon and an empty label, since
	 * the second setFlashLightRes call replaces the first.
	 */
	final void refreshFlashIcon() {
		if (isActive && cameraController != null && cameraController.getParameters() != null) {
			String currentFlashMode = cameraController.getParameters().getFlashMode();
			if (TextUtils.isEmpty(currentFlashMode)) {
				currentFlashMode = Camera.Parameters.FLASH_MODE_OFF;
			}
			if (supportsFlashMode(cameraController.camera, currentFlashMode)) {
				ToolItem toolItem = new ToolItem();
				toolItem.value = currentFlashMode;
				String label = FLASH_LABELS.get(toolItem.value);
				Drawable icon;
				if (Camera.Parameters.FLASH_MODE_OFF.equals(toolItem.value)) {
					icon = getResources().getDrawable(R.drawable.camera_flash_off);
				} else if (Camera.Parameters.FLASH_MODE_AUTO.equals(toolItem.value)) {
					icon = getResources().getDrawable(R.drawable.camera_flash_auto);
				} else if (Camera.Parameters.FLASH_MODE_ON.equals(toolItem.value)) {
					icon = getResources().getDrawable(R.drawable.camera_flash_on);
				} else if (Camera.Parameters.FLASH_MODE_TORCH.equals(toolItem.value)) {
					icon = getResources().getDrawable(R.drawable.camera_flash_light);
				} else {
					icon = getResources().getDrawable(R.drawable.camera_flash_off);
				}
				toolItem.set(icon, label);
				toolTitleBar.setFlashLightRes(toolItem.icon, toolItem.label);
			} else {
				Drawable drawable = getResources().getDrawable(FLASH_ICONS.get(currentFlashMode));
				toolTitleBar.setFlashLightRes(drawable, FLASH_LABELS.get(currentFlashMode));
				toolTitleBar.setFlashLightRes(drawable, "");
			}
		}
	}

	/**
	 * Any exception from the parameter query, including a null camera, is printed and reported as
	 * unsupported.
	 */
	private boolean supportsFlashMode(Camera camera, String mode) {
		boolean supported = false;
		try {
			List<String> supportedFlashModes = camera.getParameters().getSupportedFlashModes();
			if (supportedFlashModes != null && supportedFlashModes.contains(mode)) {
				supported = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return supported;
	}

	/**
	 * sameFilter is only logged. A non-null filter replaces the GPUImage filter, gets a new
	 * intensity helper and sets the image rotation mode; a null filter changes only the overlay.
	 */
	void applyFilter(int mode, GPUImageFilter filter) {
		boolean sameFilter = this.filter != null && filter != null
				&& this.filter.getClass().equals(filter.getClass());
		Logger.debug(TAG, "sameFilter = " + sameFilter);
		if (filter != null) {
			this.filter = filter;
			gpuImage.setFilter(this.filter);
			filterTools = new GPUImageFilterTools.FilterIntensityHelper(this.filter);
			cameraManager.setImageRotation(mode);
		}
		// Runs even for a null filter, so the mode alone decides whether the box_align overlay
		// shows.
		setBoxAlignVisible(mode);
	}

	/**
	 * Only mode 1 shows the overlay; any other value makes it invisible but keeps its layout
	 * space.
	 */
	private void setBoxAlignVisible(int mode) {
		findViewById(R.id.box_align).setVisibility(mode == 1 ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * Does nothing until applyFilter has created filterTools.
	 */
	private void adjustFilter(int percentage) {
		if (filterTools != null) {
			filterTools.adjust(percentage);
		}
	}

	/**
	 * Clears the ImageUtils cache before finishing; onPublishRequest uses this to close the
	 * screen.
	 */
	@Override
	public void exitActivity() {
		ImageUtils.clearCache();
		finish();
	}

	/**
	 * Writes one line per size as width x height plus its ratio, for example "1280x960 scale =
	 * 1.3333334", followed by a dashed separator.
	 */
	private void logResolutions(String tag, List<Camera.Size> resolutions) {
		if (resolutions == null) {
			Logger.debug(TAG, "outputResolutions resolutions is NULL.");
		} else {
			StringBuilder sb = new StringBuilder();
			for (Iterator<Camera.Size> it = resolutions.iterator(); it.hasNext();) {
				Camera.Size size = it.next();
				int width = size.width;
				int height = size.height;
				sb.append(width + "x" + height).append(' ')
						.append("scale = " + ((float) width / height))
						.append("\n");
			}
			sb.append("-----------------------------");
			Logger.debug(TAG, tag + " " + sb.toString());
		}
	}

	/**
	 * A null or empty message keeps the previous text; only the visibility follows ready.
	 */
	void setInitText(boolean ready, String init) {
		TextView cameraInit = (TextView) findViewById(R.id.camera_init);
		if (!StringUtils.isEmpty(init)) {
			cameraInit.setText(init);
		}
		cameraInit.setVisibility(ready ? View.GONE : View.VISIBLE);
	}

	/**
	 * Shows the error image that asks the user to turn the device toward the result's layout, and
	 * disables the shutter while the layout does not match.
	 */
	private void showOrientationError(boolean matched, boolean landscape) {
		View errorView = findViewById(R.id.orientation_error);
		errorView.setVisibility(matched ? View.GONE : View.VISIBLE);
		if (errorView.getVisibility() == View.VISIBLE) {
			((ImageView) findViewById(R.id.orientation_error_inner_image))
					.setImageResource(!landscape ? R.drawable.orientation_error_land_to_por
							: R.drawable.orientation_error_por_to_land);
		}
		takePictureView.setEnabled(matched);
	}

	/**
	 * Stores 0 for 0/180 and 1 for 90/270 in CameraConfigManager; only while a result bitmap
	 * exists is that compared with the result's layout. For example, a landscape result with the
	 * device at 0 gives matched false, so the error view shows and the shutter is disabled.
	 */
	private void onDeviceOrientationChanged(int degrees) {
		boolean deviceLandscape = true;
		CameraConfigManager manager = CameraConfigManager.getInstance();
		switch (degrees) {
		case 0:
		case 180:
			manager.setOrientation(0);
			break;
		case 90:
		case 270:
			manager.setOrientation(1);
			break;
		default:
			break;
		}
		if (manager.getResultBitmap() != null) {
			boolean isLandscape = manager.isLandscape();
			if (manager.getOrientation() != 1) {
				deviceLandscape = false;
			}
			boolean matched = isLandscape == deviceLandscape;
			Logger.error(TAG, "OrientationChanged -> " + isLandscape + ", " + deviceLandscape + ", " + matched);
			showOrientationError(matched, isLandscape);
		} else {
			// With no result bitmap there is nothing to match against, so the error is hidden and
			// the shutter enabled.
			showOrientationError(true, false);
		}
	}

	// 连续多次回调后才更新拍照角度
	private void notifyScreenOrientationChanged(int degrees) {
		// Every fourth call sets orientationDegrees to the degrees it carries and restarts the
		// count; the three calls before it are counted but their values are not kept.
		orientationCounter++;
		if (orientationCounter > 3) {
			orientationDegrees = degrees;
			Logger.debug(TAG, "notifyScreenOrientationChanged -> " + orientationDegrees);
			orientationCounter = 0;
		}
	}

	@Override
	public void onImageChooseFinished(String path) {

	}

	/**
	 * A publish request closes this screen through exitActivity.
	 */
	@Override
	public void onPublishRequest(String path, Configuration configuration) {
		exitActivity();
	}

	@Override
	public void onPublishFinished(String path, Configuration configuration) {

	}

	/**
	 * The shutter is disabled before capture so a second tap cannot start another takePicture;
	 * only JPEG bytes are requested, handled by PictureCallback.
	 */
	public void takePicture() throws Exception {
		if (isActive && cameraController != null && cameraController.camera != null) {
			this.setShutterEnabled(false);
			cameraController.camera.takePicture(null, null, new PictureCallback(this));
		}
	}

	/**
	 * Rotates a back-camera JPEG by orientationDegrees + 90: 0 to 90, 90 to 180, 180 to 270 and
	 * 270 to 360. The decoded bitmap is recycled once a separate rotated copy exists; null data, a
	 * failed decode or a failed rotation gives null.
	 */
	public Bitmap decodeBackPicture(byte[] data) throws IOException {
		Bitmap returned = null;
		if (data != null) {
			Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length);
			if (bm != null) {
				Bitmap rm = null;
				switch (orientationDegrees) {
				case 0:
					rm = rotateBitmap(bm, 90);
					break;
				case 90:
					rm = rotateBitmap(bm, 180);
					break;
				case 180:
					rm = rotateBitmap(bm, 270);
					break;
				case 270:
					rm = rotateBitmap(bm, 360);
					break;
				}
				// When rotateBitmap hands back the same object, bm must not be recycled because it
				// is also the result.
				if (bm == rm) {
					returned = bm;
				} else {
					if (!bm.isRecycled()) {
						bm.recycle();
					}
					bm = null;
				}
				Logger.debug(TAG, "obtainGPUImageByteToBitmapFromBack, is same -> " + (returned == rm));
				returned = rm;
			}
		}
		return returned;
	}

	/**
	 * For front-camera JPEGs the rotation runs the other way (0 to 270, 90 to 180, 180 to 90, 270
	 * to 0) and the rotated bitmap is then mirrored. Each intermediate bitmap is recycled once a
	 * new object replaces it.
	 */
	public Bitmap decodeFrontPicture(byte[] data) throws IOException {
		Bitmap returned = null;
		if (data != null) {
			Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length);
			if (bm != null) {
				Bitmap rm = null;
				switch (orientationDegrees) {
				case 0:
					rm = rotateBitmap(bm, 270);
					break;
				case 90:
					rm = rotateBitmap(bm, 180);
					break;
				case 180:
					rm = rotateBitmap(bm, 90);
					break;
				case 270:
					rm = rotateBitmap(bm, 0);
					break;
				}
				Logger.debug(TAG, "obtainGPUImageByteToBitmapFromFront, rotate same -> " + (bm == rm));
				if (bm == rm) {
					returned = bm;
				} else {
					if (!bm.isRecycled()) {
						bm.recycle();
					}
				}
				Bitmap mirrored = mirrorBitmap(rm);

				Logger.debug(TAG, "obtainGPUImageByteToBitmapFromFront, mirror same -> " + (returned == rm));
				// The rotated bitmap is recycled only if mirroring produced a new object.
				if (rm != mirrored && !rm.isRecycled()) {
					rm.recycle();
				}
				returned = mirrored;
			}
		}
		return returned;
	}

	/**
	 * Scaling x by -1 flips left and right; createBitmap shifts the result back so it keeps the
	 * same width and height.
	 */
	private Bitmap mirrorBitmap(Bitmap bitmap) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		Matrix mirrorY = new Matrix();
		mirrorY.postScale(-1, 1); // 镜像水平翻转
		return Bitmap.createBitmap(bitmap, 0, 0, w, h, mirrorY, true);
	}

	/**
	 * 拍照后清理预览上的对焦与提示
	 */
	final void clearCamera(boolean dismissTips) {
		setFocusBoxVisible(false);
		if (dismissTips) {
			dismissAllTips();
		}
	}

	/**
	 * Both arguments are ignored beyond the checks: the controller posts an autofocus pass with a
	 * null callback.
	 */
	final void doAutofocus(boolean fromUser) {
		if (supportsAutoFocus && cameraController != null) {
			cameraController.autoFocus(null);
		}
	}

	/**
	 * Depends on the controller id, which switchCamera toggles between BACK_FACING and
	 * FRONT_FACING.
	 */
	final boolean isFrontCamera() {
		return cameraController.getCameraId() == CameraController.FRONT_FACING;
	}

	/**
	 * Saving runs on TaskExecutor so writing the bitmap stays off the UI thread.
	 */
	void savePicture(Bitmap bitmap) {
		TaskExecutor.execute(new PictureSaveTask(this, bitmap));
	}

	/**
	 * Decodes only the rect part of the JPEG bytes through BitmapRegionDecoder; a rect outside the
	 * image is logged and gives null, any other failure is printed, and the stream is closed in
	 * every case.
	 */
	private Bitmap decodeRegion(byte[] image, Rect rect) {
		Bitmap returned = null;
		ByteArrayInputStream is = null;
		try {
			try {
				is = new ByteArrayInputStream(image);

				BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(is, false);
				try {
					Logger.debug(TAG, rect.left + "," + rect.top + rect.right + "," + rect.bottom + " - "
							+ rect.width() + "*" + rect.height());
					returned = decoder.decodeRegion(rect, new BitmapFactory.Options());
				} catch (IllegalArgumentException e) {
					Logger.debug(TAG, "" + e.toString());
				}

			} catch (Throwable e) {
				e.printStackTrace();
			}
		} finally {
			StreamUtil.close(is);
		}
		return returned;
	}

	// 按拍照方向计算 4:3 裁剪区域，无法计算时返回 null
	private Rect computeCropRect(byte[] pictureData, int orientation) {
		// A bounds-only decode reads the picture size without allocating pixels.
		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(pictureData, 0, pictureData.length,
				option);

		Logger.debug(TAG, "pic data[] options: outHeight * outWidth -> " + option.outHeight
				+ "*" + option.outWidth);

		int minEdge = option.outHeight > option.outWidth ? option.outWidth
				: option.outHeight;
		Logger.debug(TAG, "pic minEdge: " + minEdge);

		int maxEdge = option.outHeight > option.outWidth ? option.outHeight
				: option.outWidth;
		Logger.debug(TAG, "pic maxEdge: " + maxEdge);

		option.inJustDecodeBounds = false;

		// The crop is a Rect(left, 0, right, minEdge) using the short edge as height. A front
		// 1920x1080 picture at any known angle gives left = 1920 - 1440 = 480, so Rect(480, 0,
		// 1920, 1080) keeps the right-hand 1440x1080.
		int left;
		if (isFrontCamera()) {
			Logger.debug(TAG, "pic height 前置");
			switch (orientation) {
			case 0:
			case 90:
			case 180:
			case 270:
				left = maxEdge - (int) (1.3333334F * minEdge);
				break;
			default:
				minEdge = 0;
				maxEdge = 0;
				left = 0;
				break;
			}
		} else {
			Logger.debug(TAG, "pic height 后置");
			switch (orientation) {
			case 0:
			case 90:
			case 270:
				// A back picture at 0, 90 or 270 keeps its left part: for 1920x1080 the right edge
				// becomes 1440, giving Rect(0, 0, 1440, 1080); for 4000x3000 it is the whole
				// frame.
				maxEdge = (int) (minEdge * 1.3333334F);
				left = 0;
				break;
			case 180:
				// At 180 the back camera keeps the right part, as the front camera does.
				left = maxEdge - (int) (1.3333334F * minEdge);
				break;
			default:
				minEdge = 0;
				maxEdge = 0;
				left = 0;
				break;
			}
		}
		// An angle outside the four cases zeroes all three values, as does a picture whose bounds
		// decode to 0x0; both give null.
		if (left == 0 && maxEdge == 0 && minEdge == 0) {
			return null;
		}
		return new Rect(left, 0, maxEdge, minEdge);
	}

	/**
	 * Back never closes the screen directly; it always asks for confirmation first.
	 */
	@Override
	public void onBackPressed() {
		confirmGiveUp();
	}

	/**
	 * Needs isActive and a non-null activity from the base class; the result of the dialog goes to
	 * GiveUpConfirmListener.
	 */
	final void confirmGiveUp() {
		if (isActive && activity != null) {
			DialogUtil.showConfirmDialog(activity, 2, activity.getString(R.string.s_process_capture_give_up), true,
					new GiveUpConfirmListener(this));
		}
	}

	/**
	 * Writes the angle, default and chosen sizes and overlay state into result_txt; initStatusBar
	 * hides that view, so the text is only seen if it is made visible.
	 */
	private void showDebugInfo() {
		StringBuilder sb = new StringBuilder();

		sb.append("角度：" + orientationDegrees).append("\n");
		sb.append("默认预览尺寸：" + cameraController.getActualPreviewSizeText()).append("\n");
		sb.append("默认图片尺寸：" + cameraController.getActualPictureSizeText()).append("\n");
		sb.append("预览尺寸：" + cameraController.getPreviewSizeText()).append("\n");
		sb.append("图片尺寸：" + cameraController.getPictureSizeText()).append("\n");
		sb.append("日漫底图开启："
				+ (this.findViewById(R.id.box_align).getVisibility() == View.VISIBLE)).append(
				"\n");
		((TextView) findViewById(R.id.result_txt)).setText(sb.toString());
	}

	/**
	 * Idle and loading events from CameraController; startIdleTimer and stopIdleTimer call setBusy
	 * and setLoading.
	 */
	public interface CameraPreviewListener {

		void onStopped();

		void setLoading(boolean isLoading);

		void setBusy(boolean isBusy);

		void onIdleCountdownFinished(boolean fromUser);

		void onIdleLimitFinished(boolean fromUser);

	}

	/**
	 * Camera lifecycle events from CameraController: onCameraOpening before every open,
	 * onCameraFailed or onCameraReady after it, and onCameraClosed on every release.
	 */
	public interface CameraStateListener {

		void onCameraClosed();

		void onCameraReady();

		void onCameraFailed();

		void onCameraOpening();

	}

	/**
	 * Owns the Camera object for this screen: opening, parameter setup and size choice, focus and
	 * zoom parameters, and the idle timer. start and stop must pair with onStart and onStop, and
	 * release only clears the focus handler.
	 */
	public class CameraController {

		/**
		 * Used as the index given to CameraSupport.openCamera and compared in isFrontCamera.
		 */
		public static final int FRONT_FACING = 1;

		public static final int BACK_FACING = 0;

		/**
		 * Side length of the square focus area in the camera's -1000..1000 coordinates.
		 */
		private static final int FOCUS_AREA_WIDTH = 80;

		private static final int FOCUS_AREA_HEIGHT = 80;

		Camera.AutoFocusMoveCallback moveCallback;

		/**
		 * Cached parameters from the last initParameters; getParameters prefers them, so changes
		 * made to them are applied through applyParameters.
		 */
		private Camera.Parameters parameters;

		Camera camera;

		private CameraStateListener cameraListener;

		CameraPreviewListener previewListener;

		private Handler focusHandler = new Handler();

		private int cameraId = BACK_FACING;

		/**
		 * True until a camera opens; initParameters returns early while it is true, so it must be
		 * cleared before that call.
		 */
		private boolean released = true;

		private Camera.Size pictureSize = null;

		private Camera.Size previewSize = null;

		/**
		 * Countdown and limit both start at 5 and are put back to 5 by the reset methods;
		 * PreviewHandler receives message 0 to run the timer.
		 */
		int idleCountdown = 5;

		int idleLimit = 5;

		Handler delayHandler = new PreviewHandler(this);

		final CameraActivity activity = CameraActivity.this;

		public CameraController() {
		}

		/**
		 * Opens the current facing (back at first) and starts the idle timer.
		 */
		public void start() {
			openCamera(cameraId);
			startIdleTimer();
		}

		public void stop() {
			releaseCamera();
			stopIdleTimer();
			// Clearing this lets the next onResume refresh the tool box again.
			pendingToolRefresh = false;
		}

		/**
		 * Drops pending autofocus posts; it does not close the camera, which stop handles.
		 */
		public void release() {
			if (focusHandler != null) {
				focusHandler.removeCallbacksAndMessages(null);
			}
		}

		public int getCameraId() {
			return cameraId;
		}

		/**
		 * Fully closes the current camera before opening the other facing, since the device is
		 * released before the next open.
		 */
		public void switchCamera() {
			releaseCamera();
			stopIdleTimer();
			if (cameraId == BACK_FACING) {
				cameraId = FRONT_FACING;
			} else {
				cameraId = BACK_FACING;
			}
			// Sizes are cleared so initParameters picks sizes from the new camera's own supported
			// lists.
			previewSize = null; // 每个摄像头按自己支持的尺寸选
			pictureSize = null;
			openCamera(cameraId);
			startIdleTimer();
		}

		/**
		 * Reports opening, then failure if the device cannot be opened; otherwise sets parameters,
		 * hands the camera to GPUImage and reports ready.
		 */
		private void openCamera(int id) {
			if (cameraListener != null) {
				cameraListener.onCameraOpening();
			}

			camera = openCameraDevice(id);
			if (camera == null) {
				if (cameraListener != null) {
					cameraListener.onCameraFailed();
				}
			} else {
				released = false;
				initParameters();

				// The value returned by findCameraId is passed to GPUImage as the preview
				// rotation, and a front-facing camera also gets a horizontal flip.
				int orientation = cameraSupport.findCameraId(CameraActivity.this, cameraId);
				CameraSupport.FacingInfo info = new CameraSupport.FacingInfo();
				cameraSupport.fillCameraInfo(cameraId, info);
				boolean flipHorizontal = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
				gpuImage.setUpCamera(camera, orientation, flipHorizontal, false);

				if (cameraListener != null) {
					cameraListener.onCameraReady();
				}
			}
		}

		/**
		 * Requests JPEG, picks preview and picture sizes aiming at width 800 and a 1.33 ratio, and
		 * prefers continuous-picture focus on API 14 and up, else auto focus; all of it goes to
		 * the camera in one applyParameters call.
		 */
		private void initParameters() {
			Logger.debug(TAG, "initCamera");
			parameters = camera.getParameters();
			if (released || parameters == null) {
				return;
			}
			parameters.setPictureFormat(ImageFormat.JPEG);
			setUpPreviewSize(parameters, 800);
			setUpPictureSize(parameters, 800);
			// Sizes are set only when one was found, so a null choice keeps the camera's own
			// default.
			if (previewSize != null) {
				parameters.setPreviewSize(previewSize.width, previewSize.height);
				Logger.debug(TAG, "parameters.setPreviewSize: " + previewSize.width + ", " + previewSize.height);

			}
			if (pictureSize != null) {
				parameters.setPictureSize(pictureSize.width, pictureSize.height);
				Logger.debug(TAG, "parameters.setPictureSize: " + pictureSize.width + ", " + pictureSize.height);
			}
			List<String> focusModes = parameters.getSupportedFocusModes();
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH
					&& focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
			} else if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
			}
			applyParameters(parameters);
		}

		private void setUpPictureSize(Camera.Parameters parameters, int picReqWidth) {
			if (pictureSize == null) {
				pictureSize = getDefaultPictureSize(picReqWidth);
				List<Camera.Size> resolutions = new ArrayList<Camera.Size>();
				resolutions.add(pictureSize);
				logResolutions("setUpPicSize ", resolutions);
			}
		}

		private void setUpPreviewSize(Camera.Parameters parameters, int previewReqWidth) {
			if (previewSize == null) {
				previewSize = getDefaultPreviewSize(previewReqWidth);
				List<Camera.Size> resolutions = new ArrayList<Camera.Size>();
				resolutions.add(previewSize);
				logResolutions("setUpPreviewSize ", resolutions);
			}
		}

		/**
		 * Delegates to ResolutionPicker when the camera lists supported sizes; the default size is
		 * used only when that list is null.
		 */
		private Camera.Size getDefaultPreviewSize(int previewReqWidth) {
			Camera.Parameters params = camera.getParameters();
			Camera.Size defaultPreviewSize = params.getPreviewSize();
			if (defaultPreviewSize != null) {
				List<Camera.Size> resolutions = new ArrayList<Camera.Size>();
				resolutions.add(defaultPreviewSize);
				logResolutions("defaultPreviewResolution ", resolutions);
			}
			List<Camera.Size> previewSizes = params.getSupportedPreviewSizes();
			if (previewSizes != null) {
				return ResolutionPicker.getInstance().chooseBestPreviewSize(previewSizes, previewReqWidth, 1.33F);
			}
			return defaultPreviewSize;
		}

		/**
		 * Sorts a copy of the supported sizes with PreviewSizeComparator, drops sizes below
		 * MIN_PIXELS or too far from the screen ratio, and returns the first exact screen match,
		 * else the camera default.
		 */
		private Camera.Size findPreviewSize() {
			Camera.Parameters params = camera.getParameters();
			Camera.Size defaultPreviewSize = params.getPreviewSize();

			if (defaultPreviewSize != null) {
				List<Camera.Size> resolutions = new ArrayList<Camera.Size>();
				resolutions.add(defaultPreviewSize);
				logResolutions("defaultPreviewResolution ", resolutions);
			}

			List<Camera.Size> supportedPreviewResolutions = params.getSupportedPreviewSizes();
			if (supportedPreviewResolutions != null) {
				List<Camera.Size> resolutions = new ArrayList<Camera.Size>(supportedPreviewResolutions);
				Collections.sort(resolutions, new PreviewSizeComparator(this));
				logResolutions("PreviewResolution Supported resolutions ", resolutions);


				// Compared with each size turned upright: on a 1080x1920 screen the ratio is
				// 0.5625, so 1920x1080 (0.5625) matches exactly and is returned, while 1280x960
				// (0.75, off by 0.1875) is removed.
				double exactRatio = (double) ScreenUtils.getScreenWidth() / ScreenUtils.getScreenHeight();
				for (Iterator<Camera.Size> it = resolutions.iterator(); it.hasNext();) {
					Camera.Size size = it.next();
					int width = size.width;
					int height = size.height;
					if (width * height < MIN_PIXELS) {// 裁减点,过滤小于该尺码
						it.remove();
						continue;
					}
					// Each size is turned upright first, so landscape-reported sizes compare
					// against a portrait screen.
					boolean landscape = width > height;
					int pw = landscape ? height : width;
					int ph = landscape ? width : height;
					double aspectRatio = (double) pw / ph;
					double distort = Math.abs(aspectRatio - exactRatio);
					if (distort > ASPECT_TOLERANCE) {// 过滤非允许宽高比尺寸
						it.remove();
						continue;
					}
					if (pw == ScreenUtils.getScreenWidth() && ph == ScreenUtils.getScreenHeight()) {
						return size;
					}
				}
			}
			return defaultPreviewSize;
		}

		/**
		 * Same approach as getDefaultPreviewSize, using the picture size lists.
		 */
		private Camera.Size getDefaultPictureSize(int picReqWidth) {
			Camera.Parameters params = camera.getParameters();
			Camera.Size defaultPictureSize = params.getPictureSize();
			if (defaultPictureSize != null) {
				List<Camera.Size> resolutions = new ArrayList<Camera.Size>();
				resolutions.add(defaultPictureSize);
				logResolutions("defaultPictureResolution ", resolutions);
			}
			List<Camera.Size> pictureSizes = params.getSupportedPictureSizes();
			if (pictureSizes != null) {
				return ResolutionPicker.getInstance().chooseBestPictureSize(pictureSizes, picReqWidth, 1.33F);
			}
			return defaultPictureSize;
		}

		private Camera.Size findPictureSize() {
			Camera.Parameters params = camera.getParameters();
			Camera.Size defaultPictureSize = params.getPictureSize();
			if (defaultPictureSize != null) {
				List<Camera.Size> resolutions = new ArrayList<Camera.Size>();
				resolutions.add(defaultPictureSize);
				logResolutions("defaultPictureResolution ", resolutions);
			}
			List<Camera.Size> supportedPictureResolutions = params.getSupportedPictureSizes();
			if (supportedPictureResolutions != null) {
				List<Camera.Size> resolutions = new ArrayList<Camera.Size>(supportedPictureResolutions);
				Collections.sort(resolutions, new PictureSizeComparator(this));
				// The log shows the camera's list in its own order, not the sorted copy that the
				// loop filters.
				logResolutions("PictureResolution Supported resolutions ", supportedPictureResolutions);

				double exactRatio = (double) ScreenUtils.getScreenWidth() / ScreenUtils.getScreenHeight();
				for (Iterator<Camera.Size> it = resolutions.iterator(); it.hasNext();) {
					Camera.Size size = it.next();
					int width = size.width;
					int height = size.height;
					if (width * height < MIN_PIXELS) {// 裁减点,过滤小于该尺码
						it.remove();
						continue;
					}
					boolean landscape = width > height;
					int pw = landscape ? height : width;
					int ph = landscape ? width : height;
					double aspectRatio = (double) pw / ph;
					double distort = Math.abs(aspectRatio - exactRatio);
					if (distort > ASPECT_TOLERANCE) {// 过滤非允许宽高比尺寸
						it.remove();
						continue;
					}
					if (pw == ScreenUtils.getScreenWidth() && ph == ScreenUtils.getScreenHeight()) {
						return size;
					}
				}
			}
			return defaultPictureSize;
		}

		/**
		 * Returns the cached object while one exists; otherwise reads fresh parameters from the
		 * camera, or null without a camera.
		 */
		public Camera.Parameters getParameters() {
			if (parameters != null) {
				return parameters;
			}
			if (camera != null && camera.getParameters() != null) {
				return camera.getParameters();
			}
			return null;
		}

		/**
		 * Any exception from setParameters is discarded, so a rejected value leaves the camera as
		 * it was and the caller is not told.
		 */
		public void applyParameters(Camera.Parameters parameters) {
			if (camera != null) {
				try {
					camera.setParameters(parameters);
				} catch (Exception e) {

				}
			}

		}

		/**
		 * Returns 0 without parameters, which the slider then uses as its maximum.
		 */
		public int getMaxZoom() {
			if (getParameters() != null) {
				return getParameters().getMaxZoom();
			}
			return 0;
		}

		public boolean isZoomSupported() {
			if (getParameters() != null) {
				return getParameters().isZoomSupported();
			}
			return false;
		}

		/**
		 * Rejects points outside -1000..1000 and needs cached parameters; it switches the cached
		 * parameters to auto focus and, when the camera allows focus areas, sets one 80x80 area at
		 * weight 1000, for example Rect(0, 0, 80, 80) for a centre tap.
		 */
		public void setFocusPoint(int x, int y) {
			if (x < -1000 || x > 1000 || y < -1000 || y > 1000) {
				Log.e(TAG, "setFocusPoint: values are not ideal x= " + x + " y= " + y);

				return;
			}
			Camera.Parameters parameters = getParameters();
			if (this.parameters == null || parameters == null) {
				return;
			}
			this.parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
			if (parameters != null && parameters.getMaxNumFocusAreas() > 0) {
				List<Camera.Area> focusArea = new ArrayList<Camera.Area>();

				focusArea.add(new Camera.Area(new Rect(x, y, x + FOCUS_AREA_WIDTH, y + FOCUS_AREA_HEIGHT), 1000));
				parameters.setFocusAreas(focusArea);
				applyParameters(parameters);
			}
		}

		/**
		 * Registers the move callback only when continuous-picture focus is supported; a
		 * RuntimeException from the camera is logged and the callback stays stored without being
		 * installed.
		 */
		@SuppressLint("NewApi")
		public void setAutoFocusMoveCallback(Camera.AutoFocusMoveCallback moveCallback) {
			if (camera == null || camera.getParameters() == null) {
				return;
			}
			this.moveCallback = moveCallback;
			boolean hasParameters = getParameters() != null;
			List<String> supportedFocusModes = hasParameters ? getParameters().getSupportedFocusModes() : null;
			boolean hasFocusModes = hasParameters && supportedFocusModes != null;
			if (hasFocusModes
					&& supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
				try {
					camera.setAutoFocusMoveCallback(moveCallback);
				} catch (RuntimeException re) {
					Log.e(TAG, "Unable to set AutoFocusMoveCallback", re);
				}
			}
		}

		/**
		 * Cancels any running pass and posts the new one on focusHandler; true means only that it
		 * was posted, false means no camera or cancelAutoFocus threw.
		 */
		public boolean autoFocus(Camera.AutoFocusCallback autoFocusCallback) {
			if (camera != null) {
				try {
					camera.cancelAutoFocus();
					focusHandler.post(new AutoFocusCallbackImpl(this, autoFocusCallback));
					return true;
				} catch (Exception e) {
					return false;
				}
			}
			return false;
		}

		/**
		 * These two report the sizes chosen by this controller; the Actual variants below read
		 * them back from the cached parameters.
		 */
		public String getPreviewSizeText() {
			return previewSize == null ? "UNKnow" : previewSize.width + "*" + previewSize.height;
		}

		public String getPictureSizeText() {
			return pictureSize == null ? "UNKnow" : pictureSize.width + "*" + pictureSize.height;
		}

		public String getActualPreviewSizeText() {
			return parameters == null ? "UNKnow" : (parameters.getPreviewSize() == null ? "UNKnow" : parameters
					.getPreviewSize().width + "*" + parameters.getPreviewSize().height);
		}

		public String getActualPictureSizeText() {
			return parameters == null ? "UNKnow" : (parameters.getPictureSize() == null ? "UNKnow" : parameters
					.getPictureSize().width + "*" + parameters.getPictureSize().height);
		}

		/**
		 * Any exception while opening is logged and turned into null, which openCamera reports as
		 * a failure.
		 */
		private Camera openCameraDevice(int index) {
			Camera camera = null;
			try {
				camera = cameraSupport.openCamera(index);
			} catch (Exception e) {
				e.printStackTrace();
				Logger.debug(TAG, "Exception = " + e.toString());
			}
			return camera;
		}

		/**
		 * Rotates the display by 90 via reflection on Froyo and up; older releases only get a
		 * 90-degree JPEG rotation in parameters.
		 */
		private void setDisplayRotation(Camera.Parameters parameters, Camera camera) {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
				setCameraDisplayOrientation(camera, 90);
			} else {
				parameters.setRotation(90);
			}
		}

		/**
		 * The preview callback is cleared before release so no frame arrives for a released
		 * camera; onCameraClosed fires even when no camera was open.
		 */
		private void releaseCamera() {
			if (camera != null) {
				camera.setPreviewCallback(null);
				camera.release();
				camera = null;
			}
			released = true;
			if (cameraListener != null) {
				cameraListener.onCameraClosed();
			}
		}

		public void setCameraListener(CameraStateListener cameraListener) {
			this.cameraListener = cameraListener;
		}

		public void setPreviewListener(CameraPreviewListener previewListener) {
			this.previewListener = previewListener;
		}

		/**
		 * Schedules message 0 for 1 s later and marks the preview busy and not loading.
		 */
		public void startIdleTimer() {
			delayHandler.sendEmptyMessageDelayed(0, 1000);
			if (previewListener != null) {
				previewListener.setBusy(true);
			}
			if (previewListener != null) {
				previewListener.setLoading(false);
			}
		}

		/**
		 * Marks not busy and not loading, removes pending ticks and puts both counters back to 5,
		 * so a later start begins from full counts.
		 */
		public void stopIdleTimer() {
			if (previewListener != null) {
				previewListener.setBusy(false);
			}
			if (previewListener != null) {
				previewListener.setLoading(false);
			}
			delayHandler.removeMessages(0);
			resetIdleCountdown();
			resetIdleLimit();
		}

		public void resetIdleCountdown() {
			idleCountdown = 5;
		}

		public void resetIdleLimit() {
			idleLimit = 5;
		}
	}

	/**
	 * Mirrors FocusWatcher's start and end events into isFocusing; the automatic and success flags
	 * are only logged.
	 */
	private class FocusListener implements FocusWatcher.FocusStateListener {

		@Override
		public void onFocusStart(boolean automatic) {
			isFocusing = true;
			Logger.debug(TAG, "onFocusStart... mIsFocusing -> " + isFocusing);
		}

		@Override
		public void onFocusEnd(boolean automatic, boolean success) {
			isFocusing = false;
			Logger.debug(TAG, "onFocusReturns... mIsFocusing -> " + isFocusing + ", success -> " + success);
		}

	}

	/**
	 * Turns raw angles into 0, 90, 180 or 270 with about 10-degree windows around each mark
	 * (81-99, 171-189, 261-279, and below 10 or above 350 for 0). Each callback feeds
	 * notifyScreenOrientationChanged, then updates the layout check, icon rotation and debug text.
	 */
	public class OrientationDetector extends OrientationEventListener {

		public OrientationDetector(Context context) {
			super(context);
		}

		@Override
		public void onOrientationChanged(int orientation) {
			int degrees = 0;
			// An unknown angle counts as 0 for the latch but leaves the layout check and icons
			// alone.
			if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
				Logger.error(TAG, TAG + ".OrientationDetector.onOrientationChanged UnKnow " + orientation);
				notifyScreenOrientationChanged(0);
			} else {
				if (orientation <= 350 && orientation >= 10) {
					if (orientation > 80 && orientation < 100) {
						degrees = 90;
						notifyScreenOrientationChanged(90);
					} else if (orientation > 170 && orientation < 190) {
						degrees = 180;
						notifyScreenOrientationChanged(180);
					} else {
						// Angles between the marks count as 0 for the latch and return early, so
						// the icons keep their last turn.
						if (orientation <= 260 || orientation >= 280) {
							notifyScreenOrientationChanged(0);
							return;
						}
						degrees = 270;
						notifyScreenOrientationChanged(270);
					}
				} else {
					notifyScreenOrientationChanged(0);
				}
				onDeviceOrientationChanged(degrees);
				updateCameraOrientation(degrees);
				showDebugInfo();
			}
		}
	}

	/**
	 * A confirmed single tap sets the focus area and tells the FocusWatcher; double tap and fling
	 * keep the default handling.
	 */
	public class TapListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			focusOnTouch(e);
			if (focusWatcher != null) {
				focusWatcher.notifyTap();
			}
			return super.onSingleTapConfirmed(e);
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			return super.onDoubleTap(e);
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			return super.onFling(e1, e2, velocityX, velocityY);
		}

	}

	/**
	 * Each scale callback moves zoom by one step, clamped to 0..max, and moves the slider to
	 * match. The front camera is ignored but reports true, missing parameters report false, and
	 * nothing changes while a focus pass runs.
	 */
	private class ZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			boolean zoomed = true;
			if (isFrontCamera()) {
				Logger.debug(TAG, "该模式下不支持放大或缩小");
			} else {
				setFocusBoxVisible(true);
				Camera.Parameters parameters = cameraController.getParameters();
				if (parameters == null) {
					zoomed = false;
				} else if (!isFocusing) {// 对焦中不缩放
					if (detector.getScaleFactor() > 1.0f) {
						int zoom = parameters.getZoom() + 1;
						zoom = Math.min(zoom, parameters.getMaxZoom());
						parameters.setZoom(zoom);
						zoomSeekBar.setProgress(zoom);
					} else if (detector.getScaleFactor() < 1.0f) {
						int zoom = parameters.getZoom() - 1;
						zoom = Math.max(zoom, 0);
						parameters.setZoom(zoom);
						zoomSeekBar.setProgress(zoom);
					} else {
						// A scale factor of exactly 1 is not consumed, so zoomChanged stays as it
						// was and no parameters are applied.
						return false;
					}
					zoomChanged = true;
					cameraController.applyParameters(parameters);
				}
			}
			return zoomed;
		}

	}
}
