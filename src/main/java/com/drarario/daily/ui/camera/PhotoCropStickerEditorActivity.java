/*
 * Shows the shared photo from CameraConfigManager in a pan-and-zoom DrawingView, with the sticker
 * bitmap in a separate ImageView of the same size, and saves what the draw area shows. The
 * starting transform is the matrix stored by an earlier save, or else a scale that fills the draw
 * area. On save, SaveCropTask renders the draw area on the main thread and writes the file on a
 * worker thread. It then stores the item's matrix back into CameraConfigManager and returns the
 * file URI to the caller. The activity listens to PublishNotifier from onCreate to onDestroy, and
 * a publish request closes it.
 */
package com.drarario.daily.ui.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drarario.daily.BaseFragmentActivity;
import com.drarario.daily.R;
import com.drarario.daily.ToastUtil;
import com.drarario.daily.logic.camera.CameraConfigManager;
import com.drarario.daily.logic.camera.PublishNotifier;
import com.drarario.daily.ui.camera.adjust.ProcessorAdjustToolView;
import com.drarario.daily.ui.camera.crop.CropImageItem;
import com.drarario.daily.ui.camera.crop.DrawingView;
import com.drarario.daily.util.DialogUtil;
import com.drarario.daily.util.Logger;
import com.drarario.daily.util.image.ImageUtils;
import com.drarario.daily.util.common.StorageManager;
import com.drarario.daily.util.StringUtils;

import java.util.List;

public class PhotoCropStickerEditorActivity extends BaseFragmentActivity implements PublishNotifier.ChooserListener {

	private static final String TAG = PhotoCropStickerEditorActivity.class.getSimpleName();
	private static final int MAX_BITMAP_SIZE = 2048;
	private static final boolean IS_LEGACY_SDK = Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD_MR1;

	private RelativeLayout drawArea;

	private View panelAdjustArea;
	private ProcessorAdjustToolView adjustToolView;

	private CameraConfigManager cameraManager;

	private float minScale = 0.5f;
	private float maxScale = 10.0f;

	private ImageView captureImageView = null;

