/*
 * Shows tracks from a favourite playlist cursor as list or grid rows, and opens the track menu
 * when a row's menu button is tapped. The constructor picks the row layout from the global
 * BaseActivity.sLayout, and newView inflates it. bindView lets the superclass fill the from/to
 * columns before it sets the duration, thumbnail and publish text, and it tags each menu button
 * with its cursor position. onClick reads that tag back, moves the adapter's cursor there, builds
 * a Track through MySql.initTrack and starts MenuActivitymain with the favourite flag and the
 * playlist name.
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
import com.ralvoro.player2018.db.MySql;
import com.ralvoro.player2018.model.Track;
import com.ralvoro.player2018.utils.MyImageUtil;

public class FavoriteAdapter extends SimpleCursorAdapter implements View.OnClickListener{
    
    private LayoutInflater mInflater;
    private MyImageUtil mMyImageUtil;
    private boolean isGrid;// sLayout == 0 --> list : sLayout == 1 --> grid
    private Context ctx;
    private int mLayoutId;
    private String mPlaylistName;

    public FavoriteAdapter(FragmentActivity context, int layout, Cursor c, String[] from,
                           int[] to, String playlistName) {
        super(context, layout, c, from, to,0);
        this.mLayoutId = layout;
        this.mPlaylistName = playlistName;

        ctx = context;
        this.mInflater = LayoutInflater.from(context);

        MyApp app = MyApp.getInstance();
        mMyImageUtil = app.getMyImageUtil();


        // Any nonzero sLayout selects the grid layout in place of the one passed in; the value is
        // read only here, so a later change to sLayout affects only adapters created afterwards.
        isGrid = BaseActivity.sLayout != 0;
        if(isGrid){
            this.mLayoutId = R.layout.row_video_grid;
        }

    }


    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Because newView inflates mLayoutId rather than the layout given to the superclass, grid
        // mode takes effect.
        return mInflater.inflate(mLayoutId, null);
    }

    @Override
    public void bindView(View row, Context context, Cursor cursor) {
        super.bindView(row, context, cursor);

        ImageView menuToggleButton = row.findViewById(R.id.menuButton);
        TextView time = row.findViewById(R.id.time);
        TextView publishedAt = row.findViewById(R.id.titlePublishedAt);

         String trackPath = cursor.getString(cursor.getColumnIndex("stream"));
         cursor.getString(cursor.getColumnIndex("type"));
         cursor.getString(cursor.getColumnIndex("artwork"));
         String duration = cursor.getString(cursor.getColumnIndex("track_duration"));
         String publishedAtText = cursor.getString(cursor.getColumnIndex("publishedAt"));
        
        // The tag stores the row's cursor position so onClick can find the same row; it is set
        // again on every bind because rows are recycled.
        menuToggleButton.setTag(cursor.getPosition());
        menuToggleButton.setOnClickListener(this);
        
        time.setVisibility(View.VISIBLE);
        time.setText(duration);


        ImageView image = row.findViewById(R.id.thumbnail);
        // Clears any bitmap left from the row's earlier binding before the new thumbnail is
        // requested.
        image.setImageBitmap(null);
        mMyImageUtil.loadImageLocalVideo(trackPath, image);

         // findViewById returns null when the inflated layout lacks this view, so the publish text
         // is set only where the layout has one.
         if(publishedAt != null)
         publishedAt.setText(publishedAtText);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        switch (id) {

            case R.id.menuButton:

                 // The tag holds the position set in bindView; moveToPosition repositions the
                 // adapter's shared cursor so that initTrack reads that row.
                 Integer position = (Integer) v.getTag();
                 Cursor cursor = this.getCursor();
                 cursor.moveToPosition(position);
                 Track track = MySql.initTrack(cursor);
                
                    // The playlist name tells the menu which favourite list the track came from.
                    ctx.startActivity(new Intent(ctx, MenuActivitymain.class)
                        .putExtra("EXTRA_TRACK", track)
                        .putExtra("EXTRA_IS_FAVORITE", true)
                        .putExtra("EXTRA_PLAYLIST_NAME", mPlaylistName)
                    );
                
                break;
        }
    }

}
