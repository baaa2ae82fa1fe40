/*
 * Shows the device's videos from MediaStore in one GridView, which serves as a one-column list or
 * a two-column grid. onCreate asks for the read permission if it is missing. Loading runs either
 * in onCreate or, once the permission is granted, in onRequestPermissionsResult. loadVideos keeps
 * the cursor, so the menu's layout switch can rebuild the adapter over the same rows through
 * showVideos. The layout choice lives in the static BaseActivity.sLayout.
 */
package com.ralvoro.player2018;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;

import com.ralvoro.player2018.adapter.VideoAdapter;

/**
 * The launcher: lists the device's videos, newest first, as a list or a grid.
 */
public class MainActivity extends BaseActivity {

    private static final String[] COLUMNS = {"_id", "title", "_data", "duration", "date_added",
            "bucket_id", "bucket_display_name"};
    /**
     * From API 33 the per-media permission READ_MEDIA_VIDEO is asked for; older systems get
     * READ_EXTERNAL_STORAGE.
     */
    private static final String PERMISSION = Build.VERSION.SDK_INT >= 33
            ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_EXTERNAL_STORAGE;

    private GridView mGrid;
    private Cursor mCursor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGrid = new GridView(this);
        setContentView(mGrid);
        if (checkSelfPermission(PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            loadVideos();
        } else {
            // Request code 1. The grid has no adapter until a granted result arrives.
            requestPermissions(new String[]{PERMISSION}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked, and only the first result counts. A denial leaves the
        // grid empty and asks again only on the next onCreate.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadVideos();
        }
    }

    private void loadVideos() {
        // Sorting by date_added DESC puts the newest video at position 0.
        mCursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, COLUMNS,
                null, null, "date_added DESC");
        showVideos();
    }

    // The adapters fix their row layout when they are built, so each switch builds a new one.
    private void showVideos() {
        mGrid.setNumColumns(sLayout == 0 ? 1 : 2);
        mGrid.setAdapter(new VideoAdapter(this, R.layout.row_video, mCursor,
                new String[]{"title"}, new int[]{R.id.title}));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, R.string.switch_layout);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == Menu.FIRST) {
            // Any value other than 0 goes to 0, so a stray 2 returns to the list. The field is
            // static in BaseActivity, so the choice outlives this activity.
            sLayout = sLayout == 0 ? 1 : 0;
            showVideos();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
