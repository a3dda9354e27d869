/*
 * String constants for classifying and building links opened from the web view: web and browser
 * URL prefixes, scheme names, mail parameter names, image file extensions and key names.
 */
package com.drarario.daily.ui.web;

public class UrlConstants {
	// 普通网络链接的标识
    public static final String HTTP_PREFIX = "http://";
    public static final String HTTPS_PREFIX = "https://";
    // 打开浏览器的URL链接的标识
    public static final String BROWSER_PREFIX = "browser://";
    
    /**
     * Scheme names carry no colon; the separate COLON constant supplies it.
     */
    public static final String SCHEME_TEL = "tel";
    public static final String SCHEME_SMS = "sms";
    public static final String SCHEME_MAILTO = "mailto";
    public static final String SCHEME_GEO = "geo";
    
    public static final String COLON = ":";
    public static final String AMPERSAND = "&";
    
    /**
     * Parameter names already include the equals sign, so a value can follow directly; AMPERSAND
     * joins several parameters.
     */
    public static final String PARAM_SUBJECT = "subject=";
    public static final String PARAM_BODY = "body=";
    public static final String PARAM_TO = "to=";
    
    // 图片后缀
    public static final String EXT_JPG = ".jpg";
    public static final String EXT_BMP = ".bmp";
    public static final String EXT_PNG = ".png";
    
	public static final String KEY_IMAGE = "image";
	public static final String KEY_URI = "uri";
	public static final String KEY_ACTION = "action";
	public static final String KEY_TYPE = "type";
	public static final String KEY_ARGS = "args";
	public static final String KEY_URL = "url";
	
	/**
	 * Unlike every other constant here, EMPTY is not final and can be reassigned at runtime.
	 */
	public static String EMPTY = "";
}
