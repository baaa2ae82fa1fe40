/*
 * Base ArrayAdapter for lists of Track that collects the layout inflater, the hosting activity and
 * the app's shared image loader, for subclasses to use when they build rows.
 */
package com.ralvoro.player2018.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;

import com.ralvoro.player2018.BaseActivity;
import com.ralvoro.player2018.app.MyApp;
import com.ralvoro.player2018.model.Track;
import com.ralvoro.player2018.utils.MyImageUtil;

import java.util.ArrayList;

public class MyBaseAdapter extends ArrayAdapter<Track> {
    
    protected LayoutInflater mInflater;
    protected BaseActivity ctx;
    protected MyImageUtil mImageUtil;
    protected MyApp app;
    protected static final String TAG = "MyBaseAdapter";

    public MyBaseAdapter(Context context) {
        // With resource 0, the inherited getView has no row layout to inflate, so rows must come
        // from an overriding getView.
        super(context, 0);
        // The cast throws ClassCastException unless the context is a BaseActivity.
        ctx = (BaseActivity)context;
        mInflater = LayoutInflater.from(context);
        
        app = MyApp.getInstance();
        mImageUtil = app.getMyImageUtil();
    }
    
    /**
     * Same setup as the other constructor, but the adapter starts with the given list as its
     * items.
     */
    public MyBaseAdapter(Context context, ArrayList<Track> list) {
        super(context, 0, list);
        ctx = (BaseActivity)context;
        mInflater = LayoutInflater.from(context);
        
        app = MyApp.getInstance();
        mImageUtil = app.getMyImageUtil();

    }
}
