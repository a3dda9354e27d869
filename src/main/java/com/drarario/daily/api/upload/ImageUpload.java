/*
 * Wraps a bitmap for upload: encodes it as JPEG bytes and reports a fixed action, file name and
 * MIME type to send with those bytes.
 */
package com.drarario.daily.api.upload;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ImageUpload {
	private String actionName;
	private String token;
	private Bitmap bitmap;
	private String fileName;
	private String mimeType;

	public ImageUpload(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public String getAction() {
		return "uploadimg";
	}

	public String getFileName() {
		return "test.jpg";
	}

	public byte[] compressToBytes() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Quality 80 on a 0 to 100 scale; the encoded bytes build up in memory.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
		return baos.toByteArray();
	}

	public String getMimeType() {
		return "image/jpeg";
	}
}
