package com.drarario.daily.logic.upload;

import java.io.File;

final class UploadTask implements Runnable {

	final QiniuStorageManager manager;
	private final String key;
	final File file;
	final String category;
	final String refId;

	UploadTask(QiniuStorageManager manager, String key, File file, String category, String refId) {
		this.manager = manager;
		this.key = key;
		this.file = file;
		this.category = category;
		this.refId = refId;
	}

	@Override
	public void run() {
		manager.uploadWithToken(key, file, new UploadResultCallback(this));
	}

}
