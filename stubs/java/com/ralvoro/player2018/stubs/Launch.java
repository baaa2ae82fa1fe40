/*
 * The host's part of a start here: under Robolectric it starts the app as a phone user would, with
 * MediaStoreStandIn as the media store, writes a PNG of the screen (system property screenshot,
 * default target/screenshot.png) and prints each shown row. Run it with mvn test -Dtest=Launch.
 */
package com.ralvoro.player2018.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvoro.player2018.MainActivity;
import com.ralvoro.player2018.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
                Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        String path = System.getProperty("screenshot", "target/screenshot.png");
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + path);

        ViewGroup grid = activity.findViewById(android.R.id.content);
        grid = (ViewGroup) grid.getChildAt(0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View row = grid.getChildAt(i);
            System.out.println(text(row, R.id.title) + " | " + text(row, R.id.time) + " | "
                    + text(row, R.id.titlePublishedAt));
        }
    }

    private static CharSequence text(View row, int id) {
        TextView view = row.findViewById(id);
        return view == null ? "" : view.getText();
    }
}
