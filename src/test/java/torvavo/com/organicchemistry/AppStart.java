package torvavo.com.organicchemistry;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start in its host, Robolectric: launches FlashScreen, lets the splash pass, follows the
 * intent it started to MainActivity and writes a PNG of each screen to target/screens/.
 * Run it with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        FlashScreen flash = Robolectric.buildActivity(FlashScreen.class).setup().visible().get();
        writePng(flash, "flash_screen");
        writePng(Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().visible().get(), "main");
    }

    /** Waits, idling the main looper, for the next activity that the app starts. */
    static Intent nextStarted() throws InterruptedException {
        for (int waited = 0; waited < 5000; waited += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no activity was started");
    }

    /** The main screen as the app reaches it: FlashScreen, then the intent it starts. */
    static MainActivity startMain() throws InterruptedException {
        Robolectric.buildActivity(FlashScreen.class).setup();
        return Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().visible().get();
    }

    private static void writePng(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + file.getAbsolutePath());
    }
}
