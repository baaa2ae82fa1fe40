package com.ralvoro.player2018;

import android.os.Bundle;

import com.ralvoro.player2018.model.Track;

/**
 * The track menu. It shows the track that the lists hand it in EXTRA_TRACK.
 */
public class MenuActivitymain extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Track track = getIntent().getParcelableExtra("EXTRA_TRACK");
        setTitle(track.getTitle());
    }
}
