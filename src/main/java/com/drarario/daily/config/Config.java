package com.drarario.daily.config;

import java.io.Serializable;

/**
 * 相机配置, 缓存在文件中
 */
public class Config implements Serializable {

    private static final long serialVersionUID = 1L;

    public String configFlashMode;
}
