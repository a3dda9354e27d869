package com.drarario.daily.logic.camera.model;

import android.net.Uri;

/**
 * 待加载到贴纸层的素材: 网络/离线图片的uri, 或drawable资源
 */
public class MaterialInfo {

	public boolean isOffline;
	public Uri uri;
	public int resId;
	public String resName;
}
