/*
 * Maps the current row of a cursor to a Track, finding each column by name.
 */
package com.ralvoro.player2018.db;

import android.database.Cursor;

import com.ralvoro.player2018.model.Track;

public class MySql {

    /**
     * Builds a Track from the current row of a favourite or last-viewed cursor.
     */
    public static Track initTrack(Cursor cursor) {
        // The cursor must already sit on a row. Channel title and id are not read and stay null,
        // and other columns, such as artwork, are ignored.
        Track track = new Track();
        track.setId(cursor.getString(cursor.getColumnIndex("_id")));
        track.setTitle(cursor.getString(cursor.getColumnIndex("track_name")));
        track.setPath(cursor.getString(cursor.getColumnIndex("stream")));
        track.setType(cursor.getString(cursor.getColumnIndex("type")));
        track.setDuration(cursor.getString(cursor.getColumnIndex("track_duration")));
        track.setPublishedAt(cursor.getString(cursor.getColumnIndex("publishedAt")));
        return track;
    }
}
