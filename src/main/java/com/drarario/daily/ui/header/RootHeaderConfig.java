package com.drarario.daily.ui.header;

import java.io.Serializable;

/**
 * 列表头部的配置, 以参数 param_list_header_config 传入页面
 */
public class RootHeaderConfig implements Serializable {

	private static final long serialVersionUID = 1L;
}
