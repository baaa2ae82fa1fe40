package com.ralvoro.player2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.ralvoro.player2018.adapter.VideoAdapter;
import com.ralvoro.player2018.stubs.MediaStoreStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void tearDown() {
        // MainActivity writes the static sLayout, so it is reset for other tests.
        BaseActivity.sLayout = 0;
    }

    @Test
    public void listsTheVideosOnceGrantedAndSwitchesToTheGrid() {
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = (GridView) ((ViewGroup) activity.findViewById(android.R.id.content))
                .getChildAt(0);
        assertEquals(Manifest.permission.READ_MEDIA_VIDEO,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The permission is not granted yet, so onCreate only asked for it.
        assertNull(grid.getAdapter());

        // Granting changes what checkSelfPermission reports. The test then delivers the result
        // itself by calling onRequestPermissionsResult, with request code 1 as MainActivity uses.
        shadowOf(activity).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_MEDIA_VIDEO},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(grid.getAdapter() instanceof VideoAdapter);
        assertEquals(3, grid.getCount());
        View newest = grid.getAdapter().getView(0, null, grid);
        assertEquals("Birthday party", AdaptersTest.text(newest, R.id.title));
        // In the list layout the row has the date view.
        assertNotNull(newest.findViewById(R.id.titlePublishedAt));

        // RoboMenu is an in-memory menu; onCreateOptionsMenu adds the switch item at index 0.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.getItem(0));
        // Runs anything posted to the main looper before the grid is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // sLayout is now 1, giving two columns and rows built without the date view.
        assertEquals(2, grid.getNumColumns());
        assertNull(grid.getAdapter().getView(0, null, grid).findViewById(R.id.titlePublishedAt));

        // A second switch returns to one column and list rows.
        activity.onOptionsItemSelected(menu.getItem(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, grid.getNumColumns());
        assertNotNull(grid.getAdapter().getView(0, null, grid).findViewById(R.id.titlePublishedAt));
    }
}
