/*
 * Lists local video files in list or grid rows from a cursor that carries title, file path,
 * duration, date-added and folder columns. bindView writes the title, a formatted duration and
 * date, and a thumbnail from the file path, and tags each menu button with its cursor position.
 * Tapping the menu button moves the adapter's cursor back to that position, copies the row into a
 * new Track and starts MenuActivitymain with it, marked as not a favourite.
 */
package com.ralvoro.player2018.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.ralvoro.player2018.BaseActivity;
import com.ralvoro.player2018.MenuActivitymain;
import com.ralvoro.player2018.R;
import com.ralvoro.player2018.app.MyApp;
import com.ralvoro.player2018.model.Track;
import com.ralvoro.player2018.utils.MyImageUtil;
import com.ralvoro.player2018.utils.MyUtils;

public class VideoAdapter extends SimpleCursorAdapter implements View.OnClickListener {


    private MyImageUtil mMyImageUtil;
    private boolean isGrid;// sLayout == 0 --> list : sLayout == 1 --> grid
    private FragmentActivity ctx;
    private int mLayoutId;
    protected LayoutInflater mInflater;

    @Override
    public void onClick(View v) {

        int id = v.getId();

        switch (id) {

            case R.id.menuButton:

                // The tag is the position stored in bindView; moving the shared cursor there makes
                // the reads below come from the tapped row.
                Integer position = (Integer) v.getTag();
                Cursor cursor = this.getCursor();
                cursor.moveToPosition(position);

                String trackId = cursor.getString(cursor.getColumnIndex("_id"));
                String trackName = cursor.getString(cursor.getColumnIndex("title"));
                String trackPath = cursor.getString(cursor.getColumnIndex("_data"));
                // Every Track built here gets the fixed type media, and the folder's bucket id and
                // name go into the channel fields.
                String type = "media";
                long duration = cursor.getLong(cursor.getColumnIndex("duration"));
                long dateAdded = cursor.getLong(cursor.getColumnIndex("date_added"));
                String bucketId = cursor.getString(cursor.getColumnIndex("bucket_id"));
                String bucketName = cursor.getString(cursor.getColumnIndex("bucket_display_name"));

                Track track = new Track();

                track.setId(trackId);
                track.setChannelTitle(bucketName);// save folder name to channel title
                track.setChannelId(bucketId);
                // The duration is divided by 1000 before formatting, so it is treated as
                // milliseconds; integer division drops the remainder, e.g. 125999 becomes 125
                // seconds.
                track.setDuration(MyUtils.secondsToString(duration / 1000));
                track.setPath(trackPath);
                track.setType(type);
                // This is the same formatter call that bindView uses on date_added, so the Track
                // carries the same date text the row displays.
                track.setPublishedAt(MyUtils.convertDateToString(dateAdded));
                track.setTitle(trackName);

                ctx.startActivity(new Intent(ctx, MenuActivitymain.class)
                                .putExtra("EXTRA_TRACK", track)
                                .putExtra("EXTRA_IS_FAVORITE", false)
                );

                break;
        }
    }


    public VideoAdapter(FragmentActivity context, int layout, Cursor c, String[] from,
                        int[] to) {
        super(context, layout, c, from, to, 0);
        this.mLayoutId = layout;

        // A nonzero global sLayout selects the grid row; the layout argument then serves only the
        // superclass, since newView inflates mLayoutId.
        isGrid = BaseActivity.sLayout != 0;
        if (isGrid) {
            this.mLayoutId = R.layout.row_video_grid;
        }

        ctx = context;

        this.mInflater = LayoutInflater.from(context);

        MyApp app = MyApp.getInstance();
        mMyImageUtil = app.getMyImageUtil();
    }


    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return mInflater.inflate(mLayoutId, null);
    }

    @Override
    public void bindView(View row, Context context, Cursor cursor) {
        super.bindView(row, context, cursor);

        ImageView menuToggleButton = row.findViewById(R.id.menuButton);
        TextView title = row.findViewById(R.id.title);
        TextView publishedAt = row.findViewById(R.id.titlePublishedAt);
        TextView time = row.findViewById(R.id.time);


        String trackName = cursor.getString(cursor.getColumnIndex("title"));
        String trackPath = cursor.getString(cursor.getColumnIndex("_data"));
        long duration = cursor.getLong(cursor.getColumnIndex("duration"));
        long dateAdded = cursor.getLong(cursor.getColumnIndex("date_added"));

        title.setText(trackName);
        // Tagging again on each bind keeps a recycled row's button tied to the row it now shows.
        menuToggleButton.setTag(cursor.getPosition());
        menuToggleButton.setOnClickListener(this);
        // This is the same millisecond-to-second conversion as in onClick, so the row and the
        // built Track show the same duration value.
        time.setText("Duratation: " + MyUtils.secondsToString(duration / 1000));
        // The view is null when the current row layout has no titlePublishedAt, and then the date
        // is not shown.
        if (publishedAt != null) {
            publishedAt.setText("Date: " + MyUtils.convertDateToString(dateAdded));
        }

        ImageView image = row.findViewById(R.id.thumbnail);
        mMyImageUtil.loadImageLocalVideo(trackPath, image);

    }
}
