package com.ralvoro.player2018.dragsortlist;

import android.content.Context;
import android.database.Cursor;

/**
 * The drag-sort library's cursor adapter under the app's own package.
 */
public class SimpleDragSortCursorAdapter extends com.mobeta.android.dslv.SimpleDragSortCursorAdapter {

    public SimpleDragSortCursorAdapter(Context context, int layout, Cursor c, String[] from,
                                       int[] to, int flags) {
        super(context, layout, c, from, to, flags);
    }
}
