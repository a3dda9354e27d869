/*
 * Background thread that downloads an APK from the activity's URL while updating its progress
 * dialog, waits three seconds, starts installation and closes the dialog. Any failure closes the
 * dialog and shows a failure toast.
 */
package com.drarario.daily.ui.camera;

import com.drarario.daily.R;
import com.drarario.daily.ToastUtil;

import java.io.File;

class DownloadThread extends Thread 
{
	final DownLoadAppActivity activity;

	DownloadThread(DownLoadAppActivity activity)
	{
		this.activity = activity;
	}

	public void run()
	{
		try
		{
			File file = DownLoadAppActivity.downloadApk(activity.downloadUrl, activity.progressDialog);
			sleep(3000L);
			activity.installApk(file);
			activity.progressDialog.dismiss();
		} catch (Exception exception)
		{
			exception.printStackTrace();
			activity.progressDialog.dismiss();
			ToastUtil.showToast(R.string.s_material_failed);
		}
	}
}
