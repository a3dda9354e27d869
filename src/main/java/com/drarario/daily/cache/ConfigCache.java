/*
 * Keeps app configuration in two stores: small scalar values in the private "settings"
 * SharedPreferences, and whole serialized objects (user, setting, extra setting, extra option,
 * camera config, tags, per-tag posts) as .ser files in the app's files directory. A lazily created
 * singleton, built from the application context, also fixes the static cacheDir on which every
 * file path here and in the package's Save and Clear task classes is built. Saves of the user and
 * config objects are handed to TaskExecutor as tasks, while tag and posts saves write on the
 * caller's thread. Each clear method can delete inline or queue its matching task.
 */
package com.drarario.daily.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Camera.Parameters;
import android.text.TextUtils;
import android.util.Log;

import com.drarario.daily.AppContextHolder;
import com.drarario.daily.api.model.ExtraOption;
import com.drarario.daily.api.model.Posts;
import com.drarario.daily.api.model.Tags;
import com.drarario.daily.api.model.User;
import com.drarario.daily.config.Config;
import com.drarario.daily.logic.task.TaskExecutor;
import com.drarario.daily.logic.setting.Setting;
import com.drarario.daily.receiver.settings.ExtraSetting;
import com.drarario.daily.util.AssetUtils;
import com.drarario.daily.util.Logger;

import java.io.File;

public class ConfigCache {

    static final String TAG = ConfigCache.class.getSimpleName();
    /**
     * Set by createInstance when the singleton is first built; static so the task classes can
     * build the same paths at run time.
     */
    static String cacheDir = "";
    private static ConfigCache instance;

    private SharedPreferences.Editor editor;
    private SharedPreferences preferences;
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new PreferenceChangeListener(this);
    // ~~~~ 不使用数据库,将关键的几项配置以文件方式cache
    final String userFileName = "config_using_user.ser";
    final String settingFileName = "config_using_setting.ser";
    final String extraSettingFileName = "config_using_extra_setting.ser";
    final String extraOptionsFileName = "config_using_extra_options.ser";
    final String cameraConfigFileName = "config_using_camera_config.ser";
    /**
     * The {TAGID} token is replaced by the tag id, so tag 42 maps to posts_42.ser;
     * clearTagPostsFiles finds these by the posts_ prefix and .ser suffix.
     */
    private final String tagPostsFileNameTemplate = "posts_{TAGID}.ser";
    private final String tagsFileName = "tags.ser";

