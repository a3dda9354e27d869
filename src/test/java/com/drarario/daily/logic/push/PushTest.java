package com.drarario.daily.logic.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.drarario.daily.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private static String message(String custom, int builder) {
        return "{\"body\":{\"title\":\"Hello\",\"text\":\"New frames\",\"ticker\":\"t\",\"builder_id\":" + builder
                + ",\"custom\":" + JSONObject.quote(custom) + "}}";
    }

    @Test
    public void messageShowsTheCustomNotification() throws Exception {
        MyPushIntentService service = Robolectric.buildService(MyPushIntentService.class).create().get();
        service.onMessage(app, new Intent().putExtra("body", message("", 1)));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(R.layout.notification_view, shown.contentView.getLayoutId());
        assertEquals("Hello", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New frames", shown.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void topicsStartAndStopTheNotificationService() throws Exception {
        MyPushIntentService service = Robolectric.buildService(MyPushIntentService.class).create().get();
        service.onMessage(app, new Intent().putExtra("body", message("{\"topic\":\"appName:startService\"}", 0)));
        assertEquals(NotificationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, NotificationService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        service.onMessage(app, new Intent().putExtra("body", message("{\"topic\":\"appName:stopService\"}", 0)));
        assertEquals(NotificationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
