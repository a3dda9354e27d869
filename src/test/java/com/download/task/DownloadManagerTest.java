package com.download.task;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;


import com.download.task.config.DownloadConfigBuilder;
import com.drarario.daily.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.shared();
    }


    @Test
    public void partialDownloadResumesWithRange() throws Exception {
        byte[] content = new byte[300 * 1024];
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) (i * 31);
        }
        int done = 100 * 1024;
        server.on("/big.bin", new LocalServer.Reply(206, Arrays.copyOfRange(content, done, content.length)));

        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        DownloadManager manager = DownloadManager.getInstance();
        manager.init(new DownloadConfigBuilder(RuntimeEnvironment.getApplication()).setSavePath(dir.getAbsolutePath())
                .setRetryCount(0).build());
        String taskId = "resume-" + System.nanoTime();
        File file = new File(dir, manager.getConfig().getFileNameProvider().getFileName(task(taskId)));
        FileOutputStream out = new FileOutputStream(file);
        out.write(content, 0, done);
        out.close();
        DownloadInfo partial = task(taskId);
        partial.setFinishedSize(done);
        partial.setTotalSize(content.length);
        partial.setSavePath(file.getAbsolutePath());
        partial.setStatus(DownloadInfo.STATUS_PAUSED);
        manager.saveTask(partial);

        download(manager, taskId);

        assertEquals("bytes=" + done + "-", server.find("/big.bin").headers.get("Range").get(0));
        assertArrayEquals(content, read(file));
        assertEquals(DownloadInfo.STATUS_DONE, manager.getTask(taskId).getStatus());

        // a fresh task over an older, longer file of the same name keeps only what it downloads
        server.on("/big.bin", new LocalServer.Reply(200, Arrays.copyOf(content, done)));
        download(manager, "fresh-" + System.nanoTime());
        assertArrayEquals(Arrays.copyOf(content, done), read(file));
    }

    private void download(DownloadManager manager, String taskId) throws Exception {
        final DownloadInfo[] finished = new DownloadInfo[1];
        manager.start(task(taskId), new DownloadListener() {
            public void onDownloadStart(DownloadInfo info) {}
            public void onDownloadUpdated(DownloadInfo info, long downloadSize, long totalSize) {}
            public void onDownloadPaused(DownloadInfo info) {}
            public void onDownloadResumed(DownloadInfo info) {}
            public void onDownloadRetry(DownloadInfo info) {}
            public void onDownloadSuccessed(DownloadInfo info) {
                finished[0] = info;
            }
            public void onDownloadFailed(DownloadInfo info) {}
            public void onDownloadCanceled(DownloadInfo info) {}
        });
        LocalServer.await(new Callable<Boolean>() {
            public Boolean call() {
                return finished[0] != null;
            }
        });
    }

    private static byte[] read(File file) throws Exception {
        byte[] saved = new byte[(int) file.length()];
        FileInputStream in = new FileInputStream(file);
        in.read(saved);
        in.close();
        return saved;
    }

    private DownloadInfo task(String id) {
        DownloadInfo info = new DownloadInfo();
        info.setTaskId(id);
        info.setUrl(server.url() + "/big.bin");
        return info;
    }
}