    /**
     * Public keys let code registered through registerListener tell which preference changed.
     */
    public final static String SHARE_AFTER_LIKE_KEY = "key_share_after_like_config";
    public final static String DEBUG_SWITCH_KEY = "fs_debug_switch_config";
    //升级检测时间设置
    public final static String UPGRADE_CHECK_KEY = "fs_upgrade_check_mills";
    /**
     * One editor is made here and reused by every setter; each setter commits right away, so
     * values are written before it returns.
     */
    private ConfigCache(Context context) {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Every access goes through createInstance with the application-wide context from
     * AppContextHolder.
     */
    public static ConfigCache getInstance() {
        return createInstance(AppContextHolder.getContext());
    }

    /**
     * Synchronized so threads racing on first access build a single instance; the files directory
     * becomes cacheDir only on that first build.
     */
    private synchronized static ConfigCache createInstance(Context context) {
        if (instance == null) {
            instance = new ConfigCache(context.getApplicationContext());
            cacheDir = context.getFilesDir().getAbsolutePath();
        }
        return instance;
    }

    /**
     * Drops the shared reference so the next getInstance builds a fresh object; cacheDir keeps its
     * value, and holders of this object can still use it.
     */
    public void release() {
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * The listener fires for changes to the "settings" preferences; pair each registration with
     * unregisterListener.
     */
    public void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    /**
     * The removal is committed at once; a failure is only logged, so the caller gets no signal.
     */
    public void removeValue(Context context, String key) {
        try {
            editor.remove(key);
            editor.commit();
        } catch (Exception e) {
            Log.e(TAG, "" + e.getMessage());
        }
    }

	/****************************
     * 点赞时间key Value
	 ******************************************************************************/

    public void setShareAfterLikeTime(long time) {
        editor.putLong(SHARE_AFTER_LIKE_KEY, time);
        editor.commit();
    }

    public long getShareAfterLikeTime() {
        // Returns 0 when no time has been stored.
        return preferences.getLong(SHARE_AFTER_LIKE_KEY, 0);
    }

    /****************************
     * 调试开关 Value
     ******************************************************************************/

    public void setDebugSwitch(boolean value) {
        editor.putBoolean(DEBUG_SWITCH_KEY, value);
        editor.commit();
    }

    public boolean isDebugSwitch() {
        // Returns false when the switch was never set.
        return preferences.getBoolean(DEBUG_SWITCH_KEY, false);
    }

    /****************************
     * 升级检测时间
     ******************************************************************************/

    public void setUpgradeCheckMills(long checkMills) {
        editor.putLong(UPGRADE_CHECK_KEY, checkMills);
        editor.commit();
    }

    public long getUpgradeCheckMills() {
        // Returns 0 when no check time has been stored.
        return preferences.getLong(UPGRADE_CHECK_KEY, 0);
    }

    // ====================================================================
    // ~~~~ User
    public void saveUser(User user) {
        // A null user is ignored, so the previously cached user file stays in place.
        if (user == null) {
            return;
        }
        TaskExecutor.execute(new SaveUserTask(this, user));
    }

    public User getUser() {
        // readObject yields null when nothing can be read, giving callers null; otherwise the file
        // is expected to hold a User.
        Object obj = AssetUtils.readObject(cacheDir + File.separator + userFileName);
        return obj == null ? null : (User) obj;
    }

    public void clearUser(boolean isAsync) {
        // The inline path deletes on the caller's thread and only prints failures; the async path
        // queues ClearUserTask instead.
        if (!isAsync) {
            try {
                AssetUtils.deleteFile(cacheDir + File.separator + userFileName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            TaskExecutor.execute(new ClearUserTask(this));
        }
    }

    // ====================================================================
    // ~~~~ Setting
    public void saveSetting(Setting setting) {
        // A null setting is ignored, leaving any cached setting as it was.
        if (setting == null) {
            return;
        }
        TaskExecutor.execute(new SaveSettingTask(this, setting));
    }

    public Setting getSetting() {
        Object obj = AssetUtils.readObject(cacheDir + File.separator + settingFileName);
        return obj == null ? null : (Setting) obj;
    }

    public void clearSetting(boolean isAsync) {
        if (!isAsync) {
            try {
                AssetUtils.deleteFile(cacheDir + File.separator + settingFileName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            TaskExecutor.execute(new ClearSettingTask(this));
        }
    }

    // ====================================================================
    // ~~~~ ExtraSetting
    public void saveExtraSetting(ExtraSetting extraSetting) {
        // A null extra setting is ignored, leaving the cached file untouched.
        if (extraSetting == null) {
            return;
        }
        TaskExecutor.execute(new SaveExtraSettingTask(this, extraSetting));
    }

    public ExtraSetting getExtraSetting() {
        Object obj = AssetUtils.readObject(cacheDir + File.separator + extraSettingFileName);
        return obj == null ? null : (ExtraSetting) obj;
    }

    public void clearExtraSetting(boolean isAsync) {
        if (!isAsync) {
            try {
                AssetUtils.deleteFile(cacheDir + File.separator + extraSettingFileName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            TaskExecutor.execute(new ClearExtraSettingTask(this));
        }
    }

    // ====================================================================
    // ~~~~ ExtraOption
    /**
     * save to cache
     */
    public void saveExtraOption(ExtraOption extraOption) {
        // A null option is ignored; otherwise SaveExtraOptionTask writes it through TaskExecutor.
        if (extraOption == null) {
            return;
        }
        TaskExecutor.execute(new SaveExtraOptionTask(this, extraOption));
    }

    public ExtraOption getExtraOption() {
        Object obj = AssetUtils.readObject(cacheDir + File.separator + extraOptionsFileName);
        return obj == null ? null : (ExtraOption) obj;
    }

    public void clearExtraOption(boolean isAsync) {
        if (!isAsync) {
            try {
                AssetUtils.deleteFile(cacheDir + File.separator + extraOptionsFileName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            TaskExecutor.execute(new ClearExtraOptionTask(this));
        }
    }



    // ====================================================================
    // ~~~~ Config
    public void saveCameraConfig(Config config) {
        if (config == null) {
            return;
        }
        TaskExecutor.execute(new SaveCameraConfigTask(this, config));
    }

    /**
     * Unlike the other getters this never returns null: with nothing cached it builds a default
     * Config with auto flash mode, which is not written to disk.
     */
    public Config getCameraConfig() {
        Object obj = AssetUtils.readObject(cacheDir + File.separator + cameraConfigFileName);
        if (obj == null) {
            Config config = new Config();
            config.configFlashMode = Parameters.FLASH_MODE_AUTO;
            return config;
        } else {
            return (Config) obj;
        }
    }

    public void clearCameraConfig(boolean isAsync) {
        if (!isAsync) {
            try {
                AssetUtils.deleteFile(cacheDir + File.separator + cameraConfigFileName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            TaskExecutor.execute(new ClearCameraConfigTask(this));
        }
    }

    // ====================================================================
    // ~~~~ Posts
    public void saveTagPosts(int tagId, Posts posts) {
        if (posts == null) {
            return;
        }
        // The int id goes into the name as decimal text, e.g. 7 gives posts_7.ser, the same name
        // getTagPosts builds for a long 7.
        String fileName = tagPostsFileNameTemplate.replace("{TAGID}", "" + tagId);
        String fullCacheFileName = cacheDir + File.separator + fileName;
        Logger.debug(TAG, "writeTagPosts to " + fullCacheFileName);
        // Written on the caller's thread, not through TaskExecutor.
        AssetUtils.writeObject(fullCacheFileName, posts, false);
    }

    public Posts getTagPosts(long tagId) {
        String fileName = tagPostsFileNameTemplate.replace("{TAGID}", "" + tagId);
        String fullCacheFileName = cacheDir + File.separator + fileName;
        Logger.debug(TAG, "readTagPosts from " + fullCacheFileName);
        Object obj = AssetUtils.readObject(fullCacheFileName);
        return obj == null ? null : (Posts) obj;
    }

    /**
     * Deletes every posts_*.ser file in cacheDir and returns true if at least one was deleted; it
     * returns false when cacheDir is empty, the listing fails or nothing matches.
     */
    public boolean clearTagPostsFiles() {
        boolean ret = false;
        if (!TextUtils.isEmpty(cacheDir)) {
            Logger.debug(TAG, "==================================================");
            File file = new File(cacheDir);
            // listFiles returns null when the path is not a readable directory, so that case is
            // skipped.
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    if (f != null && !TextUtils.isEmpty(f.getName())) {
                        try {
                            String fileText = f.getName();
                            // Because of short-circuit evaluation only matching names are deleted,
                            // and ret is set only when the delete succeeds.
                            if (fileText.startsWith("posts_") && fileText.endsWith(".ser") && f.delete()) {
                                Logger.debug(TAG, "del posts_tagid.ser file: " + f.getAbsolutePath());
                                ret = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            Logger.debug(TAG, "==================================================");
        }
        return ret;
    }

    // ====================================================================
    // ~~~~ Tags
    public void saveTags(Tags tags) {
        if (tags == null) {
            return;
        }
        // Tags go to a single fixed file, written on the caller's thread.
        String fullCacheFileName = cacheDir + File.separator + tagsFileName;
        Logger.debug(TAG, "writeTags to " + fullCacheFileName);
        AssetUtils.writeObject(fullCacheFileName, tags, false);
    }

    public Tags getTags() {
        String fullCacheFileName = cacheDir + File.separator + tagsFileName;
        Logger.debug(TAG, "readTags from " + fullCacheFileName);
        Object obj = AssetUtils.readObject(fullCacheFileName);
        return obj == null ? null : (Tags) obj;
    }
}
