/*
 * Runs under native graphics and keeps one HTTP server up for the whole tour, stopping it in
 * finally even when a screen throws. Each entry gets a fixed time of idling before its texts are
 * printed and its decor view is drawn to a PNG.
 */
package com.zenderia.apps4u.horticulture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.zenderia.apps4u.horticulture.Activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubs.ApiStandIn;

/**
 * Starts the app in Robolectric with the API stand-in up: launches MainActivity, opens each drawer
 * entry in turn, prints the texts it shows and writes a screenshot of it under target/screens/.
 * Run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void tour() throws Exception {
        // Started before the activity so its first requests reach the server; it is passed the
        // working directory.
        HttpServer server = ApiStandIn.start(new File("."));
        try {
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);
            // Loops over the label array, which assumes the drawer adapter has one row per label.
            String[] titles = activity.getResources().getStringArray(R.array.nav_drawer_labels);
            File dir = new File("target/screens");
            dir.mkdirs();
            for (int position = 0; position < titles.length; position++) {
                Screens.openEntry(activity, position);
                // A fixed 1.5 seconds of idling every 50 ms lets background responses post to the
                // main looper; replies arriving later miss the print and the screenshot.
                long end = System.currentTimeMillis() + 1500;
                while (System.currentTimeMillis() < end) {
                    Screens.idle();
                    Thread.sleep(50);
                }
                View root = activity.getWindow().getDecorView();
                System.out.println("== " + position + " " + titles[position] + ": " + Screens.texts(root));
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                // Runs of non-word characters become one underscore, e.g. "Other records" at
                // position 3 gives 03-Other_records.png.
                File file = new File(dir, String.format("%02d-%s.png", position, titles[position].replaceAll("\\W+", "_")));
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("   screenshot " + file);
            }
        } finally {
            server.stop(0);
        }
    }
}
