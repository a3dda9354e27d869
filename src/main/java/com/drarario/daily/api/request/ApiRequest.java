/*
 * Builds a signed request to the remote API and hands a Volley request to a shared queue. The
 * constructor picks the endpoint URL from the HTTP method and reads the source tag into the
 * camera/info flags. It then adds the default version, channel and device parameters, so the flags
 * must be set before the defaults are added. Callers then add parameters and call buildQuery,
 * which computes the sign and appends everything to url. They wrap the result in a Volley Request
 * via setRequest and finally call execute. Parameters added after buildQuery are in neither the
 * URL nor the signature.
 */
package com.drarario.daily.api.request;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request;
import com.drarario.daily.GlobalStrings;
import com.drarario.daily.api.ApiConfig;
import com.drarario.daily.api.ApiRequests;
import com.drarario.daily.api.model.EntityBase;
import com.drarario.daily.util.AppInfo;
import com.drarario.daily.util.DeviceUtils;
import com.drarario.daily.util.HashUtil;
import com.drarario.daily.util.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.HttpRequest;

/**
 * 接口请求封装
 */
public class ApiRequest<T extends EntityBase> {

	public static final String TAG = "RequestWrapper";

	public static final int METHOD_GET = 0x00;
	public static final int METHOD_POST = 0x01;

	/**
	 * Only METHOD_GET and METHOD_POST are handled by the constructor; any other value leaves url
	 * null.
	 */
	private int method = METHOD_GET;
	private String methodName = null;
	private String url = null;
	// header相关
	private HashMap<String, String> headers = new HashMap<String, String>();
	// cookies
	private HashMap<String, String> cookies = new HashMap<String, String>();
	// 请求参数
	private HashMap<String, String> params = new HashMap<String, String>();
	// 签名参数
	private HashMap<String, String> signParams = new HashMap<String, String>();
	// 签名前需要解码的参数
	private ArrayList<String> encodedKeys = new ArrayList<String>();
	// from信息相关
	private boolean fromInfo = false;
	private boolean fromCamera = false; // 是否来自相机

	/**
	 * POST keeps the method name out of the URL and sends it as the "f" parameter. GET substitutes
	 * it for the {callremotemethod} placeholder in the base URL. Either way, sign also adds "f" to
	 * the signed values.
	 */
	public ApiRequest(int method, String methodName, String from) {
		this.method = method;
		this.methodName = methodName;

		// base address...
		switch (this.method) {
		case METHOD_POST:
			this.url = ApiConfig.getPostUrl();
			this.params.put("f", this.methodName);
			break;
		case METHOD_GET:
			this.url = ApiConfig.getBaseUrl().replace("{callremotemethod}", methodName);
			break;
		default:
			break;
		}

		if (TextUtils.isEmpty(from)) {
			from = ApiRequests.FROM_MAJOR;
		}
		parseSource(from);
		addDefaultParams();
	}

	/**
	 * Same as the GET branch of the three-argument constructor.
	 */
	public ApiRequest(String methodName, String from) {
		this.method = METHOD_GET;
		this.url = ApiConfig.getBaseUrl().replace("{callremotemethod}", methodName);
		this.methodName = methodName;

		if (TextUtils.isEmpty(from)) {
			from = ApiRequests.FROM_MAJOR;
		}
		parseSource(from);
		addDefaultParams();
	}

	/**
	 * An empty source has already been replaced by FROM_MAJOR. The match ignores case, and any
	 * value other than FROM_CAMERA or FROM_INFO leaves both flags false.
	 */
	private void parseSource(String from) {
		// from 相关: 区分来源是否是info或相机
		if (!TextUtils.isEmpty(from)) {
			if (ApiRequests.FROM_CAMERA.equalsIgnoreCase(from)) {
				fromCamera = true;
			} else if (ApiRequests.FROM_INFO.equalsIgnoreCase(from)) {
				fromInfo = true;
			}
		}
		Log.d(TAG, "from " + from + ", fromCamera = " + fromCamera + ", fromInfo " + fromInfo);
	}

	/**
	 * A put replaces any earlier value for the same key, including defaults such as "v"; returns
	 * this for chaining.
	 */
	public ApiRequest<T> addParam(String k, String v) {
		if (this.params != null) {
			this.params.put(k, v);
		}
		return this;
	}

	/**
	 * Numbers are stored as decimal strings, e.g. 42L becomes "42".
	 */
	public ApiRequest<T> addParam(String k, long v) {
		if (this.params != null) {
			this.params.put(k, v + "");
		}
		return this;
	}

