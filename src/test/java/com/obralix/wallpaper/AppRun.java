package com.obralix.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.obralix.wallpaper.data.DataManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import stub.WallpaperServiceStub;

/**
 * Runs the app under Robolectric the way a device would: the service stand-in on loopback, the
 * main looper turned until what a user waits for is there, started activities launched in turn.
 */
public final class AppRun {

    private static WallpaperServiceStub server;

    private AppRun() {
    }

    /** Starts the stand-in once per test JVM and points the app's service URLs at it. */
    public static WallpaperServiceStub server() {
        if (server == null) {
            server = WallpaperServiceStub.start();
        }
        // Runs on every call, not only the first: each test may get a new application.
        server.useAsAppServices();
        // Robolectric made the application before the test ran: its services are built again with
        // these settings, as a start with them would build them.
        DataManager.getInstance().init(RuntimeEnvironment.getApplication());
        return server;
    }

    /** Turns the main looper (network answers arrive on it) until the condition holds, at most 20 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // idle runs what the main looper holds now; the sleep lets network threads post
            // answers.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last turn, so work queued by the change that met the condition has run before the
        // test goes on.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the activity to start another one, then creates, starts and resumes that one. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        final Intent[] started = new Intent[1];
        // The assignment inside the condition keeps the intent that ended the wait; an array
        // because captured locals must be effectively final.
        waitFor(() -> (started[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null);
        Class<T> type = (Class<T>) Class.forName(started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** Draws the activity's window into target/NAME.png. */
    public static File snapshot(Activity activity, String name) throws Exception {
        // Runs pending animations (list fades, Glide's) to their end first.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View decor = activity.getWindow().getDecorView();
        // Sizes come from the last layout; an unlaid-out decor is 0 wide, and createBitmap throws
        // on that.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Relative to the working directory; target must exist or the stream fails.
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
