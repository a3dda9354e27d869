/*
 * Save-and-share screen for a captured photo that shows the camera bitmap with a remark box
 * limited to maxLength characters. Publishing renders the displayed picture to a bitmap and saves
 * it on a worker thread. The same thread updates the media library, uploads the file with the
 * remark and sticker data, then signals the publish notifier. The activity is registered with that
 * notifier from onCreate until onDestroy and closes itself when onPublishRequest runs. Sharing
 * renders and saves the picture the same way in an AsyncTask, then opens the system chooser with
 * the file.
 */
package com.drarario.daily.ui.camera;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarario.daily.ActivityNavigator;
import com.drarario.daily.BaseFragmentActivity;
import com.drarario.daily.R;
import com.drarario.daily.ToastUtil;
import com.drarario.daily.logic.analytics.UmengReporter;
import com.drarario.daily.logic.camera.CameraConfigManager;
import com.drarario.daily.logic.camera.CameraStickerManager;
import com.drarario.daily.logic.camera.PublishNotifier;
import com.drarario.daily.logic.task.TaskExecutor;
import com.drarario.daily.logic.upload.QiniuStorageManager;
import com.drarario.daily.util.DeviceUtils;
import com.drarario.daily.util.DialogUtil;
import com.drarario.daily.util.Logger;
import com.drarario.daily.util.image.ImageUtils;
import com.drarario.daily.util.StringUtils;

import java.io.File;
import java.util.Random;

public class PublishActivity extends BaseFragmentActivity implements View.OnClickListener, PublishNotifier.ChooserListener
{
	static String TAG = PublishActivity.class.getSimpleName();

	/**
	 * Path of an already saved image to share. While it is null, sharing renders and saves the
	 * picture first; it is cleared in onDestroy.
	 */
	String shareImagePath = null;

	private ImageView pictureView;

	private EditText contentEditText;
	private TextView limitLabel;
	private Button publishButton;
	private LinearLayout shareLayout;
	private LinearLayout takeRemarkLayout;


	/**
	 * Text of the remark box, read on the save thread and sent with the upload.
	 */
	private String remark;

