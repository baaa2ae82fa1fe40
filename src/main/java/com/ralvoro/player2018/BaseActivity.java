package com.ralvoro.player2018;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the app's screens. sLayout chooses the rows of the video lists: 0 list, 1 grid.
 */
public class BaseActivity extends FragmentActivity {

    public static int sLayout = 0;
}
