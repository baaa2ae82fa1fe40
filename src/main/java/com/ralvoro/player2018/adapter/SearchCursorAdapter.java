/*
 * Shows video search results from a cursor using one fixed row layout, with a title and a
 * thumbnail loaded from the _data path. bindView and getDropDownView both go through the private
 * getView helper, so normal rows and drop-down rows show the same content.
 */
package com.ralvoro.player2018.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.ralvoro.player2018.R;
import com.ralvoro.player2018.app.MyApp;
import com.ralvoro.player2018.utils.MyImageUtil;

public class SearchCursorAdapter extends SimpleCursorAdapter {

	private final MyImageUtil mMyImageUtil;

	/**
	 * A single layout serves every row, both as the one given to the superclass and as the one
	 * this class inflates.
	 */
	private static int sLayout = R.layout.row_search_video;
	
	protected Context ctx;
	protected LayoutInflater mInflater;

	public SearchCursorAdapter(Context context, Cursor c, String[] from, int[] to) {
		super(context, sLayout, c, from, to, 0);
		ctx = context;
		mInflater = LayoutInflater.from(context);

		MyApp app = MyApp.getInstance();
		mMyImageUtil = app.getMyImageUtil();
	}
	
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return mInflater.inflate(sLayout, null);
	}

	@Override
	public void bindView(View row, Context context, Cursor cursor) {
		// The superclass binds the from/to columns first; the helper then sets the title and
		// thumbnail directly.
		super.bindView(row, context, cursor);
		getView(row, cursor);
	}

	private View getView(View row, Cursor cursor) {
		TextView title = row.findViewById(R.id.title);
		ImageView image = row.findViewById(R.id.thumbnail);

		String name = cursor.getString(cursor.getColumnIndex("title"));
		String trackPath = cursor.getString(cursor.getColumnIndex("_data"));

		title.setText(name);
		image.setImageBitmap(null);
		mMyImageUtil.loadImageLocalVideo(trackPath, image);

		return row;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not reused; getItem moves the
		// cursor to the position before the helper reads from it.
		View row = mInflater.inflate(sLayout, parent, false);
		Cursor cursor = (Cursor)getItem(position);

		row = getView(row, cursor);

		return row;
	}
}
