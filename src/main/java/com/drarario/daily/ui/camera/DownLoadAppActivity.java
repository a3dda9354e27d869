/*
 * A screen that downloads an APK from the URL in the intent extra "downloadFunshuUrl" and offers
 * it for installation. The install button shows a horizontal ProgressDialog and starts a
 * DownloadThread built with this activity. The static downloadApk streams a URL to update.apk on
 * external storage while moving a given dialog's progress, and installApk hands a file to the
 * package installer. The close icon and the back key both call
 * ActivityNavigator.finishDownloadApp, passing downloadStarted.
 */
package com.drarario.daily.ui.camera;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.drarario.daily.ActivityNavigator;
import com.drarario.daily.R;
import com.drarario.daily.util.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadAppActivity extends Activity implements View.OnClickListener {

	private static final String TAG = DownLoadAppActivity.class.getSimpleName();
	ProgressDialog progressDialog = null;
	private ImageView closeView;
	private Button installButton;
	String downloadUrl = null;
	private DownloadThread downloadThread;
	public boolean downloadStarted = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_down_load_app);
		downloadUrl = getIntent().getStringExtra("downloadFunshuUrl");
		Logger.debug(downloadUrl + TAG, downloadUrl);
		initViews();
	}

	private void initViews() {
		installButton = (Button) findViewById(R.id.download_install_app_btn);
		installButton.setOnClickListener(this);
		closeView = (ImageView) findViewById(R.id.download_close_iv);
		closeView.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.download_install_app_btn:
			startDownload();
			break;
		case R.id.download_close_iv:
			ActivityNavigator.finishDownloadApp(this,downloadStarted);
			break;

		default:
			break;
		}
	}

	private void startDownload() {
		// A second tap while the thread is still running only shows the existing dialog again and
		// starts no parallel download; progressDialog is non-null here because it is created
		// before the thread starts.
		if (downloadThread != null && downloadThread.isAlive()) {
			progressDialog.show();
			return;
		}
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage("正在下载更新");
		progressDialog.show();
		downloadThread = new DownloadThread(this);
		downloadThread.start();
		// Set only after the thread starts, and never reset, so it stays true after the download
		// ends.
		downloadStarted = true;
	}

	/**
	 * Throws IOException unless external storage is mounted. It does blocking network I/O, which
	 * Android rejects on the main thread. Each call overwrites any earlier update.apk.
	 */
	public static File downloadApk(String path, ProgressDialog downloadProgressDialog) throws Exception {
		File file = null;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			InputStream is = null;
			FileOutputStream fos = null;
			try {
				conn.setConnectTimeout(5000);
				// getContentLength connects and returns -1 when the server sends no length, in
				// which case the maximum is -1 while progress still counts raw bytes.
				downloadProgressDialog.setMax(conn.getContentLength());
				is = conn.getInputStream();
				file = new File(Environment.getExternalStorageDirectory(), "update.apk");
				fos = new FileOutputStream(file);
				BufferedInputStream bis = new BufferedInputStream(is);
				byte[] buffer = new byte[1024];
				int len;
				int total = 0;
				// Copies up to 1024 bytes per read; total is the running byte count, so after
				// three full reads progress is 3072.
				while ((len = bis.read(buffer)) != -1) {
					fos.write(buffer, 0, len);
					total += len;
					downloadProgressDialog.setProgress(total);
				}
			} finally {
				if (fos != null) {
					fos.close();
				}
				if (is != null) {
					is.close();
				}
				conn.disconnect();
			}
		} else {
			throw new IOException("external storage not mounted");
		}
		return file;
	}

	final void installApk(File file) {
		Intent intent = new Intent();
		// NEW_TASK opens the installer in its own task. The data is a file Uri from Uri.fromFile,
		// typed with the APK MIME type.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		startActivity(intent);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back notifies the navigator and then still falls through to the default key handling.
		if(KeyEvent.KEYCODE_BACK == keyCode){
			ActivityNavigator.finishDownloadApp(this,downloadStarted);
		}
		return super.onKeyDown(keyCode, event);
	}
}
