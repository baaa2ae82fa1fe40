/*
 * Shows recently viewed tracks from a cursor as list or grid rows, each with a menu button that
 * opens MenuActivitymain for the chosen track. The constructor picks the layout from the global
 * BaseActivity.sLayout, and newView inflates it. bindView fills the duration, thumbnail and
 * publish text after the superclass binds the mapped columns, and it tags the menu button with the
 * cursor position. The menu launch rebuilds the track with MySql.initTrack and marks it as not a
 * favourite and as opened from the last-viewed list.
 */
package com.ralvoro.player2018.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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

public class LastViewAdapter extends SimpleCursorAdapter implements View.OnClickListener{
    
    private LayoutInflater mInflater;
    private MyImageUtil mMyImageUtil;
    private boolean isGrid;// sLayout == 0 --> list : sLayout == 1 --> grid
    private Context ctx;
    private int mLayoutId;

    public LastViewAdapter(FragmentActivity context, int layout, Cursor c, String[] from,
                           int[] to) {
        super(context, layout, c, from, to,0);
        this.mLayoutId = layout;

        ctx = context;
        this.mInflater = LayoutInflater.from(context);

        MyApp app = MyApp.getInstance();
        mMyImageUtil = app.getMyImageUtil();


        // A nonzero sLayout switches to the grid row layout; since newView inflates mLayoutId, the
        // layout passed to the constructor applies only in list mode.
        isGrid = BaseActivity.sLayout != 0;
        if(isGrid){
            this.mLayoutId = R.layout.row_video_grid;
        }

    }


    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // With a null parent, the layout params on the row's root in XML are not applied against
        // the list.
        return mInflater.inflate(mLayoutId, null);
    }

    @Override
    public void bindView(View row, Context context, Cursor cursor) {
        super.bindView(row, context, cursor);

        // Here the menu button must be an ImageButton in both row layouts, or this line throws.
        ImageButton menuToggleButton = row.findViewById(R.id.menuButton);
        TextView publishedAt = row.findViewById(R.id.titlePublishedAt);
        TextView time = row.findViewById(R.id.time);

         String publishedAtText = cursor.getString(cursor.getColumnIndex("publishedAt"));
         String trackPath = cursor.getString(cursor.getColumnIndex("stream"));
         cursor.getString(cursor.getColumnIndex("type"));
         cursor.getString(cursor.getColumnIndex("artwork"));
         boolean isVideo = true;
         String duration = cursor.getString(cursor.getColumnIndex("track_duration"));
        
        // The position is stored on the button and refreshed on each bind, so a recycled row
        // points to the cursor row it currently shows.
        menuToggleButton.setTag(cursor.getPosition());
        menuToggleButton.setOnClickListener(this);
        
        if(isVideo){
            menuToggleButton.setVisibility(View.VISIBLE);
            time.setVisibility(View.VISIBLE);
            time.setText(duration);
        }else{
            menuToggleButton.setVisibility(View.GONE);
            time.setVisibility(View.GONE);
        }
            
        
        ImageView image = row.findViewById(R.id.thumbnail);
        // Clears the previous row's bitmap before the new thumbnail is requested.
        image.setImageBitmap(null);
        mMyImageUtil.loadImageLocalVideo(trackPath, image);
        
        // The view is null when the inflated layout has no titlePublishedAt, and then it is
        // skipped.
        if(publishedAt != null)
          publishedAt.setText(publishedAtText);



    }


    @Override
    public void onClick(View v) {

        int id = v.getId();

        switch (id) {

            case R.id.menuButton:

                 // Reads back the position set in bindView and moves the adapter's cursor there;
                 // MySql.initTrack then builds the Track from that row.
                 Integer position = (Integer) v.getTag();
                 Cursor cursor = this.getCursor();
                 cursor.moveToPosition(position);
                 Track track = MySql.initTrack(cursor);

                    // The two boolean extras mark the track as not from favourites and as opened
                    // from this list.
                    ctx.startActivity(new Intent(ctx, MenuActivitymain.class)
                        .putExtra("EXTRA_TRACK", track)
                        .putExtra("EXTRA_IS_FAVORITE", false)
                        .putExtra("EXTRA_FROM_LAST_VIEW", true));
                
                break;
        }
    }

}
