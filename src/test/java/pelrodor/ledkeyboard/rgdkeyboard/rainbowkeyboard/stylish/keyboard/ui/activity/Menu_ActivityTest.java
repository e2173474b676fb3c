/*
 * Walks the app's screens the way a user's taps would: the home start button opens MainActivity,
 * its menu button opens Menu_Activity, and from there the theme and sound screens each open and,
 * on back, finish and ask for the menu again. Robolectric records the intent a click asks for
 * instead of starting it, so startedFrom reads that recorded intent, checks its target class and
 * builds that activity from it, and tap puts a click in front of that step.
 */
package pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.Appdata.Activity.Second_Main_Activity;
import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.R;

import unnamed.ThemeRepository;

@RunWith(RobolectricTestRunner.class)
public class Menu_ActivityTest {

    /** Taps the view and starts the activity it asked for, as Android would. */
    private static <T extends Activity> T tap(Activity from, int viewId, Class<T> expected) {
        // performClick runs the view's click listener at once, and the intent it starts is only
        // queued on the shadow.
        from.findViewById(viewId).performClick();
        return startedFrom(from, expected);
    }

    private static <T extends Activity> T startedFrom(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Comparing class names fails the test if the click asked for some other screen.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    @Test
    public void homeStartLeadsThroughTheMenuToThemesAndSoundsAndBothGoBackToTheMenu() {
        // Clearing the shared repository first lets the later not-null check show that reaching
        // MainActivity is what creates it.
        ThemeRepository.instance = null;
        Second_Main_Activity home = Robolectric.buildActivity(Second_Main_Activity.class).setup().get();

        MainActivity main = tap(home, R.id.btn_start, MainActivity.class);
        assertNotNull(ThemeRepository.instance);
        Menu_Activity menu = tap(main, R.id.btn_menu, Menu_Activity.class);

        Theme_Activity themes = tap(menu, R.id.btn_theme, Theme_Activity.class);
        // The counts asserted here are what each adapter lists when the test has added nothing of
        // its own.
        assertEquals(3, themes.themeAdapter.getItemCount());
        themes.onBackPressed();
        assertTrue(themes.isFinishing());
        // Back both finishes the screen and asks for the menu again; the menu built here is thrown
        // away, since only the intent check matters.
        startedFrom(themes, Menu_Activity.class);

        Song_Activity sounds = tap(menu, R.id.btn_sound, Song_Activity.class);
        assertEquals(21, sounds.audioAdapter.getItemCount());
        sounds.onBackPressed();
        assertTrue(sounds.isFinishing());
        startedFrom(sounds, Menu_Activity.class);
    }
}
