/*
 * Exercises the list adapters under Robolectric inside a bare BaseActivity. Each test builds an
 * adapter over an in-memory MatrixCursor or array and asks getView for a row in a FrameLayout
 * parent, then checks the row's texts. For the video, favourite and last-viewed rows it also
 * clicks the menu button and inspects the Intent sent to MenuActivitymain. Tracks are compared as
 * parcelled bytes, since Track defines no equals. The static helpers text, bytes and track are
 * reused by RulesTest and MainActivityTest.
 */
package com.ralvoro.player2018;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Parcel;
import android.view.View;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvoro.player2018.adapter.DragListAdapter;
import com.ralvoro.player2018.adapter.FavoriteAdapter;
import com.ralvoro.player2018.adapter.LastViewAdapter;
import com.ralvoro.player2018.adapter.MyBaseAdapter;
import com.ralvoro.player2018.adapter.SearchCursorAdapter;
import com.ralvoro.player2018.adapter.SpinnerAdapter;
import com.ralvoro.player2018.adapter.VideoAdapter;
import com.ralvoro.player2018.model.Track;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    private BaseActivity activity;
    private FrameLayout parent;

    @Before
    public void setUp() {
        // Dates come from date_added seconds in the default zone, so UTC pins them. For example,
        // 1730419200 is midnight of 1 November 2024 in UTC and shows as 01/11/2024, but it would
        // be 31/10/2024 in any zone behind UTC.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // List layout, whose rows carry the date view; gridRowsHaveNoDateView switches to 1
        // itself.
        BaseActivity.sLayout = 0;
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        parent = new FrameLayout(activity);
    }

    @After
    public void tearDown() {
        // sLayout is static, so a value left by one test would otherwise reach the rows built in
        // the next.
        BaseActivity.sLayout = 0;
    }

    static CharSequence text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText();
    }

    /**
     * Two Tracks with the same strings in the same fields marshal to the same bytes, which stands
     * in for an equals method.
     */
    static byte[] bytes(Track track) {
        Parcel parcel = Parcel.obtain();
        track.writeToParcel(parcel, 0);
        return parcel.marshall();
    }

    /**
     * Leaves channelTitle and channelId null, as the Tracks built from saved() rows are expected
     * to be.
     */
    static Track track(String id, String title, String path, String type,
                        String duration, String publishedAt) {
        Track track = new Track();
        track.setId(id);
        track.setTitle(title);
        track.setPath(path);
        track.setType(type);
        track.setDuration(duration);
        track.setPublishedAt(publishedAt);
        return track;
    }

    /**
     * Same columns as MainActivity.COLUMNS. duration is in milliseconds and date_added in seconds:
     * 3725000 ms is 3725 s, which the row shows as 1:02:05.
     */
    private static Cursor videos() {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "title", "_data", "duration",
                "date_added", "bucket_id", "bucket_display_name"});
        cursor.addRow(new Object[]{1, "Beach", "/v/beach.mp4", 125000, 1719835200L, 11, "Camera"});
        cursor.addRow(new Object[]{2, "Party", "/v/party.mp4", 3725000, 1730419200L, 12, "Movies"});
        return cursor;
    }

    /**
     * These are the columns MySql.initTrack reads, plus artwork. Duration and date are already
     * text, and the row is expected to show them unchanged.
     */
    private static Cursor saved() {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "track_name", "stream",
                "type", "artwork", "track_duration", "publishedAt"});
        cursor.addRow(new Object[]{1, "One", "/v/one.mp4", "media", null, "02:05", "01/07/2024"});
        cursor.addRow(new Object[]{2, "Two", "/v/two.mp4", "media", null, "1:02:05", "01/11/2024"});
        return cursor;
    }

    /**
     * Robolectric records started activities instead of launching them, so the Intent is taken
     * from the shadow's queue.
     */
    private Intent clickMenu(View row) {
        row.findViewById(R.id.menuButton).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MenuActivitymain.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void videoListShowsRowsAndOpensTheMenuWithThatRowsTrack() {
        VideoAdapter adapter = new VideoAdapter(activity, R.layout.row_video, videos(),
                new String[]{"title"}, new int[]{R.id.title});
        View row = adapter.getView(1, null, parent);
        assertEquals("Party", text(row, R.id.title));
        // The video row puts labels before the formatted values, unlike the favourite row, which
        // shows the bare text.
        assertEquals("Duratation: 1:02:05", text(row, R.id.time));
        assertEquals("Date: 01/11/2024", text(row, R.id.titlePublishedAt));

        Intent intent = clickMenu(row);
        // The default of true makes this pass only if the adapter put the extra and set it to
        // false.
        assertFalse(intent.getBooleanExtra("EXTRA_IS_FAVORITE", true));
        Track expected = track("2", "Party", "/v/party.mp4", "media", "1:02:05", "01/11/2024");
        // For videos, the bucket name and bucket id land in the channel fields, as text.
        expected.setChannelTitle("Movies");
        expected.setChannelId("12");
        assertArrayEquals(bytes(expected), bytes(intent.getParcelableExtra("EXTRA_TRACK")));

        // Starting the menu with the same Intent shows that the Track survives the trip and that
        // its title reaches the screen.
        MenuActivitymain menu = Robolectric.buildActivity(MenuActivitymain.class, intent)
                .setup().get();
        assertEquals("Party", menu.getTitle());
    }

    @Test
    public void favoritesOpenTheMenuAsFavoriteOfThePlaylist() {
        FavoriteAdapter adapter = new FavoriteAdapter(activity, R.layout.row_video, saved(),
                new String[]{"track_name"}, new int[]{R.id.title}, "Road trip");
        View row = adapter.getView(1, null, parent);
        assertEquals("Two", text(row, R.id.title));
        assertEquals("1:02:05", text(row, R.id.time));
        assertEquals("01/11/2024", text(row, R.id.titlePublishedAt));

        Intent intent = clickMenu(row);
        // The default is false, so the extra must be present and true.
        assertTrue(intent.getBooleanExtra("EXTRA_IS_FAVORITE", false));
        // The playlist name given to the adapter's constructor is passed on in the Intent.
        assertEquals("Road trip", intent.getStringExtra("EXTRA_PLAYLIST_NAME"));
        Track expected = track("2", "Two", "/v/two.mp4", "media", "1:02:05", "01/11/2024");
        assertArrayEquals(bytes(expected), bytes(intent.getParcelableExtra("EXTRA_TRACK")));
    }

    @Test
    public void lastViewedOpenTheMenuFromLastView() {
        LastViewAdapter adapter = new LastViewAdapter(activity, R.layout.row_video, saved(),
                new String[]{"track_name"}, new int[]{R.id.title});
        View row = adapter.getView(0, null, parent);
        assertEquals("02:05", text(row, R.id.time));

        Intent intent = clickMenu(row);
        assertFalse(intent.getBooleanExtra("EXTRA_IS_FAVORITE", true));
        // Last-viewed rows carry their own flag and are not favourites.
        assertTrue(intent.getBooleanExtra("EXTRA_FROM_LAST_VIEW", false));
        assertEquals("One", ((Track) intent.getParcelableExtra("EXTRA_TRACK")).getTitle());
    }

    @Test
    public void gridRowsHaveNoDateView() {
        // Set before the adapters are built, because each one reads the layout when it is
        // constructed.
        BaseActivity.sLayout = 1;
        // The mappings are empty, so any text on the rows comes from the adapters' own binding.
        String[] from = {};
        int[] to = {};
        for (CursorAdapter adapter : new CursorAdapter[]{
                new VideoAdapter(activity, R.layout.row_video, videos(), from, to),
                new FavoriteAdapter(activity, R.layout.row_video, saved(), from, to, "P"),
                new LastViewAdapter(activity, R.layout.row_video, saved(), from, to)}) {
            View row = adapter.getView(0, null, parent);
            // Grid rows drop the date view entirely, while the duration view stays visible.
            assertNull(row.findViewById(R.id.titlePublishedAt));
            assertEquals(View.VISIBLE, row.findViewById(R.id.time).getVisibility());
        }
    }

    @Test
    public void dragListDropMovesTheRowAndTheIds() {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "track_name", "stream"});
        cursor.addRow(new Object[]{"a", "A", "/v/a.mp4"});
        cursor.addRow(new Object[]{"b", "B", "/v/b.mp4"});
        cursor.addRow(new Object[]{"c", "C", "/v/c.mp4"});
        DragListAdapter adapter = new DragListAdapter(activity, R.layout.row_drag_track, cursor,
                new String[]{"track_name"}, new int[]{R.id.title}, 0);

        // Moves position 0 to 2, so a, b, c becomes b, c, a.
        adapter.drop(0, 2);

        // getDragModel lists the ids in the new order, and getView follows that order.
        assertEquals(Arrays.asList("b", "c", "a"), adapter.getDragModel());
        assertEquals("B", text(adapter.getView(0, null, parent), R.id.title));
        assertEquals("A", text(adapter.getView(2, null, parent), R.id.title));
    }

    @Test
    public void searchShowsTheSameRowInTheListAndTheDropDown() {
        SearchCursorAdapter adapter = new SearchCursorAdapter(activity, videos(),
                new String[]{"title"}, new int[]{R.id.title});
        assertEquals("Party", text(adapter.getView(1, null, parent), R.id.title));
        // The search box's drop-down list uses the same row binding as the list.
        assertEquals("Party", text(adapter.getDropDownView(1, null, parent), R.id.title));
    }

    @Test
    public void spinnerUsesCompactRowClosedAndDropDownRowOpen() {
        SpinnerAdapter adapter = new SpinnerAdapter(activity, new String[]{"Videos", "Folders"},
                SpinnerAdapter.PageType.FOLDERS);
        View closed = adapter.getView(1, null, parent);
        View open = adapter.getDropDownView(1, null, parent);
        assertEquals("Folders", text(closed, R.id.text));
        assertEquals("Folders", text(open, R.id.text));
        // The text is the same, but the closed row and the drop-down row have different layout
        // heights.
        assertNotEquals(closed.getLayoutParams().height, open.getLayoutParams().height);
    }

    @Test
    public void baseAdapterHoldsTracksOnlyInABaseActivity() {
        MyBaseAdapter adapter = new MyBaseAdapter(activity,
                new ArrayList<>(Collections.singletonList(new Track())));
        assertEquals(1, adapter.getCount());
        // Built with the Application context instead of an activity, the constructor fails with
        // ClassCastException.
        assertThrows(ClassCastException.class,
                () -> new MyBaseAdapter(RuntimeEnvironment.getApplication()));
    }
}
