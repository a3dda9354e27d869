/*
 * Wraps the app-wide PushAgent in a lazily created singleton that configures, disables and reports
 * push state, keeps a Bundle of extras, and shows toasts. The alias, exclusive-alias, tag and
 * tag-list operations each check input and registration on the calling thread. The first failed
 * check shows a toast and returns; otherwise the agent call goes to an AsyncTask whose background
 * step catches exceptions and whose result is only logged. The agent and the context are fetched
 * once in the private constructor and reused by every method.
 */
package com.drarario.daily.logic.push;

import android.app.Notification;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.drarario.daily.AppContextHolder;
import com.drarario.daily.config.AppConfig;
import com.drarario.daily.util.Logger;
import com.umeng.common.message.UmengMessageDeviceConfig;
import com.umeng.message.IUmengUnregisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.umeng.message.local.UmengLocalNotification;
import com.umeng.message.local.UmengNotificationBuilder;
import com.umeng.message.tag.TagManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PushHelper {
	public static final String TAG = "UmengPush";
	public static final String LINK_KEY = "link";
	
	private static PushHelper instance;
	private Toast toast;

	/**
	 * A shared, mutable store of extras: callers read it directly and change it through the
	 * methods below.
	 */
	public Bundle pushExtras = new Bundle();

	/**
	 * Merges b into the store; any key already present is overwritten by b's value, and only the
	 * link key is logged afterwards.
	 */
	public void addPushExtras(Bundle b) {
		pushExtras.putAll(b);
		Logger.debug(TAG, "addPushExtra after: link = " + pushExtras.getString(LINK_KEY));
	}
	
	public void removePushExtra(String key) {
		pushExtras.remove(key);
		Logger.debug(TAG, "removePushExtra after: key = " + key);
	}

	public void clearPushExtras() {
		pushExtras.clear();
		Logger.debug(TAG, "clearPushExtra after.");
	}

	/**
	 * This callback is passed to both disable calls in this class, in enablePush and disablePush.
	 */
	public IUmengUnregisterCallback unregisterCallback = new UnregisterCallback(this);

	Context context;
	private PushAgent pushAgent;

	/**
	 * On each call this reapplies debug mode from AppConfig, a ten-second mute duration and
	 * unmerged notifications, then logs state before and after. Nothing happens when the agent is
	 * null.
	 */
	public void enablePush(boolean enable) {
		if (pushAgent != null) {
			pushAgent.setDebugMode(AppConfig.DEBUG);
			pushAgent.setMuteDurationSeconds(10);
			pushAgent.setMergeNotificaiton(false);
			
			Logger.debug(TAG, "pushEnable =======================================");
			String pushEnable = "isEnabled = " + pushAgent.isEnabled();
			String pushRegistered = "isRegistered = " + UmengRegistrar.isRegistered(context);
			Logger.debug(TAG, "pushEnable -> " + pushEnable + ", " + pushRegistered);
			
			if (enable) {
				Logger.debug(TAG, "invoke.pushEnable.enable");
			} else {
				// Disable is requested only while the agent reports itself enabled, so repeated
				// false calls do not repeat the unregister.
				if (pushAgent.isEnabled()) {
					pushAgent.disable(unregisterCallback);
					Logger.debug(TAG, "invoke.pushEnable.disable");
				}
			}
			PushAgent.sendSoTimeout(context, 600);
			
			Logger.debug(TAG, "invoke.pushEnable -> enable: " + pushAgent.isEnabled());
			Logger.debug(TAG, "invoke.pushEnable -> registered: " + UmengRegistrar.isRegistered(context));
			logPushStatus();
			Logger.debug(TAG, "=============================");
		}
	}
	
	public void onAppStart() {
		if (pushAgent != null) {
			pushAgent.onAppStart();
		}
	}

	/**
	 * Double-checked lazy creation: the first caller builds the instance, so AppContextHolder must
	 * already hold a context by then.
	 */
	public static PushHelper getInstance() {
		if (instance == null) {
			synchronized (PushHelper.class) {
				if (instance == null) {
					instance = new PushHelper();
				}
			}
		}
		return instance;
	}

	private PushHelper() {
		context = AppContextHolder.getContext();
		pushAgent = PushAgent.getInstance(context);
	}
	
	/**
	 * Disables when either the agent reports enabled or UmengRegistrar reports registered, so a
	 * registered but disabled agent still gets a disable call.
	 */
	private void disablePush() {
		Logger.info(TAG, "switch Push:" + String.format("enabled:%s  isRegistered:%s", pushAgent.isEnabled(), pushAgent.isRegistered()));
		boolean isEnable = pushAgent.isEnabled();
		boolean isRegistered = UmengRegistrar.isRegistered(context);
		if (isEnable || isRegistered) {
			pushAgent.disable(unregisterCallback);
		}
	}

	/**
	 * Builds a multi-line status string with the registration id and the app version code and
	 * name, and logs it only at debug level.
	 */
	private void logPushStatus() {
		String packageName = context.getApplicationContext().getPackageName();
		String info = String.format(
				"enabled:%s  \nisRegistered:%s  \nDeviceToken:%s \nSdkVersion:%s \nAppVersionCode:%s \nAppVersionName:%s",
				pushAgent.isEnabled(), pushAgent.isRegistered(), pushAgent.getRegistrationId(), "2.6.0",
				UmengMessageDeviceConfig.getAppVersionCode(context), UmengMessageDeviceConfig.getAppVersionName(context));
		Logger.debug(TAG, "应用包名：" + packageName + "\n" + info);
		// update status
		String enabledInfo = String.format("enabled:%s  isRegistered:%s", pushAgent.isEnabled(), pushAgent.isRegistered());
		Logger.debug(TAG, "updateStatus:" + enabledInfo);
	}

	/**
	 * Schedules a local notification one hour ahead: now plus 60*60*1000 = 3,600,000 ms, formatted
	 * in the default time zone as yyyy-MM-dd HH:mm:ss.
	 */
	private void scheduleLocalNotification() {
		UmengLocalNotification notification = new UmengLocalNotification();
		long afterOneHour = System.currentTimeMillis() + 60 * 60 * 1000;
		String timeString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(afterOneHour));
		notification.setDateTime(timeString);
		notification.setRepeatingNum(100);
		notification.setRepeatingUnit(2);
		notification.setRepeatingInterval(4);

		UmengNotificationBuilder builder = new UmengNotificationBuilder();
		builder.setSmallIconDrawable("ic_launcher");
		builder.setLargeIconDrawable("ic_launcher");
		// Auto-cancel removes the notification once the user taps it.
		builder.setFlags(Notification.FLAG_AUTO_CANCEL);
		notification.setNotificationBuilder(builder);

		pushAgent.addLocalNotification(notification);
	}

	/**
	 * The checks run in order: alias, then alias type, then registration; the first failure shows
	 * a toast and stops. The task takes alias first, which is the reverse of this method's
	 * parameter order.
	 */
	private void addExclusiveAlias(String aliasType, String alias) {
		if (TextUtils.isEmpty(alias)) {
			showToast("请先输入Exclusive Alias");
			return;
		}

		if (TextUtils.isEmpty(aliasType)) {
			showToast("请先输入Alias Type");
			return;
		}

		if (!pushAgent.isRegistered()) {
			showToast("抱歉，还未注册");
			return;
		}

		new AddExclusiveAliasTask(alias, aliasType).execute();
	}

	/**
	 * Uses the same checks and the same argument swap as addExclusiveAlias, but runs the
	 * non-exclusive addAlias.
	 */
	private void addAlias(String aliasType, String alias) {
		if (TextUtils.isEmpty(alias)) {
			showToast("请先输入Alias");
			return;
		}

		if (TextUtils.isEmpty(aliasType)) {
			showToast("请先输入Alias Type");
			return;
		}

		if (!pushAgent.isRegistered()) {
			showToast("抱歉，还未注册");
			return;
		}

		new AddAliasTask(alias, aliasType).execute();
	}

	/**
	 * An empty or null tag stops here, which also keeps AddTagTask's split from receiving null.
	 */
	private void addTag(String tag) {
		if (TextUtils.isEmpty(tag)) {
			showToast("请先输入Tag");
			return;
		}

		if (!pushAgent.isRegistered()) {
			showToast("抱歉，还未注册");
			return;
		}

		new AddTagTask(tag).execute();
	}

	private void listTags() {
		if (!pushAgent.isRegistered()) {
			showToast("抱歉，还未注册");
			return;
		}

		new ListTagsTask().execute();
	}
	
	/**
	 * Reuses a single Toast created with the application context, so a new message replaces the
	 * text of the current toast instead of queueing another.
	 */
	public void showToast(String msg) {
		if (toast == null) {
			toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
		}
		toast.setText(msg);
		toast.show();
	}
	
	/**
	 * Fetches the tags off the main thread and logs them once done.
	 */
	class ListTagsTask extends AsyncTask<Void, Void, List<String>> {

		@Override
		protected List<String> doInBackground(Void... params) {
			// This empty default is returned if getTagManager or list throws before assignment. If
			// list itself returns null, the join throws, the exception is caught and null is
			// returned.
			List<String> tags = new ArrayList<String>();
			try {
				TagManager tagManager = pushAgent.getTagManager();
				tags = tagManager.list();
				Logger.debug(TAG, String.format("list tags: %s", TextUtils.join(",", tags)));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return tags;
		}

		@Override
		protected void onPostExecute(List<String> result) {
			printTags(result);
		}

		/**
		 * For tags [a, b] the logged text is "Tags:\na\nb\n\n"; a null list logs an empty string.
		 */
		protected void printTags(List<String> tags) {
			if (tags != null) {
				StringBuilder sb = new StringBuilder();
				sb.append("Tags:\n");

				for (int i = 0; i < tags.size(); i++) {
					sb.append(tags.get(i)).append("\n");
				}
				sb.append("\n");

				Logger.info(TAG, sb.toString());
			} else {
				Logger.info(TAG, "");
			}
		}
	}

	class AddExclusiveAliasTask extends AsyncTask<Void, Void, Boolean> {

		String alias;
		String aliasType;

		public AddExclusiveAliasTask(String alias, String aliasType) {
			this.alias = alias;
			this.aliasType = aliasType;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			// Stays false when the agent throws, so onPostExecute always receives a non-null
			// Boolean.
			boolean result = false;
			try {
				result = pushAgent.addExclusiveAlias(alias, aliasType);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			printExclusiveAliasResult(result);
		}

		protected void printExclusiveAliasResult(Boolean result) {
			if (Boolean.TRUE.equals(result)) {
				Logger.info(TAG, "exclusive alias was set successfully.");
			}

			// result cannot be null here, because doInBackground returns a boxed primitive.
			Logger.info(TAG, "Add Exclusive Alias:" + (result ? "Success" : "Fail"));
		}
	}

	class AddAliasTask extends AsyncTask<Void, Void, Boolean> {

		String alias;
		String aliasType;

		public AddAliasTask(String alias, String aliasType) {
			this.alias = alias;
			this.aliasType = aliasType;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			boolean result = false;
			try {
				result = pushAgent.addAlias(alias, aliasType);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			printAliasResult(result);
		}

		protected void printAliasResult(Boolean result) {
			if (Boolean.TRUE.equals(result)) {
				Logger.info(TAG, "alias was set successfully.");
			}

			Logger.info(TAG, "Add Alias:" + (result ? "Success" : "Fail"));
		}
	}

	class AddTagTask extends AsyncTask<Void, Void, String> {

		String tag;
		String[] tags;

		public AddTagTask(String tag) {
			this.tag = tag;
			// Comma-separated input becomes separate tags: "a,b" gives [a, b], "a,,b" keeps an
			// empty middle entry, and split drops trailing empty entries.
			this.tags = tag.split(",");
		}

		@Override
		protected String doInBackground(Void... params) {
			// Holds the library result's string form, or "Fail" when any step throws.
			String result = null;
			try {
				TagManager tm = pushAgent.getTagManager();
				TagManager.Result tmResult = tm.add(tags);
				Logger.debug(TAG, tmResult.toString());
				result = tmResult.toString();
			} catch (Exception e) {
				e.printStackTrace();
				result = "Fail";
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			printTagResult(result);
		}

		protected void printTagResult(String result) {
			Logger.info(TAG, "Add Tag:\n" + result);
		}
	}
}
