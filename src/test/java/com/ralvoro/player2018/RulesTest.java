/*
 * Checks the app's small rules outside the adapters. It covers the duration and date formats of
 * MyUtils and the thumbnail MyImageUtil puts into an ImageView, fed by Robolectric's shadow media
 * retriever. It also checks that a Track read back from a Parcel writes the same bytes.
 */
package com.ralvoro.player2018;

import static android.media.MediaMetadataRetriever.METADATA_KEY_DURATION;
import static android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT;
import static android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcel;
import android.widget.ImageView;

import com.ralvoro.player2018.app.MyApp;
import com.ralvoro.player2018.model.Track;
import com.ralvoro.player2018.utils.MyUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void secondsToStringAddsHoursFromOneHourOn() {
        // 0 has no hours and keeps the short form, and 3599 is the last value in it. From 3600 the
        // hours appear, unpadded, so 36061 (10 h, 1 min, 1 s) gives 10:01:01.
        assertEquals("00:00", MyUtils.secondsToString(0));
        assertEquals("59:59", MyUtils.secondsToString(3599));
        assertEquals("1:00:00", MyUtils.secondsToString(3600));
        assertEquals("10:01:01", MyUtils.secondsToString(36061));
    }

    @Test
    public void convertDateToStringReadsSecondsInTheDefaultTimeZone() {
        // 1719792000 is midnight of 1 July 2024 in UTC, which is 20:00 on 30 June in New York
        // (UTC-4 in summer). The zone is left at UTC afterwards.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        assertEquals("30/06/2024", MyUtils.convertDateToString(1719792000L));
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        assertEquals("01/07/2024", MyUtils.convertDateToString(1719792000L));
    }

    @Test
    public void thumbnailIsTheVideosFrameOrEmpty() {
        String path = "/v/frame.mp4";
        // The shadow retriever answers for this registered source with the size, a 2000 ms
        // duration and a frame at 1,000,000 µs.
        DataSource source = DataSource.toDataSource(path);
        ShadowMediaMetadataRetriever.addMetadata(source, METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(source, METADATA_KEY_VIDEO_HEIGHT, "48");
        ShadowMediaMetadataRetriever.addMetadata(source, METADATA_KEY_DURATION, "2000");
        Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        ShadowMediaMetadataRetriever.addFrame(source, 1000000, frame);
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());

        // MyApp.getInstance is set because Robolectric runs the Application's onCreate before the
        // test.
        MyApp.getInstance().getMyImageUtil().loadImageLocalVideo(path, view);
        assertNotNull(((BitmapDrawable) view.getDrawable()).getBitmap());

        // Nothing is registered for this path, so no frame comes back. setImageBitmap(null) still
        // leaves a BitmapDrawable, whose bitmap is null.
        MyApp.getInstance().getMyImageUtil().loadImageLocalVideo("/v/none.mp4", view);
        assertNull(((BitmapDrawable) view.getDrawable()).getBitmap());
    }

    @Test
    public void trackSurvivesAParcel() {
        Track track = AdaptersTest.track("1", "Beach", "/v/beach.mp4", "media", "02:05", "01/07");
        track.setChannelTitle("Camera");
        track.setChannelId("11");
        byte[] written = AdaptersTest.bytes(track);
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(written, 0, written.length);
        // unmarshall leaves the position at the end, so it must be reset before reading.
        parcel.setDataPosition(0);

        // Equal bytes after the round trip mean all eight fields came back in their places.
        assertArrayEquals(written, AdaptersTest.bytes(Track.CREATOR.createFromParcel(parcel)));
    }
}
