/*
 * Shows a web page inside a sliding-back fragment and drives loading through WebViewHandler
 * messages rather than direct calls. Arguments read in onCreate supply the URL, title and options.
 * loadData queues the first load, and createContentView configures the WebView, its clients and
 * the load-status view. Progress lives in the package-visible fields state, errorCode, loadSeq and
 * loading, which both the handler and the WebView client write. refreshViewState turns state into
 * what the load-status view shows. onDestroyView tears down the WebView and drops pending
 * timeouts.
 */
package com.drarario.daily.ui.web;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.drarario.daily.ActivityNavigator;
import com.drarario.daily.R;
import com.drarario.daily.SlidingBackFragment;
import com.drarario.daily.ToastUtil;
import com.drarario.daily.api.ApiRequests;
import com.drarario.daily.api.model.Post;
import com.drarario.daily.logic.analytics.UmengReporter;
import com.drarario.daily.logic.login.InteractionManager;
import com.drarario.daily.logic.login.LoginManager;
import com.drarario.daily.util.DialogUtil;
import com.drarario.daily.util.Logger;
import com.drarario.daily.util.NetworkUtil;
import com.drarario.daily.util.StringUtils;
import com.drarario.daily.view.LoadStatusContainer;

public class WebViewFragment extends SlidingBackFragment implements View.OnClickListener {
	private final static String TAG = "WebViewFragment";

	/**
	 * Also used as a message code: onPageFinished sends it as an empty message, which
	 * WebViewHandler treats as "page loaded".
	 */
	final static int STATE_LOADED = 1; // 加载网页完成
	final static int MSG_LOAD_URL = 2; // 裝载网页
	final static int MSG_ERROR = 3; // 标记加载出错
	final static int MSG_DONE = 4; // 结束加载并刷新界面
	final static int MSG_RELOAD = 5; // 重新加载当前网页
	final static int MSG_TIMEOUT = 6; // 加载超时检查
	final static int MSG_STOP = 7; // 标记出错并停止加载
	private final static int STATE_NONE = -1; // 网页的初始状态
	final static int STATE_START = 0; // 网页开始传送
	private final static int STATE_PROGRESS = 1; // 网页加载完成
	private final static int STATE_FINISH = 2;
	final static int STATE_ERROR = 3; // 网页状态错误

	private final static String BAIDUYUN_SCHEME = "baiduyun://";
	/**
	 * Each loadUrl queues a MSG_TIMEOUT after this delay; the handler ignores the timeout unless
	 * it belongs to the newest load.
	 */
	private final static int LOAD_TIMEOUT_MS = 15000;
	/**
	 * Delay before ShowContentRunnable runs on the load-status view.
	 */
	private final static int DELAY_MS = 500;
	final static int HTTP_OK = 200;

	private String onlineUrl;
	private final static String SCRIPT_GET_ARTICLE_IMG = "javascript:function getArticleImg(){ window.android.getArticleImg(); }";

	// 是否显示底部操作栏
	public final static String KEY_SHOW_OPERATE_BAR = "web_show_operate_bar";
	public final static String KEY_ONLINE_URL = "web_online_url";
	public final static String KEY_ONLINE_TITLE = "web_online_title";
	public final static String KEY_SHARE_IMG_URL = "param_share_img_url";
	public final static String KEY_SHOW_MINIBAR = "param_show_minibar";
	public final static String KEY_H5_TYPE = "param_h5_type";
	public static final String KEY_HOTWORD_ID = "param_hotword_id";
	public static final String KEY_HOTWORD_TYPE = "param_hotword_type";

	HybridWebView webView;
	LoadStatusContainer loadStatus;
	boolean loading;
	Post post;
	String currentUrl;

	/**
	 * Current page state, one of the STATE_ constants; only STATE_LOADED and STATE_ERROR change
	 * the display in refreshViewState.
	 */
	int state = STATE_NONE;
	/**
	 * Reset to HTTP_OK before each load; onPageFinished reports success only while it still equals
	 * HTTP_OK.
	 */
	int errorCode = HTTP_OK;
	/**
	 * Incremented by each loadUrl and carried as arg1 of that load's timeout. After loads 1 and 2,
	 * a timeout carrying 1 no longer matches and is ignored.
	 */
	int loadSeq = 0;
	String title = "";
	private String shareImgUrl = "";
	String pageTitle = "";
	private String hotwordId = "";
	private String hotwordType = "";

	private ViewGroup contentView;
	private ViewGroup operateBar;
	private int h5Type;

	/**
	 * Handler's no-argument constructor binds it to the looper of the thread that constructs the
	 * fragment, so all load steps run there in queue order.
	 */
	Handler handler = new WebViewHandler(this);
	// 是否显示底部操作栏
	private boolean showOperateBar = false;

