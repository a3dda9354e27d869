package com.drarario.daily.receiver.settings;

import static org.junit.Assert.assertEquals;


import com.drarario.daily.LocalServer;
import com.drarario.daily.api.ApiConfig;
import com.drarario.daily.cache.ConfigCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ExtraSettingManagerTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.shared();
        System.setProperty(ApiConfig.HOST_KEY, server.url());
    }


    @Test
    public void optionReplySetsTheActivationLimits() throws Exception {
        ConfigCache.getInstance().clearExtraOption(false);
        assertEquals(4, ActiveLimits.getMaxCount());
        assertEquals(3 * 60 * 1000, ExtraSettings.getMoveToBackDelay());

        server.on("option", 200, "{\"error\":10000,\"data\":{\"prometheus\":"
                + "{\"frequency\":6,\"duration\":5000,\"sleep\":7000,\"interval\":8000}}}");
        final ExtraSettingManager manager = ExtraSettingManager.getInstance();
        manager.fetchExtraOption();
        LocalServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return manager.hasExtraOption();
            }
        });

        assertEquals(6, ActiveLimits.getMaxCount());
        assertEquals(5000, ExtraSettings.getMoveToBackDelay());
        assertEquals(7000, ActiveLimits.getIntervalInited());
        assertEquals(8000, ActiveLimits.getIntervalValid());
    }
}
