/*
 * Asserts nothing; it runs a full start and leaves its results on standard output and in the image
 * file. The app finds the backend through a system property set before MainActivity is built. The
 * finally block stops the server even when the start throws.
 */
package com.bratanix.android.bobapp;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.google.firebase.provider.FirebaseInitProvider;

import com.bratanix.android.bobapp.MainActivity;

import stubs.BackendServer;

/**
 * The app's start on this machine: the backend replacement, then MainActivity as the launcher
 * opens it. Prints the texts on screen and writes the window to target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The stubs.port system property chooses the port; without it 0 is passed.
        BackendServer server = BackendServer.start(Integer.getInteger("stubs.port", 0));
        System.setProperty("bob.backend.url", server.baseUrl());
        try {
            // the system starts the manifest's content providers before the app's activities
            Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.bratanix.android.bobapp.firebaseinitprovider");
            // setup() runs create, start, postCreate, resume and visible in order on the
            // controller.
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            settle();
            View window = activity.getWindow().getDecorView();
            System.out.println("Screen texts:");
            printTexts(window);
            // The bitmap takes the size of the decor view, so the image covers the whole window.
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            File png = new File("target/app-start.png");
            // Creates the target directory when it does not exist; the output stream still fails
            // if it cannot be made.
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Window image: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /**
     * Runs the main looper until a second passes without new work from the app's threads.
     */
    static void settle() throws InterruptedException {
        // quiet counts rounds in a row that began idle, and any round that found work resets it.
        // Ten quiet rounds of 100 ms make the second; for example idle, idle, busy brings quiet
        // back to 0.
        for (int quiet = 0; quiet < 10; ) {
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle();
            // Runs whatever is queued on the main looper, including work posted from background
            // threads.
            shadowOf(Looper.getMainLooper()).idle();
            quiet = idle ? quiet + 1 : 0;
            Thread.sleep(100);
        }
    }

    static void printTexts(View view) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only non-empty texts are printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
