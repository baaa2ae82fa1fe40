/*
 * Supplies the rows of a drag-sortable list backed by a cursor of tracks, and keeps a parallel
 * list of row ids in the order the user arranges. The constructor copies every _id from the cursor
 * once. Each drop lets the superclass reorder its rows and then applies the same move to the id
 * list, so getDragModel reflects the new order. getView shows the track name and a thumbnail
 * loaded from the track's stream path.
 */
package com.ralvoro.player2018.adapter;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvoro.player2018.R;
import com.ralvoro.player2018.app.MyApp;
import com.ralvoro.player2018.dragsortlist.SimpleDragSortCursorAdapter;
import com.ralvoro.player2018.utils.MyImageUtil;

import java.util.LinkedList;

public class DragListAdapter extends SimpleDragSortCursorAdapter {
    
    private static final String TAG = "DragListAdapter";
    protected LayoutInflater mInflater;
    private MyImageUtil mMyImageUtil;
    private int mLayoutId;
    private Context ctx;
    /**
     * Starts in cursor order; each call to drop applies the same move to this list.
     */
    final LinkedList<String> dragModels = new LinkedList<>();

    public DragListAdapter(Context context, int layout, Cursor c, String[] from,
                            int[] to, int flags) {
        super(context, layout, c, from, to, flags);

        ctx = context;
        this.mInflater = LayoutInflater.from(context);
        this.mLayoutId = layout;

        MyApp app = MyApp.getInstance();
        mMyImageUtil = app.getMyImageUtil();

        // An empty cursor makes moveToFirst return false, which leaves dragModels empty; otherwise
        // the loop ends with the cursor past its last row.
        if(c.moveToFirst()){
            do {
                String id = c.getString(c.getColumnIndex("_id"));
                dragModels.add(id);

            }while (c.moveToNext());
        }
    }

    /**
     * Returns the live list rather than a copy, so callers see later drops, and any change they
     * make also affects what drop works on.
     */
    public LinkedList<String> getDragModel() {
        return dragModels;
    }

    @Override
    public void drop(int from, int to) {
        super.drop(from, to);
        Log.i("drop old", dragModels.toString());
        // Remove then insert moves one entry: with [a, b, c], drop(0, 2) removes a to give [b, c],
        // then inserts it at index 2 to give [b, c, a].
        String dm = dragModels.remove(from);
        dragModels.add(to, dm);
        Log.i("drop new", dragModels.toString());
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {

        ViewHolder viewHolder;        
        // A null row means there is no view to recycle, so one is inflated and its child views are
        // cached in a ViewHolder tag; recycled rows reuse that tag and skip the lookups.
        if (null == row) {
            row = mInflater.inflate(mLayoutId, parent, false);

            viewHolder = new ViewHolder();

            viewHolder.title = row.findViewById(R.id.title);

            viewHolder.image = row.findViewById(R.id.image);
            
            row.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) row.getTag();
        }
        
        // getItem returns the cursor moved to this position, so the reads below come from the row
        // being shown.
        Cursor cursor = (Cursor)getItem(position);
        // The concatenation yields a String even when the column holds null.
        String trackName = cursor.getString(cursor.getColumnIndex("track_name"))
                +"";
        String trackPath = cursor.getString(cursor.getColumnIndex("stream"));
        
        
        viewHolder.title.setText(trackName);
        mMyImageUtil.loadImageLocalVideo("" + trackPath, viewHolder.image);

        return row;
    }
    
    private static class ViewHolder {
        private TextView title;
        private ImageView image;
    }
}