	public static WebViewFragment newInstance(Bundle args) {
		WebViewFragment fragment = new WebViewFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	public WebViewFragment() {
		// Registered with InteractionManager in onViewCreated and removed in onDestroyView.
		likeListener = new LikeListener(this);
	}
	
	@Override
	protected void loadData() { 
		// Nothing is queued for a null or empty URL; the URL travels as the message's obj.
		if (onlineUrl != null && onlineUrl.length() != 0) {
			handler.sendMessage(handler.obtainMessage(MSG_LOAD_URL, onlineUrl));
		}
		this.init();
	}
	
	void loadUrl(String url) {
		if (!StringUtils.isEmpty(url)) {
			// Pre-increment gives this load a new number in loadSeq and tags the timeout with that
			// same number before loading starts.
			handler.sendMessageDelayed(handler.obtainMessage(MSG_TIMEOUT, ++loadSeq, 0), LOAD_TIMEOUT_MS);
			webView.loadUrl(url);
			loading = true;
		}
	}
	
	final void stopLoad() {
		webView.stopLoading();
		loading = false;
	}
	
	final void updateState() {}
	
	/**
	 * Other states, such as STATE_START, leave loadStatus unchanged. The error text depends on
	 * isOnline(): a generic message when online, the network_error string when offline.
	 */
	final void refreshViewState() {
		switch (state) {
		case STATE_LOADED:
			loadStatus.onSuccess();
			Logger.debug(TAG, "time waste checkViewState: " + System.currentTimeMillis());
			break;
		case STATE_ERROR:
			if (isOnline()) {
				loadStatus.onError("加载出错");
			} else {
				loadStatus.onError(getString(R.string.network_error));
			}
			break;
		}
	}
	
	private class FragmentWebViewClient extends BaseWebViewClient {
		
		public FragmentWebViewClient(Activity activity) {
			super(activity);
		}
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Logger.debug(TAG, "shouldOverrideUrlLoading url : " + url);
			if (StringUtils.isEmpty(url)) {
				return false;
			}
			return false;
		}
		
		@Override
		public void onPageStarted(WebView webView, String url, Bitmap favicon) {
			super.onPageStarted(webView, url, favicon);
		}

		@Override
		public void onPageFinished(WebView webView, String url) {
			super.onPageFinished(webView, url);
			UmengReporter.onEvent("Action_Read");
			// An error recorded by onReceivedError blocks the success message. The pending timeout
			// then marks the page as failed once it fires.
			if (errorCode == HTTP_OK) {
				Logger.debug(TAG, "onPageFinished ");
				if (viewCreated && WebViewFragment.this.webView != null) {
					// On releases before KitKat the WebView starts with image loading off (see
					// createContentView); it is switched on when the page finishes.
					if (!WebViewFragment.this.webView.getSettings().getLoadsImagesAutomatically()) {
						WebViewFragment.this.webView.getSettings().setLoadsImagesAutomatically(true);
					}
					WebViewFragment.this.handler.sendEmptyMessage(STATE_LOADED);
				}
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// The parameter shadows the field, so the outer field is named explicitly.
			WebViewFragment.this.errorCode = errorCode;
			String msg = "[errorCode = " + errorCode + "]" + "\n[desc = " + description + "]" + "\n[failingUrl = "
					+ failingUrl + "]";
			Logger.debug(TAG, "onReceivedError : " + msg);
		}
	}

	public final class Holder {
		Holder() {}

		public void onAction() {}
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		titleBar.setTitle(title);
		// The second flag depends on whether a post was supplied in the arguments.
		titleBar.setButtonEnable(true, post != null);
		titleBar.setLeftButtonRes(R.drawable.btn_back, getString(R.string.s_title_back));
		titleBar.setLeftClickListener(new BackClickListener(this));
		Logger.debug(TAG, "time waste onViewCreated: " + System.currentTimeMillis());
		InteractionManager.getInstance().addListener(likeListener);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() must be non-null here, as newInstance ensures. For string keys that are
		// absent, getString returns null, which replaces the "" defaults.
		showOperateBar = getArguments().getBoolean(KEY_SHOW_OPERATE_BAR);
		post = (Post) getArguments().getSerializable("param_object_post");
		h5Type = getArguments().getInt(KEY_H5_TYPE);
		onlineUrl = getArguments().getString(KEY_ONLINE_URL);
		title = getArguments().getString(KEY_ONLINE_TITLE);
		shareImgUrl = getArguments().getString(KEY_SHARE_IMG_URL);
        hotwordId = getArguments().getString(KEY_HOTWORD_ID);
        hotwordType = getArguments().getString(KEY_HOTWORD_TYPE);
	}

	@Override
	public View createContentView(ViewGroup root, Bundle savedInstanceState) {
		super.createContentView(root, savedInstanceState);
		View view = layoutInflater.inflate(R.layout.fragment_web_webview, null);
		contentView = (ViewGroup)view;
		webView = (HybridWebView)view.findViewById(R.id.webview);
		webView.getSettings().setSupportZoom(false);// 不支持缩放的操作
		webView.getSettings().setBuiltInZoomControls(false);// 不使用内置缩放控件
		webView.getSettings().setSupportMultipleWindows(false);// 不支持多窗口
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.setWebViewClient(new FragmentWebViewClient(getActivity()));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		BaseWebChromeClient webChromeClient = new BaseWebChromeClient(getActivity());
        webChromeClient.setTitleListener(new TitleChangeListener(this));
		webView.setWebChromeClient(webChromeClient);
		webView.setOnTouchListener(new TouchListener(this));

		// From KitKat on, images load together with the page. Earlier releases start without
		// images, and FragmentWebViewClient enables them in onPageFinished.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			this.webView.getSettings().setLoadsImagesAutomatically(true);
		} else {
			this.webView.getSettings().setLoadsImagesAutomatically(false);
		}
		operateBar = (ViewGroup)view.findViewById(R.id.operateItemBarBox);
		operateBar.setVisibility(showOperateBar ? View.VISIBLE : View.GONE);
		loadStatus = (LoadStatusContainer)view.findViewById(R.id.loadstatus);
		loadStatus.setOnRetryListener(new RetryListener(this));
		// Posted on the load-status view so it runs DELAY_MS after the view is created.
		loadStatus.postDelayed(new ShowContentRunnable(this), DELAY_MS);
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// With neither a URL nor a hotword id there is nothing to show, so the fragment leaves.
		if (TextUtils.isEmpty(onlineUrl) && TextUtils.isEmpty(hotwordId)) {
			goBack();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		// webView is null after onDestroyView, so clicks then fall back to the activity's back
		// handling.
		if (webView == null) {
			getActivity().onBackPressed();
		} else {
			switch (v.getId()) {
			case R.id.back:
			case R.id.title:
				goBack();
				break;
			}
		}
	}

	private void goBackward() {
		if (webView.canGoBack()) {
			Logger.debug(TAG, "backward()");
			webView.goBack();
		}
	}
	
	@Override
	protected void onTitleDoubleClick() {
		super.onTitleDoubleClick();
		if(webView != null) {
			webView.scrollTo(0, 0);
		}
	}

	private void goForward() {
		if (webView.canGoForward()) {
			Logger.debug(TAG, "forward()");
			webView.goForward();
		}
	}
	
	/**
	 * Sent through the handler so the reload is handled in order with any queued timeout or done
	 * messages.
	 */
	final void reload() {
		handler.sendEmptyMessage(MSG_RELOAD);
	}
	
	private void sendStopMessage() {
		handler.sendEmptyMessage(MSG_STOP);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Undoes the registration made in onViewCreated. Removing MSG_TIMEOUT stops a pending
		// timeout from setting an error after teardown.
		InteractionManager.getInstance().removeListener(likeListener);
		if (handler != null) {
			handler.removeMessages(MSG_TIMEOUT);
		}
		if (webView != null) {
			try {
				// The WebView is detached from its parent before it is destroyed. Any failure
				// during teardown is printed, and the reference is cleared anyway.
				contentView.removeView(webView);
				webView.clearView();
				webView.freeMemory();
				webView.destroy();
			} catch (Throwable e) {
				e.printStackTrace();
			}
			webView = null;
		}
		if (loadStatus != null) {
			loadStatus.onRelease();
			loadStatus = null;
		}
	}
	
	private void init() {
	}
	
	private void likePost() {
		if (post != null) {
			String token = LoginManager.getInstance().getToken();
			ApiRequests.getPostDetail(token, post.id, new PostCallback(this));
		}
	}
	
	final void refreshPost() {
	}
	
	private int findFragmentIndex() {
	    // Index of the first "?fr" if the URL contains one, else of "&fr", or -1 if neither
	    // occurs; for ".../a?x=1&fr=b" it returns the position of "&fr". onlineUrl must be
	    // non-null.
	    return onlineUrl.contains("?fr") ? onlineUrl.indexOf("?fr") : onlineUrl.indexOf("&fr");
	}
	
	private void checkNetwork(String url) {
		if (!NetworkUtil.isNetworkAvailable(context)) {
			ToastUtil.showToast(R.string.network_error);
		} else {
			if (activity != null) {
				ActivityNavigator.createDefaultConfiguration();
			}
		}
	}
	
	private final String refreshAction = "refresh";
	private final String stopAction = "stop";
    
	private InteractionManager.EmptyInteractionListener likeListener;
	
	private void toggleLike(long postId) {
		// The dialog is shown before the delete request and handed to DismissCallback together
		// with this fragment.
		Dialog dialog = DialogUtil.createLoadingDialog(activity, "", false, true);
		dialog.show();
		InteractionManager.getInstance().deletePost(postId, new DismissCallback(this, dialog));
	}
}
