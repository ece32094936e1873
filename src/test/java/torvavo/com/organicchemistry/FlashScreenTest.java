/*
 * Checks the splash screen: its layout must show an image, and it must start MainActivity and then
 * finish. AppStart.nextStarted supplies the started intent by idling the main looper until one
 * appears, so the 800 ms check below only sets a lower bound on the delay.
 */
package torvavo.com.organicchemistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlashScreenTest {

    @Test
    public void splashOpensMainActivityAfterItsWaitAndFinishes() throws Exception {
        long start = System.currentTimeMillis();
        FlashScreen flash = Robolectric.buildActivity(FlashScreen.class).setup().get();
        ViewGroup content = flash.findViewById(android.R.id.content);
        // The content frame's first child is the inflated layout root, and that root's first child
        // must be the image; the cast fails with ClassCastException if the root is not a
        // ViewGroup.
        assertTrue(((ViewGroup) content.getChildAt(0)).getChildAt(0) instanceof ImageView);
        assertFalse(flash.isFinishing());

        assertEquals(MainActivity.class.getName(), AppStart.nextStarted().getComponent().getClassName());
        assertTrue(System.currentTimeMillis() - start >= 800);
        // Waits at most 1000 ms, in 10 ms steps, and leaves early once finishing is seen.
        for (int waited = 0; waited < 1000 && !flash.isFinishing(); waited += 10) {
            Thread.sleep(10); // finish() follows startActivity on the splash's own thread
        }
        assertTrue(flash.isFinishing());
    }
}
