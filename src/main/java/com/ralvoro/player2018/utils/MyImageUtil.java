package com.ralvoro.player2018.utils;

import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.widget.ImageView;

/**
 * Loads thumbnails into the rows of the lists.
 */
public class MyImageUtil {

    /**
     * Shows a frame of the local video at path. A file without a frame leaves the view empty.
     */
    public void loadImageLocalVideo(String path, ImageView view) {
        view.setImageBitmap(ThumbnailUtils.createVideoThumbnail(path,
                MediaStore.Video.Thumbnails.MINI_KIND));
    }
}
