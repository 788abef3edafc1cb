/*
 * Checks VideoAd.prepare against a local ReplyServer. A reachable video URL returns true and
 * leaves a file in StorageDir.path holding exactly the served bytes. A path the server answers
 * with 404 returns false. The final count of entries in the folder expects the failed attempt to
 * add nothing, so the one downloaded video is still the only entry.
 */
package com.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrepareTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void videoAdDownloadsItsVideoIntoTheMediaFolder() throws Exception {
        try (ReplyServer server = new ReplyServer()) {
            server.replies.put("/video.mp4", "frames".getBytes());
            VideoAd ad = new VideoAd();
            ad.setAdParams(new AdParams("{}"));
            ad.setVideoParams(new VideoParams("file", "vast", 320, 240));
            ad.setVideoWebUrl(server.url("/video.mp4"));

            assertTrue(ad.prepare(context));
            File video = new File(ad.getDownloadedVideoLocalUri());
            // The parent is compared with the separator appended because StorageDir.path is
            // expected to end with one.
            assertEquals(StorageDir.path, video.getParent() + File.separator);
            assertArrayEquals("frames".getBytes(), Files.readAllBytes(video.toPath()));

            // The server has no reply for this path, so it answers 404, and prepare must report
            // that as false rather than throw.
            ad.setVideoWebUrl(server.url("/gone.mp4"));
            assertFalse(ad.prepare(context));
            assertEquals(1, new File(StorageDir.path).list().length);
        }
    }
}
