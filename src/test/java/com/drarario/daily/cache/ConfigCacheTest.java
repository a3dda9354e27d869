package com.drarario.daily.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.hardware.Camera;

import com.drarario.daily.LocalServer;
import com.drarario.daily.api.model.Posts;
import com.drarario.daily.api.model.User;
import com.drarario.daily.config.Config;
import com.drarario.daily.logic.setting.Setting;
import com.drarario.daily.logic.setting.SettingManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ConfigCacheTest {

    private ConfigCache cache;

    @Before
    public void setUp() {
        cache = ConfigCache.getInstance();
    }

    @After
    public void tearDown() {
        cache.release();
    }

    @Test
    public void savesUserAndCameraConfigAndReadsThemBack() throws Exception {
        cache.clearUser(false);
        cache.clearCameraConfig(false);
        assertNull(cache.getUser());
        assertEquals(Camera.Parameters.FLASH_MODE_AUTO, cache.getCameraConfig().configFlashMode);

        User user = new User();
        user.id = 7;
        user.displayName = "ann";
        cache.saveUser(user);
        Config config = new Config();
        config.configFlashMode = Camera.Parameters.FLASH_MODE_TORCH;
        cache.saveCameraConfig(config);

        LocalServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return cache.getUser() != null
                        && Camera.Parameters.FLASH_MODE_TORCH.equals(cache.getCameraConfig().configFlashMode);
            }
        });
        assertEquals("ann", cache.getUser().displayName);

        cache.clearUser(false);
        assertNull(cache.getUser());
    }

    @Test
    public void settingChangeTellsListenersAndIsSaved() throws Exception {
        final Setting[] told = new Setting[1];
        SettingManager.getInstance().addListener(new SettingManager.SettingListener() {
            public void onSettingChanged(Setting setting) {
                told[0] = setting;
            }

            public void onSettingsUpdated() {
            }
        });
        SettingManager.getInstance().setNightMode(true);
        assertEquals(Setting.ON, told[0].nightMode);
        LocalServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return cache.getSetting() != null && cache.getSetting().nightMode == Setting.ON;
            }
        });
        assertTrue(SettingManager.getInstance().isNightMode());
    }

    @Test
    public void tagPostsFilesAreCleared() {
        cache.saveTagPosts(3, new Posts());
        assertNotNull(cache.getTagPosts(3));
        assertTrue(cache.clearTagPostsFiles());
        assertNull(cache.getTagPosts(3));
        assertFalse(cache.clearTagPostsFiles());
    }
}
