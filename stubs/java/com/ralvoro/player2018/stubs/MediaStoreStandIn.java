/*
 * Stand-in for the device's media store, which Robolectric lacks. It answers MediaStore queries
 * with the rows of a tab-separated file whose first line names the columns: the file named by the
 * system property media.tsv, or the sample stubs/videos.tsv.
 */
package com.ralvoro.player2018.stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class MediaStoreStandIn extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    // The rows go into an in-memory table, so projection, selection and sort order work as asked.
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        try (BufferedReader in = Files.newBufferedReader(
                Paths.get(System.getProperty("media.tsv", "stubs/videos.tsv")))) {
            String[] columns = in.readLine().split("\t");
            db.execSQL("CREATE TABLE video (" + String.join(" NUMERIC, ", columns) + " NUMERIC)");
            for (String line; (line = in.readLine()) != null; ) {
                String[] values = line.split("\t");
                ContentValues row = new ContentValues();
                for (int i = 0; i < columns.length; i++) {
                    row.put(columns[i], values[i]);
                }
                db.insert("video", null, row);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return db.query("video", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