	public ApiRequest<T> addParam(String k, int v) {
		if (this.params != null) {
			this.params.put(k, v + "");
		}
		return this;
	}

	// Request的实体
	private Request<T> request = null;

	public void setRequest(Request<T> request) {
		this.request = request;
	}

	/**
	 * 把Request加入共用的请求队列
	 */
	public Request<T> execute() {
		// setRequest must be called first. The stored request is passed to the queue from
		// RequestQueueHolder, and whatever add returns is handed back.
		return RequestQueueHolder.getQueue().add(this.request);
	}

	/**
	 * 签名后把参数追加到url尾部
	 */
	public void buildQuery() {
		// sign reads params before "sign" itself is inserted, so on a first call the signature
		// does not cover its own value.
		this.params.put("sign", sign());
		StringBuilder query = new StringBuilder();

		// 添加Get提交的params
		if (this.params != null && !this.params.isEmpty()) {
			Iterator<String> it = this.params.keySet().iterator();
			String key = null;
			// Every pair is prefixed with "&" and appended unencoded directly after the current
			// url. The order follows HashMap iteration and is unspecified; sign uses its own
			// sorted order.
			while (it.hasNext()) {
				key = it.next();
				query.append("&");
				query.append(key).append("=").append(this.params.get(key));
			}
		}

		// 连接url
		this.url = url + query.toString();
		Logger.debug(TAG, "" + url);
	}

	/**
	 * Runs after parseSource because it reads the flags. Normally "v" is the version name prefixed
	 * with "a", so "1.2" becomes "a1.2". For camera or info sources it is overwritten with the
	 * bare "1.2", and an "app" parameter is added.
	 */
	private void addDefaultParams() {
		this.addParam("v", "a" + AppInfo.getAppVersionName());
		this.addParam("c", AppInfo.getUmengChannel());
		this.addParam("d", DeviceUtils.getDeviceId());

		// 来自相机或info时version与app参数不同
		if (this.fromCamera || this.fromInfo) {
			this.addParam("v", AppInfo.getAppVersionName());
			this.addParam("app", GlobalStrings.appName);
		}
	}

	public Map<String, String> getParams() {
		return this.params;
	}

	/**
	 * Keys listed here are URL-decoded as UTF-8 inside sign before their values are hashed. Their
	 * values in params, and so in the URL, stay as given.
	 */
	public void markEncoded(String key) {
		this.encodedKeys.add(key);
	}

	public String sign() {
		// 加入基础参数
		this.signParams.put("appkey", ApiConfig.getAppKey());
		this.signParams.put("f", this.methodName);
		// 加入一般参数
		this.signParams.putAll(this.params);

        // Ordering comes from ParamKeyComparator, which receives this request. Only the values are
        // concatenated into the string that is hashed; keys are not.
        Map<String, String> sortedParams = new TreeMap<String, String>(new ParamKeyComparator(this));
        sortedParams.putAll(this.signParams);

        Logger.debug(TAG, "sign *****************************");
        StringBuilder sbStr = new StringBuilder();
        String key = null;
        String value = null;
        Iterator<String> it = sortedParams.keySet().iterator();
        
        while (it.hasNext()) {
            key = it.next();
            value = sortedParams.get(key);
            // 解码
            try {
				if (!this.encodedKeys.isEmpty() && this.encodedKeys.contains(key)) {
					// If decoding fails, the raw value is still appended to the signed string.
					value = URLDecoder.decode(value, "UTF-8");
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
            // The app key value is masked in the log.
            Logger.debug(TAG, "sign sort params: " + key + " - " + ("appkey".equals(key) ? "***" : value));
            sbStr.append(value);
            
        }
        String sortedStr = sbStr.toString();
        // The hex digest from HashUtil.md5HexUpper is lowercased, so the returned sign is
        // lowercase hex.
        String signed = HashUtil.md5HexUpper(sortedStr).toLowerCase(Locale.getDefault());
        Logger.debug(TAG, "sign after: " + signed);
        Logger.debug(TAG, "sign *****************************");
        return signed;
	}

	public String getUrl() {
		this.checkSigned();
		return this.url;
	}

	public String getQueryUrl() {
		this.checkSigned();
		return this.url;
	}

	private void checkSigned() {
		// Only logs an error when "t" is absent; the URL is returned either way.
		if (!this.params.containsKey("t")) {
			Logger.error(TAG, "interface unsign: " + this.methodName);
		}
	}

	private HttpRequest createHttpRequest(String key, String url) {
		return null;
	}

	public String getTimestamp() {
		// Whole seconds since the epoch, truncated: 12345678 ms gives "12345".
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	public String getRawUrl() {
		return this.url;
	}
}