	DrawingView drawingView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_crop_editor);

		// Singleton shared with the process editor, which puts the photo and sticker bitmaps here
		// before opening this screen.
		cameraManager = CameraConfigManager.getInstance();

		titleBar.setButtonEnable(true, true);
		titleBar.setTitle("调整");
		titleBar.setTitleColor(getResources().getColor(R.color.color_000000));
		titleBar.setTitleSize(getResources().getDimension(R.dimen.title_bar_size));
		titleBar.setRightButtonRes(R.drawable.btn_change_size_end, getString(R.string.s_title_done));
		titleBar.setRightClickListener(new CropDoneClickListener(this));
		titleBar.setImageViewVisible(false);
		titleBar.setLeftButtonRes(R.drawable.btn_change_size_giveup, getString(R.string.s_title_give_up));
		titleBar.setLeftClickListener(new CropGiveUpClickListener(this));
		titleBar.setTitleClickListener(new CropTitleClickListener(this));

		panelAdjustArea = findViewById(R.id.panel_adjust_area);
		ViewGroup.LayoutParams layoutParams = panelAdjustArea.getLayoutParams();
		layoutParams.width = CameraConfigManager.getInstance().getProcessorAreaWidth();
		layoutParams.height = CameraConfigManager.getInstance().getExtraBottomHeight();

		adjustToolView = (ProcessorAdjustToolView) findViewById(R.id.adjust_tab_bar);
		adjustToolView.setOnTabBarItemClickListener(new AdjustTabBarItemClickListener(this));

		drawArea = (RelativeLayout) findViewById(R.id.draw_area);

		// The draw area, the DrawingView and the capture ImageView all get the processor width and
		// height, so the saved capture matches what the user framed.
		ViewGroup.LayoutParams drawAreaLayoutParams = drawArea.getLayoutParams();
		drawAreaLayoutParams.width = CameraConfigManager.getInstance().getProcessorWidth();
		drawAreaLayoutParams.height = CameraConfigManager.getInstance().getProcessorHeight();
		drawArea.setLayoutParams(drawAreaLayoutParams);
		
		drawingView = new DrawingView(context);
		int drawWidth = cameraManager.getProcessorWidth();
		int drawHeight = cameraManager.getProcessorHeight();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(drawWidth, drawHeight);
		drawArea.addView(drawingView, params);
		
		// A stored matrix exists only after an earlier successful save through storeCropMatrix, so
		// reopening the editor brings back the user's last pan and zoom.
		CropImageItem cropItem = new CropImageItem(cameraManager.getPhotoBitmap());
		if (cameraManager.getTransformMatrix() != null) {
			Log.e(TAG, "matrix 2 is not null");
			cropItem.setMatrix(cameraManager.getTransformMatrix());
		} else {
			// resumeImageMatrix invalidates drawingView, so drawingView must already exist at this
			// point.
			resumeImageMatrix(cropItem);
		}
		
		drawingView.addBitmap(cropItem);

		captureImageView = (ImageView) findViewById(R.id.image_capture);

		ViewGroup.LayoutParams captureLayoutParams = captureImageView.getLayoutParams();
		captureLayoutParams.width = CameraConfigManager.getInstance().getProcessorWidth();
		captureLayoutParams.height = CameraConfigManager.getInstance().getProcessorHeight();
		captureImageView.setLayoutParams(captureLayoutParams);
		// This bitmap is set by captureStickerArea in the process editor just before it opens this
		// screen.
		captureImageView.setImageBitmap(CameraConfigManager.getInstance().getStickerBitmap());

		// Paired with removeListener in onDestroy, so the notifier stops calling this activity
		// once it is destroyed.
		PublishNotifier.getInstance().addListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		PublishNotifier.getInstance().removeListener(this);

		if (this.adjustToolView != null) {
			this.adjustToolView = null;
		}
		if (this.drawingView != null) {
			this.drawingView = null;
		}
		if (this.drawArea != null) {
			this.drawArea = null;
		}
		this.panelAdjustArea = null;
		this.captureImageView = null;
	}
	
	/**
	 * Shows the confirm dialog only while the activity is active and has a host activity;
	 * GiveUpDialogListener decides what happens on confirm.
	 */
	final void confirmGiveUp() {
		if (isActive && activity != null) {
			DialogUtil.showConfirmDialog(activity, 2, activity.getString(R.string.s_process_give_up), true,
					new GiveUpDialogListener(this));
		}
	}

	/**
	 * Splits saving across threads: capture in onPreExecute, file write in doInBackground, then
	 * result handling and exit back on the main thread.
	 */
	class SaveCropTask extends AsyncTask<Void, Void, String> {

		private Bitmap outBitmap;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			outBitmap = captureDrawArea(); // 视图只在主线程绘制
		}

		@Override
		protected String doInBackground(Void... params) {
			return saveCroppedImage(params);
		}

		@Override
		protected void onPostExecute(String resultUrl) {
			handleResult(resultUrl);
		}

		protected String saveCroppedImage(Void... params) {
			String path = null;
			if (outBitmap == null) {

			} else {
				// saveBitmapToCache recycles outBitmap in all cases, so outBitmap must not be
				// drawn or reused after this call.
				path = saveBitmapToCache(outBitmap);
			}

			return path;
		}

		protected void handleResult(String resultPath) {
			// A null path, from a null capture or a failed write, shows a toast and keeps the
			// editor open.
			if (StringUtils.isEmpty(resultPath)) {
				ToastUtil.showToast("裁剪图片异常，请稍后重试");
			} else {
				// Stores the matrix before exiting, so the next visit starts from this framing.
				storeCropMatrix();
				Intent intent = new Intent();
				// The cache path is absolute, so adding the file scheme gives a file URI the
				// caller can open.
				Uri uri = Uri.parse("file://" + resultPath);
				intent.setData(uri);
				setResult(RESULT_OK, intent);
				exitActivity();
			}
		}
	}
	
	/**
	 * Stores a matrix only when the view holds exactly one item; with zero or several items the
	 * old stored matrix is kept.
	 */
	private void storeCropMatrix() {
		if (drawingView != null) {
			List<CropImageItem> views = drawingView.getViews();
			if (views != null && views.size() == 1) {
				cameraManager.setTransformMatrix(views.get(0).matrix);
			}
		}
	}

	public Bitmap captureDrawArea() {
		// Bitmap.createBitmap throws if the width or height is zero, so this must run after
		// drawArea has been laid out.
		Bitmap b = Bitmap.createBitmap(drawArea.getWidth(), drawArea.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		drawArea.draw(c);
		return b;
	}

	private String saveBitmapToCache(Bitmap bitmap) {
		String path = null;
		try {
			if (bitmap != null) {
				// Any exception in the write is caught and leaves path null, which handleResult
				// reports as a failure.
				path = ImageUtils.saveBitmap(StorageManager.getInstance().getCachePath() + "/croppedcache", false, bitmap, 70);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Recycles the bitmap on success and on failure alike, so the caller no longer owns a
			// usable bitmap.
			if (bitmap != null) {
				bitmap.recycle();
			}
		}
		return path;
	}
	
	// scales the image so that it covers the whole draw area
	void resumeImageMatrix(CropImageItem cropImageItem) {
		if (cropImageItem == null || cropImageItem.bitmap == null) {
			return;
		}

		int drawWidth = cameraManager.getProcessorWidth();
		int drawHeight = cameraManager.getProcessorHeight();

		int canvasWidth = cropImageItem.bitmap.getWidth();
		int canvasHeight = cropImageItem.bitmap.getHeight();

		// Example: a 1080x1080 area and a 2000x1500 bitmap give scaleX 0.54 and scaleY 0.72. The
		// larger value, 0.72, gives 1440x1080, which fills the height exactly and overflows the
		// width.
		float scaleX = (float) drawWidth / canvasWidth;
		float scaleY = (float) drawHeight / canvasHeight;

		float scale = Math.max(scaleX, scaleY);

		Logger.debug(TAG, "resumeImageview w*h = " + canvasWidth + "*" + canvasHeight);

		Bitmap bitmap = cropImageItem.bitmap;
		boolean landscape = bitmap.getWidth() > bitmap.getHeight();

		Matrix matrix = new Matrix();
		// Scales about the origin with no translate, so the image sits at the top-left and any
		// overflow lies to the right or bottom.
		matrix.postScale(scale, scale);
		cropImageItem.setMatrix(matrix);
		drawingView.invalidate();
	}

	/**
	 * Back asks for confirmation instead of closing the screen at once.
	 */
	@Override
	public void onBackPressed() {
		confirmGiveUp();
	}

	@Override
	public void onImageChooseFinished(String srcImagePath) {

	}

	/**
	 * A publish request closes this editor.
	 */
	@Override
	public void onPublishRequest(String targetImagePath, Configuration config) {
		exitActivity();
	}

	@Override
	public void onPublishFinished(String targetImagePath, Configuration config) {

	}
}
