package com.drarario.daily.api.request;

import com.drarario.daily.api.model.UrlLink;

/**
 * <pre>
 * 	ModelCallback接口
 * 
 *  特殊原因: 有些操作请求的返回结果含有弹窗类型的数据
 * </pre>
 */
public interface ModelCallback {

	/**
	 * 返回弹窗
	 */
	public void onModelResult(UrlLink popup);
}
