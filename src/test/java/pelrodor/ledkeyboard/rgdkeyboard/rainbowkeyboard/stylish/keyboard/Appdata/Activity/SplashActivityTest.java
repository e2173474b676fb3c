/*
 * Checks the splash screen's timing. With no ad it opens the start screen after six seconds and
 * finishes. With a loaded interstitial it shows the ad at six seconds, and only opens the start
 * screen once the ad is closed.
 */
package pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.Appdata.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void withoutAdOpensStartScreenAfterSixSeconds() {
        Splash_activity splash = Robolectric.buildActivity(Splash_activity.class).setup().get();

        // At 5.9 seconds nothing has started yet, so the delay is not shorter than six seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // The last 100 ms reach exactly six seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void shownAdOpensStartScreenWhenClosed() {
        Splash_activity splash = Robolectric.buildActivity(Splash_activity.class).setup().get();
        // Marks the interstitial as loaded before the delay runs out.
        splash.interstitialAd.impl.fill();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(splash.interstitialAd.impl.showing);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // Closing the shown ad is what starts the start screen and finishes the splash.
        splash.interstitialAd.impl.close();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
