/*
 * Supplies the text entries of a spinner, with one layout for the closed spinner and another for
 * its drop-down list. Both getView and getDropDownView delegate to getCustomView with the matching
 * layout, and it puts the item string into the row's text view. The adapter also keeps the
 * PageType given at construction.
 */
package com.ralvoro.player2018.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralvoro.player2018.R;

public class SpinnerAdapter extends ArrayAdapter<String> {
    
    private LayoutInflater inflater;
    private Context activity;
    private PageType mPageType;
    /**
     * sLayout is also handed to the superclass, while sLayoutDropdown is used only by
     * getDropDownView.
     */
    private static int sLayout = R.layout.simple_spinner_item;
    private static int sLayoutDropdown = R.layout.simple_spinner_dropdown_item;

    public SpinnerAdapter(Context context, String[] array, PageType pageType){
        super(context, sLayout, array);
        
        this.activity = context;
        this.mPageType = pageType;

        inflater = (LayoutInflater)activity
                .getSystemService (Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(sLayoutDropdown, position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(sLayout, position, convertView, parent);
    }

    // Inflates a fresh row from the given layout and shows the item text
    public View getCustomView(int layout, int position, View convertView, ViewGroup parent) {
        // Both layouts must contain a view with id text, or findViewById returns null and setText
        // throws.
        View row = inflater.inflate(layout, parent, false);
        TextView text = row.findViewById(R.id.text);

        String item = getItem(position);
        text.setText(item);

        return row;
    }

    /**
     * The three page kinds a caller can pass to the constructor.
     */
    public enum PageType {
        FAVORITE, FOLDERS, VIDEOS
    }

}
