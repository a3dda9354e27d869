package com.drarario.daily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.drarario.daily.api.ApiConfig;
import com.drarario.daily.api.model.NewsEntity;
import com.drarario.daily.api.model.Post;
import com.drarario.daily.receiver.ExtraActivity;
import com.drarario.daily.ui.camera.DownLoadAppActivity;
import com.drarario.daily.ui.camera.gallery.AlbumContentActivity;
import com.drarario.daily.ui.camera.gallery.MediaStoreHost;
import com.drarario.daily.ui.camera.stickercenter.MainActivity;
import com.drarario.daily.ui.camera.stickercenter.view.BubbleTextView;
import com.drarario.daily.ui.camera.stickercenter.view.StickerView;
import com.drarario.daily.ui.home.NewsListAdapter;
import com.drarario.daily.ui.home.ReportFragment;
import com.drarario.daily.ui.photopicker.PhotoPreviewActivity;
import com.drarario.daily.ui.photopicker.model.PhotoModel;
import com.drarario.daily.ui.web.WebInnerFragmentActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private Activity caller;

    @Before
    public void setUp() {
        Host.prepare();
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private <T extends Activity> T open(Class<T> type) {
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void companionAppIsDownloadedAndInstalled() throws Exception {
        LocalServer server = LocalServer.shared();
        server.on("/app.apk", new LocalServer.Reply(404, new byte[0]));
        ActivityNavigator.openDownloadApp(caller, server.url() + "/app.apk");
        open(DownLoadAppActivity.class).findViewById(R.id.download_install_app_btn).performClick();
        awaitToast(caller.getString(R.string.s_material_failed));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        server.on("/app.apk", new LocalServer.Reply(200, new byte[4096]));
        ActivityNavigator.openDownloadApp(caller, server.url() + "/app.apk");
        final DownLoadAppActivity download = open(DownLoadAppActivity.class);

        download.findViewById(R.id.download_install_app_btn).performClick();
        LocalServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(download).peekNextStartedActivity() != null;
            }
        });
        Intent install = shadowOf(download).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(4096, ((ProgressDialog) ShadowDialog.getLatestDialog()).getProgress());
        download.findViewById(R.id.download_close_iv).performClick();
        assertTrue(shadowOf(download).getResultIntent().getBooleanExtra("isDownloadDrararioApp", false));
    }

    @Test
    public void webPageLoadsAndShowsTheErrorAfterTheTimeout() {
        ActivityNavigator.openWebPage(caller, "http://127.0.0.1:9/page", "page", false);
        WebInnerFragmentActivity web = open(WebInnerFragmentActivity.class);
        assertEquals(View.GONE, web.findViewById(R.id.error_view).getVisibility());
        ActivityNavigator.openWebPage(caller, "http://127.0.0.1:9/other", "other", false);
        WebInnerFragmentActivity other = open(WebInnerFragmentActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        WebView webView = (WebView) web.findViewById(R.id.webview);
        assertEquals("http://127.0.0.1:9/page", shadowOf(webView).getLastLoadedUrl());
        assertEquals("http://127.0.0.1:9/other", shadowOf((WebView) other.findViewById(R.id.webview)).getLastLoadedUrl());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertEquals(View.VISIBLE, web.findViewById(R.id.error_view).getVisibility());

        JsPromptResult result = new JsPromptResult(new JsResult.ResultReceiver() {
            public void onJsResultComplete(JsResult result) {
            }
        });
        assertTrue(shadowOf(webView).getWebChromeClient().onJsPrompt(webView, "http://127.0.0.1:9/page", "100%", "", result));
        shadowOf(webView).getWebChromeClient().onJsPrompt(webView, "http://127.0.0.1:9/page", "close", "", result);
        assertTrue(web.isFinishing());
    }

    @Test
    public void stickerCenterBubbleTakesTypedText() {
        ActivityNavigator.openStickerCenter(caller);
        MainActivity center = open(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        View root = center.findViewById(R.id.rl_content_root);
        assertEquals(1, Views.all(root, StickerView.class).size());
        BubbleTextView bubble = Views.all(root, BubbleTextView.class).get(0);

        float x = bubble.getWidth() / 2f;
        float y = bubble.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        for (int tap = 0; tap < 2; tap++) {
            bubble.dispatchTouchEvent(MotionEvent.obtain(t, t + tap * 100, MotionEvent.ACTION_DOWN, x, y, 0));
            bubble.dispatchTouchEvent(MotionEvent.obtain(t, t + tap * 100 + 20, MotionEvent.ACTION_UP, x, y, 0));
        }
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Views.all(input, EditText.class).get(0).setText("hi");
        Views.click(input, center.getString(android.R.string.ok));
        assertEquals("hi", bubble.getText());
    }

    @Test
    public void extraScreenMovesToBackOnTouch() {
        ExtraActivity extra = Robolectric.buildActivity(ExtraActivity.class).setup().get();
        extra.findViewById(R.id.extra_main).dispatchTouchEvent(
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(shadowOf(extra).isTaskMovedToBack() || extra.isFinishing());
    }

    @Test
    public void navigatorOpensItsOtherScreens() throws Exception {
        File photo = new File(caller.getCacheDir(), "a.jpg");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        MediaStoreHost.images.clear();
        MediaStoreHost.images.add(new String[]{photo.getAbsolutePath(), "Camera"});
        Robolectric.setupContentProvider(MediaStoreHost.class, MediaStore.AUTHORITY);
        for (int i = 0; i < 2; i++) {
            if (i == 0) {
                ActivityNavigator.openPhotoSelector(caller);
            } else {
                ActivityNavigator.openAlbumSelection(caller);
            }
            final GridView photos = (GridView) open(AlbumContentActivity.class).findViewById(R.id.albums);
            LocalServer.await(new Callable<Boolean>() {
                public Boolean call() {
                    return photos.getAdapter() != null && photos.getAdapter().getCount() == 2;
                }
            });
        }

        ArrayList<PhotoModel> photos = new ArrayList<PhotoModel>(Arrays.asList(new PhotoModel("/a.jpg"), new PhotoModel("/b.jpg")));
        ActivityNavigator.openPhotoPreview(caller, photos, new Post(), 1);
        PhotoPreviewActivity preview = open(PhotoPreviewActivity.class);
        ViewPager pager = Views.all(preview.getWindow().getDecorView(), ViewPager.class).get(0);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void newsListBindsItsEntities() {
        NewsEntity news = new Gson().fromJson("{\"title\":\"Big news\",\"source\":\"Daily\",\"commentCount\":3,"
                + "\"picList\":[\"http://127.0.0.1:9/a.png\",\"http://127.0.0.1:9/b.png\"]}", NewsEntity.class);
        NewsListAdapter adapter = new NewsListAdapter(caller, new ArrayList<NewsEntity>(Arrays.asList(news)));
        ListView list = new ListView(caller);
        View item = adapter.getView(0, null, list);
        Views.withText(item, "Big news");
        Views.withText(item, "评论3");

        NewsEntity[] rows = new Gson().fromJson("[{\"largeMode\":true,\"picList\":[\"http://127.0.0.1:9/a.png\"]},{},"
                + "{\"picList\":[\"http://127.0.0.1:9/a.png\",\"http://127.0.0.1:9/b.png\",\"http://127.0.0.1:9/c.png\"]},"
                + "{\"picList\":[\"http://127.0.0.1:9/a.png\",\"http://127.0.0.1:9/b.png\"]}]", NewsEntity[].class);
        adapter = new NewsListAdapter(caller, new ArrayList<NewsEntity>(Arrays.asList(rows)));
        View row = adapter.getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.large_image).getVisibility());
        adapter.getView(1, row, list);
        assertEquals(View.GONE, row.findViewById(R.id.large_image).getVisibility());
        adapter.getView(2, row, list);
        ImageView third = (ImageView) row.findViewById(R.id.item_image_2);
        third.setImageDrawable(new ColorDrawable(Color.RED));
        adapter.getView(3, row, list);
        assertFalse(third.getDrawable() instanceof ColorDrawable);
    }

    @Test
    public void reportIsSentAndTheScreenGoesBack() throws Exception {
        final LocalServer server = LocalServer.shared();
        System.setProperty(ApiConfig.HOST_KEY, server.url());
        server.on("complain", 200, "{\"error\":10001,\"error_msg\":\"missing content\"}");
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityNavigator.openReport(host, 7);
        host.getSupportFragmentManager().executePendingTransactions();
        ReportFragment report = (ReportFragment) host.getSupportFragmentManager().findFragmentById(android.R.id.content);

        Views.all(report.getView(), Button.class).get(0).performClick();
        awaitToast(host.getString(R.string.s_like_report_fail));
        server.on("complain", 200, "{\"error\":10000,\"data\":true}");
        Views.all(report.getView(), EditText.class).get(0).setText("spam");
        Views.all(report.getView(), Button.class).get(0).performClick();
        awaitToast(host.getString(R.string.s_like_report_succ));

        LocalServer.Call complaint = server.calls.get(server.calls.size() - 1);
        assertEquals("7", complaint.get("post_id"));
        assertEquals("spam", complaint.get("content"));
        assertTrue(host.isFinishing());
    }

    private static void awaitToast(final String text) throws Exception {
        LocalServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
