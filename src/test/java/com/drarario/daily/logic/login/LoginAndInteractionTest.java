package com.drarario.daily.logic.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.drarario.daily.LocalServer;
import com.drarario.daily.R;
import com.drarario.daily.api.ApiConfig;
import com.drarario.daily.api.model.MessageStat;
import com.drarario.daily.api.model.User;
import com.drarario.daily.cache.ConfigCache;
import com.drarario.daily.logic.message.MessageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class LoginAndInteractionTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.shared();
        System.setProperty(ApiConfig.HOST_KEY, server.url());
    }


    private void loggedIn(String token) {
        User user = new User();
        user.signature = token;
        LoginManager.getInstance().setCurrentUser(user);
    }

    @Test
    public void loginReplyBecomesTheSavedUser() throws Exception {
        server.on("login", 200, "{\"error\":10000,\"data\":{\"session\":\"tok-1\"}}");
        server.on("userinfo", 200, "{\"error\":10000,\"data\":{\"ID\":3,\"display_name\":\"ann\"}}");
        ConfigCache.getInstance().clearUser(false);

        LoginManager.getInstance().login("wechat", "access", "uid");
        LocalServer.await(new Callable<Boolean>() {
            public Boolean call() {
                User saved = ConfigCache.getInstance().getUser();
                return saved != null && "tok-1".equals(saved.signature);
            }
        });

        assertEquals("ann", ConfigCache.getInstance().getUser().displayName);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.s_login_succ), ShadowToast.getTextOfLatestToast());
        assertEquals("tok-1", LoginManager.getInstance().getToken());
        assertTrue(LoginManager.getInstance().isLoggedIn());
        assertEquals("access", server.find("login").get("access_token"));
        assertEquals("tok-1", server.find("userinfo").get("s"));
    }

    @Test
    public void failedLoginToastsAndSavesNoUser() throws Exception {
        server.on("login", 200, "{\"error\":10003,\"error_msg\":\"bad token\"}");
        ConfigCache.getInstance().clearUser(false);

        LoginManager.getInstance().login("wechat", "", "uid");
        LocalServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.s_login_fail), ShadowToast.getTextOfLatestToast());
        assertNull(ConfigCache.getInstance().getUser());
    }

    @Test
    public void postsArePublishedAndDeleted() throws Exception {
        loggedIn("tok-2");
        server.on("create", 200, "{\"error\":10000,\"data\":true}");
        server.on("del", 200, "{\"error\":10012,\"error_msg\":\"not yours\"}");
        final Boolean[] results = new Boolean[2];
        InteractionManager.getInstance().publishPost(4, "img-key", "remark", "1,2", 640, 480,
                new InteractionManager.ResultCallback() {
                    public void onResult(boolean success) {
                        results[0] = success;
                    }
                });
        InteractionManager.getInstance().deletePost(9, new InteractionManager.ResultCallback() {
            public void onResult(boolean success) {
                results[1] = success;
            }
        });
        LocalServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return results[0] != null && results[1] != null;
            }
        });

        assertTrue(results[0]);
        assertFalse(results[1]);
        LocalServer.Call create = server.find("create");
        assertEquals("img-key", create.get("img"));
        assertEquals("4", create.get("activity_id"));
        assertEquals("640", create.get("width"));
        assertEquals("tok-2", create.get("s"));
    }

    @Test
    public void messagePollingTellsTheListener() throws Exception {
        loggedIn("tok-3");
        server.on("messagenew", 200, "{\"error\":10000,\"data\":{\"news_num\":2,\"avatar\":\"a.png\"}}");
        final Object[] told = new Object[2];
        MessageManager manager = MessageManager.getInstance();
        manager.addListener(new MessageManager.MessageStatListener() {
            public void onMessageStat(MessageStat stat, boolean hasNew) {
                told[0] = stat;
                told[1] = hasNew;
            }
        });
        manager.startFixRateMessage();
        LocalServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return told[0] != null;
            }
        });
        manager.stopFixRateMessage();

        assertEquals(2, ((MessageStat) told[0]).count);
        assertEquals(Boolean.TRUE, told[1]);
        assertEquals("tok-3", server.find("messagenew").get("s"));
    }
}
