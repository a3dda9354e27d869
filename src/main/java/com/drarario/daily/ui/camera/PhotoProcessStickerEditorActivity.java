/*
 * Edits the shared photo with GPUImage filters and a sticker layer on top, then hands the result
 * on to the crop editor. The photo comes from the CameraConfigManager singleton and is shown
 * center-cropped in a GPUImageView. CameraStickerManager owns the sticker layer, which is prepared
 * in onCreate, attached in onResume and destroyed in onDestroy. saveComposedImage draws the
 * filtered photo and the stickers onto one bitmap, scales it to a fixed size and stores it as the
 * result bitmap. captureStickerArea stores a stickers-only bitmap for the crop screen to show.
 * onActivityResult loads crop results and decides, through flags read in onResume and reset in
 * onStop, when the toolbox must be reinstalled.
 */
package com.drarario.daily.ui.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.drarario.daily.ActivityNavigator;
import com.drarario.daily.BaseFragmentActivity;
import com.drarario.daily.R;
import com.drarario.daily.api.model.Material;
import com.drarario.daily.logic.camera.CameraConfigManager;
import com.drarario.daily.logic.camera.CameraStickerManager;
import com.drarario.daily.logic.camera.OfflineMaterials;
import com.drarario.daily.logic.camera.PublishNotifier;
import com.drarario.daily.logic.camera.util.GPUImageFilterTools;
import com.drarario.daily.ui.camera.stickercenter.StickerManager;
import com.drarario.daily.ui.camera.stickercenter.view.BubbleInputDialog;
import com.drarario.daily.ui.camera.toolbox.ProcessorToolBox;
import com.drarario.daily.util.DialogUtil;
import com.drarario.daily.util.Logger;
import com.drarario.daily.util.ScreenUtils;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class PhotoProcessStickerEditorActivity extends BaseFragmentActivity implements PublishNotifier.ChooserListener {
	
	static final String TAG = PhotoProcessStickerEditorActivity.class.getSimpleName();
	
	/**
	 * 是否添加基础边框
	 */
	public static final String EXTRA_WITH_BASE_FRAME = "param_extra_with_base_frame";
	
	CameraConfigManager 					cameraManager;
	private GPUImageView 					gpuImageView;
	public RelativeLayout 					gpuContainer;
	private RelativeLayout					stickerContentRoot;
	
	View 									clearFrameView;
	
	private boolean							frameLoaded;
	
	// tool tab bar
	ProcessorToolBox 						toolBox;

	/**
	 * Set from the download screen's result extra; when true, the toolbox is reloaded at once.
	 */
	private boolean 						returnedFromDownload = false;
	/**
	 * onResume reloads the toolbox only while this is false; results that did not refresh set it
	 * true, and onStop clears it.
	 */
	private boolean 						needsToolRefresh = false;
	private boolean 						materialRefreshed = false;
	private boolean 						showWaterMark = false;
	
	/**
	 * When true, onResume skips adding the sticker layer; only a landscape resume sets it, so
	 * portrait resumes add the layer each time.
	 */
	boolean									baseFrameApplied = false;
	
	BubbleInputDialog 						bubbleInputDialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_process_editor);
		cameraManager = CameraConfigManager.getInstance();
		
		titleBar.setImageViewVisible(true);
		// title bar setting
		titleBar.setButtonEnable(true, true);
		titleBar.setRightButtonRes(R.drawable.done_btn_image, getString(R.string.s_title_done));
		int marginRight = getResources().getDimensionPixelOffset(R.dimen.title_success_margin_right);
		titleBar.setMarginRight(marginRight);
		titleBar.setRightClickListener(new ProcessDoneClickListener(this));
		titleBar.setLeftButtonRes(R.drawable.btn_back, getString(R.string.s_title_back));
		titleBar.setLeftClickListener(new ProcessBackClickListener(this));
		titleBar.setTitle("调整");
		titleBar.setTitleColor(getResources().getColor(R.color.color_000000));
		titleBar.setTitleSize(getResources().getDimension(R.dimen.title_bar_size));
		titleBar.setTitleClickListener(new ProcessTitleClickListener(this));
		
		// Created once per activity and dismissed in onDestroy if it is still showing.
		bubbleInputDialog = new BubbleInputDialog(this);
		bubbleInputDialog.setOnTextInputListener(new BubbleInputListener(this));
		
		clearFrameView = findViewById(R.id.processor_clear_frame);
		clearFrameView.setOnClickListener(new ClearFrameClickListener(this));

		final View bottomContainer = findViewById(R.id.processor_adjust);
		bottomContainer.setOnClickListener(new AdjustClickListener(this));

		final View bottomContent = findViewById(R.id.panel_tool_area);
		ViewGroup.LayoutParams bottomParams = bottomContent.getLayoutParams();
		bottomParams.width = CameraConfigManager.getInstance().getProcessorAreaWidth();
		bottomParams.height = CameraConfigManager.getInstance().getExtraBottomHeight();

		toolBox = (ProcessorToolBox) findViewById(R.id.processor_tool_box);
		// Opens the toolbox, installs its tools, sets the listener and selects the material tab;
		// reloadToolBox repeats these steps when the materials change.
		toolBox.open();
		toolBox.installTools();
		toolBox.setOnToolBoxItemClickListener(toolBoxListener);
		toolBox.showToolTab(ProcessorToolBox.TOOL_TAB_INDEX_MATERIAL);
		
		int titleHeight = (int) getResources().getDimension(R.dimen.dimen_title_bar_height);
		ScreenUtils.hasNavigationBar(this);
		Logger.debug(TAG, "offset -> " + titleHeight);
		
		// Prepares the sticker manager before onResume attaches its layer to stickerContentRoot.
		CameraStickerManager.getInstance().prepare();

		gpuImageView = (GPUImageView) findViewById(R.id.gpuimage);
		// CENTER_CROP fills the container and cuts off whatever part of the photo overflows it.
		gpuImageView.setScaleType(GPUImage.ScaleType.CENTER_CROP);
		gpuContainer = (RelativeLayout) findViewById(R.id.gpu_image_view_container);
		resizeGpuContainer();
		
		stickerContentRoot = (RelativeLayout) findViewById(R.id.sticker_content_root);
		stickerContentRoot.setOnTouchListener(new StickerRootTouchListener(this));
		ViewGroup.LayoutParams srLayoutParams = stickerContentRoot.getLayoutParams();
		srLayoutParams.width = cameraManager.getProcessorAreaHeight();
		srLayoutParams.height = cameraManager.getProcessorAreaHeightRatio();
		stickerContentRoot.setLayoutParams(srLayoutParams);
		
		Logger.debug(TAG, "PicTask mOriginImageUri = " + cameraManager.getPhotoBitmap());
		gpuImageView.setImage(cameraManager.getPhotoBitmap());
		Handler handler = new Handler(Looper.getMainLooper());
		Runnable delayTask = new DelayedInitRunnable(this);
		// Runs DelayedInitRunnable on the main thread one second after onCreate; it keeps a
		// reference to this activity until then.
		handler.postDelayed(delayTask, 1000);

		PublishNotifier.getInstance().addListener(this);
		
		Intent intent = getIntent();
		if (intent != null) {
			applyBaseFrame(intent);
		}
	}
	
	private void applyBaseFrame(Intent intent) {
		// Does nothing while the activity is inactive, so the extra stays in the intent unread.
		if (!isActive) {
			return;
		}
		
		boolean withBaseFrame = intent.getBooleanExtra(EXTRA_WITH_BASE_FRAME, false);
		// Removing the extra means reading the same intent again cannot add the base frame a
		// second time.
		intent.removeExtra(EXTRA_WITH_BASE_FRAME);
		// Skipped when a result bitmap already exists in CameraConfigManager, so a photo that was
		// composed earlier does not get another frame.
		if (withBaseFrame && !cameraManager.hasResultBitmap()) {
			Material m = OfflineMaterials.loadOfflineFrame("frame_base.png");
			if (m != null) {
				CameraStickerManager.getInstance().addStickerMaterial(this, m, false, null);
			}
		}
	}

	final void resizeGpuContainer() {
		ViewGroup.LayoutParams layoutParams = gpuContainer.getLayoutParams();
		layoutParams.width = cameraManager.getProcessorWidth();
		layoutParams.height = cameraManager.getProcessorHeight();
		gpuContainer.setLayoutParams(layoutParams);
	}

	@Override
	protected void onResume() {
		super.onResume();
		CameraStickerManager sm = CameraStickerManager.getInstance();
		boolean landscape = CameraConfigManager.getInstance().isLandscape();
		if (!baseFrameApplied) {
			// Adds the sticker layer with a -90 rotation; the landscape flag goes along so the
			// manager can lay it out for the current orientation.
			sm.addStickerLayer(stickerContentRoot, landscape, -90);
		}
		if (landscape) {
			baseFrameApplied = true;
		}
		sm.setStickerCallback(stickerCenterListener);
		// Bound on each resume and cleared in onPause, so processor change events reach this
		// screen only while it is in the foreground.
		bindCameraCallback();
		// onActivityResult runs before onResume, so a result that set needsToolRefresh stops this
		// reload.
		if (!needsToolRefresh) {
			reloadToolBox();
		}
		if (showWaterMark) {
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		unbindCameraCallback();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		PublishNotifier.getInstance().removeListener(this);

		// Destroys the shared sticker state; the exit branch for request 6710 in onActivityResult
		// also calls this.
		releaseCameraEffects();
		if (this.gpuImageView != null) {
			this.gpuImageView = null;
		}
		if (this.toolBox != null) {
			this.toolBox = null;
		}
		if (this.bubbleInputDialog != null) {
			if (bubbleInputDialog.isShowing()) {
				bubbleInputDialog.dismiss();
			}
			this.bubbleInputDialog = null;
		}
		if (this.gpuContainer != null) {
			this.gpuContainer = null;
		}
		this.stickerContentRoot = null;
		this.toolBox = null;
		this.clearFrameView = null;
	}

	private void bindCameraCallback() {
		CameraConfigManager.getInstance().setProcessorChangeListener(new ProcessorChangeCallback(this));
	}

	private void unbindCameraCallback() {
		CameraConfigManager.getInstance().setProcessorChangeListener(null);
	}

	void onFilterToolClick(int elementIndex, GPUImageFilter filter) {
		Logger.debug(TAG, "onFilterToolClick, elementIndex = " + elementIndex);
		// Replaces the filter on the GPU view; the picture is redrawn with it right away.
		gpuImageView.setFilter(filter);

		GPUImageFilterTools.FilterIntensityHelper helper = new GPUImageFilterTools.FilterIntensityHelper(filter);
		if (helper.canAdjust()) {
			
		}
	}
	
	void onToolBoxTabChanged(int index) {
		Logger.debug(TAG, "onToolBoxTabChanged, index = " + index);
		switch (index) {
		case 0:
			break;
		case 1:
			break;
		case 2:
			break;
		case 3:
			break;
		case 4:
			break;
		}
	}
	
	/**
	 * Same guarded confirm pattern as the crop editor, using TakePicDialogListener to handle the
	 * choice.
	 */
	final void confirmTakePicExit() {
		if (isActive && activity != null) {
			DialogUtil.showConfirmDialog(activity, 2, activity.getString(R.string.s_process_take_pic), true, new TakePicDialogListener(this));
		}
	}
	
	@Override
	public void onBackPressed() {
		confirmTakePicExit();
	}

	/**
	 * Opens the crop editor, which reads its photo, matrix and sticker bitmap from
	 * CameraConfigManager.
	 */
	private void sendImageOut(final String path) {
		ActivityNavigator.openPhotoCropEditor(activity, null);
	}

	final void releaseCameraEffects() {
		CameraStickerManager.getInstance().destroy();
	}
	
	private ProcessorToolBox.OnToolBoxItemClickListener toolBoxListener = new ProcessToolBoxItemClickListener(this);
	private StickerManager.OperationListener stickerCenterListener = new ProcessStickerOperationListener(this);

	/**
	 * Must run after layout, because a zero container size makes Bitmap.createBitmap throw. The
	 * filtered photo is drawn first and the stickers over it, both stretched to the container
	 * rectangle.
	 */
	final boolean saveComposedImage() {
		int sw = gpuContainer.getWidth();
		int sh = gpuContainer.getHeight();
		Bitmap screenshot = Bitmap.createBitmap(sw, sh, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(screenshot);
		// The filter sets anti-aliasing and bitmap filtering on every draw made on this canvas, so
		// smoothing is applied even where the paint is null.
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

		RectF canvasDisplayRect = new RectF(0, 0, sw, sh);

		try {
			// If the GPU capture throws, the stored crop bitmap is drawn instead; if that is null
			// too, the photo layer stays transparent.
			Bitmap composedBitmap = gpuImageView.capture();
			canvas.drawBitmap(composedBitmap, null, canvasDisplayRect, null);
		} catch (Exception e) {
			e.printStackTrace();
			Bitmap cropBitmap = cameraManager.getCropBitmap();
			if (cropBitmap != null) {
				canvas.drawBitmap(cropBitmap, null, canvasDisplayRect, null);
			}
		}

		// The sticker bitmap is recycled right after it is drawn, so only the composed screenshot
		// holds its pixels.
		Bitmap stickerBitmap = CameraStickerManager.getInstance().captureSticker(true, cameraManager.isLandscape(), true);
		if (stickerBitmap != null) {
			try {
				canvas.drawBitmap(stickerBitmap, null, canvasDisplayRect, null);
				if (!stickerBitmap.isRecycled()) {
					stickerBitmap.recycle();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		Bitmap dealedBitmap = null;
		int widthScale = 1000;
		int heightScale = 750;
		// Example: a 1080x1440 container has sw <= sh and becomes 750x1000, while 1440x1080
		// becomes 1000x750. A square container takes the portrait size.
		if (sw <= sh) {
			// portrait
			widthScale = 750;
			heightScale = 1000;
		}

		Bitmap retBitmap = Bitmap.createScaledBitmap(screenshot, widthScale, heightScale, false);
		// createScaledBitmap can return the source itself when the size already matches, so
		// recycling is skipped in that case.
		if (screenshot != retBitmap && !screenshot.isRecycled()) {
			screenshot.recycle();
		}
		dealedBitmap = retBitmap;
		// The scaled bitmap is stored in the shared manager; the method then returns true once
		// that bitmap is non-null.
		cameraManager.setResultBitmap(dealedBitmap);

		return dealedBitmap != null;
	}

	final void captureStickerArea() {
		CameraStickerManager sm = CameraStickerManager.getInstance();
		// With no stickers, the crop editor opens without storing a new sticker bitmap.
		if (!sm.hasStickers()) {
			sendImageOut(null);
		} else {
			Rect visibleRect = new Rect();
			gpuContainer.getLocalVisibleRect(visibleRect);
			int[] location = new int[2];
			gpuContainer.getLocationInWindow(location);
			int xInScreen = location[0];
			int yInScreen = location[1];
			Rect screenRect = new Rect(xInScreen, yInScreen, visibleRect.width(), visibleRect.height() + yInScreen);
			Logger.debug(TAG, visibleRect.left + ", " + visibleRect.top + ", " + visibleRect.right + ", " + visibleRect.bottom + ", w*h " + visibleRect.width() + "*" + visibleRect.height());
			Logger.debug(TAG, xInScreen + ", " + yInScreen + ", w*h " + visibleRect.width() + "*" + visibleRect.height());
			Logger.debug(TAG, screenRect.left + ", " + screenRect.top + ", " + screenRect.right + ", " + screenRect.bottom + ", w*h " + screenRect.width() + "*" + screenRect.height());

			// Captures the stickers alone; the crop editor shows this bitmap over the photo in its
			// capture view.
			Bitmap screenshot = sm.captureSticker(false, cameraManager.isLandscape(), false);
			cameraManager.setStickerBitmap(screenshot);
			sendImageOut(null);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.debug(TAG, "onActivityResult callback: requestCode = " + requestCode + ", resultCode = " + resultCode);
		super.onActivityResult(requestCode, resultCode, data);

		// This branch runs for any result code when data is present. It loads the returned URI
		// into the GPU view and runs CropResultRunnable half a second later.
		if (6709 == requestCode && data != null) {
			Logger.debug(TAG, "onActivityResult callback from AppConstants.REQUEST_CROP");
			gpuImageView.setImage(data.getData());
			Handler handler = new Handler(Looper.getMainLooper());
			Runnable delayTask = new CropResultRunnable(this);
			handler.postDelayed(delayTask, 500);
		}

		// The other request codes act only on RESULT_OK.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 6710:
				exitActivity();
				releaseCameraEffects();
				break;
			case 6711:
				if (data != null) {
					// The extra defaults to false when it is missing, which sends the branch below
					// to needsToolRefresh = true.
					returnedFromDownload = data.getBooleanExtra("isDownloadDrararioApp", false);
				}
				if(returnedFromDownload) {
					reloadToolBox();
					needsToolRefresh = false;
				} else {
					needsToolRefresh = true;
				}
				break;
			case 6712:
				if (data != null) {
					materialRefreshed = data.getBooleanExtra("isRefreshMaterial", false);
				}
				if(materialRefreshed) {
					reloadToolBox();
					needsToolRefresh = false;
				} else {
					needsToolRefresh = true;
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Clearing the flag here lets the next onResume reinstall the toolbox.
		needsToolRefresh = false;
	}
	
	/**
	 * Reinstalls the tools before opening the box, then restores the listener and the material
	 * tab.
	 */
	void reloadToolBox() {
		toolBox.installTools();
		toolBox.open();
		toolBox.setOnToolBoxItemClickListener(toolBoxListener);
		toolBox.showToolTab(ProcessorToolBox.TOOL_TAB_INDEX_MATERIAL);
	}

	@Override
	public void onImageChooseFinished(String srcImagePath) {
		
	}

	@Override
	public void onPublishRequest(String targetImagePath, Configuration config) {
		// A publish request closes this editor.
		exitActivity();
	}

	@Override
	public void onPublishFinished(String targetImagePath, Configuration config) {
		
	}
	
}