	/**
	 * Character cap enforced by the input filter and shown after the slash in the counter label.
	 */
	private int maxLength = 100;
	/**
	 * Character count shown in the counter label, refreshed on every text change.
	 */
	int currentLength = 0;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_publish);


		titleBar.setTitle("保存");
		titleBar.setTitleSize(this.getResources().getDimension(R.dimen.title_bar_size));
		titleBar.setTitleColor(this.getResources().getColor(R.color.color_000000));
		titleBar.setLeftButtonRes(R.drawable.btn_back, getString(R.string.s_title_back));

		contentEditText = (EditText) findViewById(R.id.content);

		publishButton = (Button) findViewById(R.id.publish);
		publishButton.setOnClickListener(this);

		shareLayout = (LinearLayout) findViewById(R.id.publish_share);
		shareLayout.setOnClickListener(this);

		takeRemarkLayout = (LinearLayout) findViewById(R.id.publish_take_remark);
		takeRemarkLayout.setOnClickListener(this);

		// Installs the maxLength cap before the watcher is added, so the counter never goes past
		// 100 with the default.
		this.applyLengthFilter();
		contentEditText.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				currentLength = s.length(); // 与 LengthFilter 一样按字符计数
				Log.i(TAG, "afterTextChanged, currentLength = " + currentLength);
				updateLimitLabel();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
			}
		});

		limitLabel = (TextView) findViewById(R.id.limitLabel);
        // Called once here so the label shows 0 before any typing. It depends on limitLabel, so it
        // must follow the lookup above.
        updateLimitLabel();
		
		pictureView = (ImageView) findViewById(R.id.publish_pic);
		// The camera config manager's bitmap is only displayed here. Publishing later renders this
		// view rather than that bitmap, so the saved image matches what is on screen at the view's
		// size.
		pictureView.setImageBitmap(CameraConfigManager.getInstance().getCameraBitmap());

		// 注册相关监听器
		PublishNotifier.getInstance().addListener(this);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	}


	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.publish:
		{
			// Without an available camera bitmap nothing is saved and the button stays enabled.
			if (!CameraConfigManager.getInstance().isCameraBitmapAvailable())
			{
				ToastUtil.showToast("出错啦, 暂无可以发布的图片");
				return;
			}

			// The view is rendered on the UI thread, and the resulting copy is handed to a worker
			// thread for saving and upload.
			processAndSave(createBitmapFromView(pictureView));

			ToastUtil.showToast("图片保存成功");
			
			UmengReporter.onEvent("Action_Share");

			// Disabling the button after one press keeps a second tap from saving and uploading
			// the same picture again.
			publishButton.setEnabled(false);
			publishButton.setClickable(false);
			publishButton.setFocusable(false);

		}
			break;
		case R.id.publish_share:
		{
			// shareImagePath is passed as the task parameter. A null value makes the task render
			// and save a new file.
			new ShareTask().execute(shareImagePath);
		}
			break;
		case R.id.publish_take_remark:
		{
			ActivityNavigator.finishWithResult(this);
		}
			break;
		default:
			break;
		}
	}


	/**
	 * Draws the view into a new ARGB_8888 bitmap of the view's current size. A view not yet laid
	 * out has zero width or height, and Bitmap.createBitmap then throws IllegalArgumentException.
	 */
	public Bitmap createBitmapFromView(View view)
	{
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);
		return bitmap;
	}


	/**
	 * Resolves a shareable image file off the UI thread and opens the chooser with it when done.
	 */
	private class ShareTask extends AsyncTask<String, Void, String>
	{
		String sharePath;

		protected void onPreExecute()
		{
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params)
		{
			return resolveImagePath(params);
		}

		protected void onPostExecute(String result)
		{
			shareResult(result);
		}

		/**
		 * Returns the given path unchanged when it is set. Otherwise it saves a rendering of
		 * pictureView under the camera directory with a generated name; any exception yields null.
		 */
		protected String resolveImagePath(String... params)
		{
			try
			{
				sharePath = params[0];
				if (sharePath != null)
				{
					return sharePath;
				}
				else
				{
					String fileDir = CameraConfigManager.getInstance().getCameraDir();
					String imageName = CameraConfigManager.getInstance().generateImageName();
					String filePath = fileDir + File.separator + imageName;
					filePath = ImageUtils.saveBitmap(filePath, false, createBitmapFromView(pictureView), 100);
					return filePath;
				}
			} catch (Exception e)
			{
			}
			return null;
		}

		protected void shareResult(String result)
		{
			super.onPostExecute(result);
			// A null or empty path means saving failed, so no chooser is opened.
			if (StringUtils.isEmpty(result))
			{
				ToastUtil.showToast("图片处理失败");
			} else
			{
				shareContent("爆照", null, result);
				
				UmengReporter.onEvent("Action_Save");
			}
		}
	}


	/**
	 * Builds an ACTION_SEND intent. An existing file is attached as image/jpg through a file Uri,
	 * and a null or empty path gives text/plain. A non-empty path to a missing file sets neither a
	 * type nor a stream.
	 */
	public void shareContent(String title, String message, String imageUrl)
	{
		Intent share = new Intent(Intent.ACTION_SEND);

		// 设置分享内容的类型
		if (imageUrl != null && !imageUrl.equals(""))
		{
			File f = new File(imageUrl);
			if (f != null && f.exists() && f.isFile())
			{
				share.setType("image/jpg");
				Uri uri = Uri.fromFile(f);
				share.putExtra(Intent.EXTRA_STREAM, uri);
			}
		} else
		{
			share.setType("text/plain");
		}

		share.putExtra(Intent.EXTRA_SUBJECT, title);// 主题
		share.putExtra(Intent.EXTRA_TEXT, message);// 内容
		share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// Wrapping the intent in a chooser shows the app picker every time instead of a remembered
		// default.
		startActivity(Intent.createChooser(share, "分享到"));
	}


	@Override
	public void onDestroy()
	{
		super.onDestroy();

		shareImagePath = null;

		// 取消相关监听器
		PublishNotifier.getInstance().removeListener(this);
	}


	@Override
	public void onImageChooseFinished(String imagePath)
	{
	}

	@Override
	public void onPublishRequest(String filePath, Configuration config)
	{
		/** 退出当前Activity */
		this.exitActivity();
	}

	@Override
	public void onPublishFinished(String filePath, Configuration config)
	{
	}


	/**
	 * Saves, recycles and uploads the bitmap on a new thread, and failures are only printed. The
	 * bitmap must not be drawn after this call, since it is recycled once written.
	 */
	private void processAndSave(final Bitmap bitmap)
	{
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					// 保存并处理图片
					String fileDir = CameraConfigManager.getInstance().getCameraDir();
					String imageName = CameraConfigManager.getInstance().generateImageName();
					String filePath = fileDir + File.separator + imageName;
					// The returned path replaces the planned one, and an empty result is treated
					// as failure below.
					filePath = ImageUtils.saveBitmap(filePath, false, bitmap, 100);

					if (bitmap != null)
					{
						if (!bitmap.isRecycled())
						{
							// The bitmap is recycled right after writing to free its pixels. The
							// on-screen view keeps its own bitmap.
							bitmap.recycle();
						}
					}

					if (StringUtils.isEmpty(filePath))
					{
						Logger.error(TAG, "process failed");
					} else
					{
						Logger.debug(TAG, "process file saved: " + filePath);
						ImageUtils.updateMediaLibrary(context, filePath, null);

						// 上传Action
						remark = contentEditText != null ? contentEditText.getText().toString() : "";
						String stickerData = CameraStickerManager.getInstance().getStickerData();
						
						String deviceID = DeviceUtils.getDeviceId();
						// The upload key is "a-" followed by a random int in [0,
						// Integer.MAX_VALUE), the device id and the millisecond time. For example,
						// random 42, device id "abc" and time 1000 give "a-42abc1000".
						long rad = new Random().nextInt(Integer.MAX_VALUE);
						long timestamp = System.currentTimeMillis();
						String param = "a" + "-" + rad + deviceID + timestamp;
						QiniuStorageManager.getInstance().uploadImage(param, new File(filePath), remark, stickerData);

						// This is sent after the upload call returns. This activity is registered
						// with the notifier and exits in onPublishRequest.
						PublishNotifier.getInstance().notifyPublishRequest();
					}

				} catch (Exception e)
				{
					e.printStackTrace();
				}

			}
		}).start();
	}

	/**
	 * AsyncTask form of the same save-and-upload flow. It wraps the work in a persistent loading
	 * dialog and reports failure with a toast.
	 */
	private class ImageProcessTask extends AsyncTask<Bitmap, Void, String>
	{
		Dialog progressDialog;

		Bitmap bitmap;

		protected void onPreExecute()
		{
			super.onPreExecute();
			progressDialog = DialogUtil.showPersistentLoadingDialog(PublishActivity.this, "图片处理中...", false, true);
			progressDialog.show();
		}

		@Override
		protected String doInBackground(Bitmap... params)
		{
			return processImage(params);
		}
		
		protected void onPostExecute(String result)
		{
			saveProcessed(result);
		}

		protected String processImage(Bitmap... params)
		{
			try
			{
				// 保存并处理图片
				bitmap = params[0];
				String fileDir = CameraConfigManager.getInstance().getCameraDir();
				String imageName = CameraConfigManager.getInstance().generateImageName();
				String filePath = fileDir + File.separator + imageName;
				filePath = ImageUtils.saveBitmap(filePath, false, bitmap, 100);

				if (bitmap != null)
				{
					if (!bitmap.isRecycled())
					{
						bitmap.recycle();
					}
					bitmap = null;
				}
				return filePath;
			} catch (Exception e)
			{
				e.printStackTrace();
				ToastUtil.showToast("图片处理错误，请退出相机并重试");
			}
			return null;
		}

		protected void saveProcessed(String result)
		{
			super.onPostExecute(result);

			if (progressDialog != null && progressDialog.isShowing())
			{
				progressDialog.dismiss();
			}

			// A null or empty path from processImage, including the exception case, ends with a
			// failure toast and no upload.
			if (StringUtils.isEmpty(result))
			{
				ToastUtil.showToast("图片处理失败");
			} else
			{
				Logger.debug(TAG, "process file saved: " + result);
				ImageUtils.updateMediaLibrary(context, result, null);

				// 上传Action
				remark = contentEditText != null ? contentEditText.getText().toString() : "";
				String stickerData = CameraStickerManager.getInstance().getStickerData();

				String deviceID = DeviceUtils.getDeviceId();
				long rad = new Random().nextInt(Integer.MAX_VALUE);
				long timestamp = System.currentTimeMillis();
				String param = "a" + "-" + rad + deviceID + timestamp;
				QiniuStorageManager.getInstance().uploadImage(param, new File(result), remark, stickerData);

				PublishNotifier.getInstance().notifyPublishRequest();
			}
		}
	}


	private void applyLengthFilter()
	{
		contentEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
	}


	/**
	 * Returns true once len reaches the cap: with maxLength 100, 99 gives false and 100 gives
	 * true.
	 */
	public boolean isOverLimit(int len)
	{
		return len >= maxLength;
	}


	/**
	 * Formats currentLength into the limit string resource and appends "/" and maxLength. For
	 * example, 42 characters give the formatted text followed by /100.
	 */
	final void updateLimitLabel()
	{
		String pattern = String.format(getResources().getString(R.string.s_post_publish_limit), currentLength);
		limitLabel.setText(pattern + "/" + maxLength);
	}
}
