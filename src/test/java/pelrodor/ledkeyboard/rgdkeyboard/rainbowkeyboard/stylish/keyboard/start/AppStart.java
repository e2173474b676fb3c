package pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.R;
import unnamed.AppListServer;

/**
 * Start command (README): starts the app from its launcher activity with the app-list server
 * stand-in running, lets each screen's timers run, prints each activity reached and saves its
 * screen to target/screenshots/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int port = Uri.parse(app.getString(R.string.app_list_url)).getPort();
        AppListServer server = new AppListServer(new File("stubs/applist"), port).start();
        try {
            // As the home screen does: the package's MAIN/LAUNCHER activity, in a new task.
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Names the resolved launcher component, because the loop reads the class name from
            // each intent.
            intent.setClassName(app, app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
            // Follows each screen to the next until one opens no further screen.
            while (intent != null) {
                Activity activity = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                System.out.println("Reached " + activity.getClass().getName());
                // Waits before the screenshot so loaded icons and lists appear in it.
                settle();
                System.out.println("  screen: " + screenshot(activity));
                // Six seconds covers the splash's timer.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
                // The next screen the app opened; system requests (permissions) have no component.
                do {
                    intent = shadowOf(activity).getNextStartedActivity();
                } while (intent != null && intent.getComponent() == null);
            }
        } finally {
            server.stop();
        }
    }

    /** Lets background work (the app-list fetch, icon loading) land on the main thread. */
    static void settle() throws InterruptedException {
        // 30 rounds of 100 ms, about 3 seconds.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static File screenshot(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The decor must be laid out, since createBitmap throws on a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/" + activity.getClass().getSimpleName() + ".png");
        // Creates target/screenshots on first use.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
