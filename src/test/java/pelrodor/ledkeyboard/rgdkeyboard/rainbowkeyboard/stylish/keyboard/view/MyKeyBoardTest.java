/*
 * Drives MyKeyBoard end to end through KeyboardHarness and checks the field's text, the visible
 * layouts, the popups and the sound, vibration and speech side effects. Settings are written to
 * preferences before a harness is built, because the keyboard reads them when it starts or is
 * asked to show again. Keys are sent as codes: letters by their char value, 10 for enter, -1
 * shift, -2 the symbol switch, -5 delete and -111 the microphone, as the tests below show.
 * ThemeRepository.instance is cleared before each test, and KeyClicks records the key clicks that
 * would otherwise make no sound.
 */
package pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.R;
import unnamed.KeyboardTheme;
import unnamed.ThemeRepository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyKeyBoardTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The default preferences file, which holds keys such as "is_show_popup" and "current_theme".
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /** Keeps the key clicks that AudioManager is asked to play. */
    @Implements(AudioManager.class)
    public static class KeyClicks extends ShadowAudioManager {
        /**
         * Static because Robolectric creates the shadow and the test never holds it; it lives
         * across tests, so the test that reads it clears it first.
         */
        static final List<Float> volumes = new ArrayList<>();

        @Implementation
        protected void playSoundEffect(int effectType, float volume) {
            // Only standard key-press clicks are recorded, so other sound effects cannot change
            // the count the tests check.
            if (effectType == AudioManager.FX_KEYPRESS_STANDARD) volumes.add(volume);
        }
    }

    @Before
    public void freshStore() {
        // Clears the shared repository so that each harness sets it up again instead of reusing
        // one from an earlier test.
        ThemeRepository.instance = null;
    }

    private static String firstLabel(KeyboardHarness k) {
        // The first key's label shows which page is up and in which case: "Q" or "q" on letters,
        // "1" or "~" on the symbol pages.
        return k.ime.currentKeyboard.getKeys().get(0).label.toString();
    }

    private static void touchItem(KeyboardHarness k, int position) {
        // A RecyclerView only has holders for items that are laid out, so the item is scrolled to
        // and the layout is run before its view is looked up.
        k.ime.previewRecycler.scrollToPosition(position);
        KeyboardHarness.idle();
        View item = k.ime.previewRecycler.findViewHolderForAdapterPosition(position).itemView;
        // Only a down event is sent; the checks after each touchItem show that it is enough to
        // commit the item and close the popup.
        item.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    @Test
    public void inputViewIsBuiltWithTheSavedThemeAndSettings() {
        // commit rather than apply writes the values before the harness starts, so the keyboard
        // sees theme 2 and popups on.
        prefs.edit().putInt("current_theme", 2).putBoolean("is_show_popup", true).commit();
        KeyboardHarness k = new KeyboardHarness("");
        KeyboardTheme theme = ThemeRepository.instance.getThemes().get(2);
        assertTrue(k.ime.isInputViewShown());
        assertEquals(android.R.id.inputArea, ((View) k.ime.rootView.getParent()).getId());
        DrawKeyboardView view = k.ime.keyboardView;
        // The theme's fields land in view fields with other names: space background to enterBgRes,
        // emoji to altBgRes, micro to secondaryBgRes, shift to iconRes. These pairs are the
        // mapping a change must keep.
        assertEquals(theme.getBgABC(), view.defaultBgRes);
        assertEquals(theme.getBgSpace(), view.enterBgRes);
        assertEquals(theme.getBgEmoji(), view.altBgRes);
        assertEquals(theme.getBgMicro(), view.secondaryBgRes);
        assertEquals(theme.getBgShift(), view.iconRes);
        assertEquals(theme.getTypeBgButton(), view.getTypeKey());
        assertEquals(theme.getTextColor(), view.textSpaceColor);
        assertNotNull(k.ime.backgroundImage.getBackground());
        assertTrue(k.ime.popupEnabled);
        // An empty field starts in capitals.
        assertEquals("Q", firstLabel(k));
    }

    @Test
    public void typesLettersWithOneShotShiftAutoCapitalsEnterAndSymbols() {
        KeyboardHarness k = new KeyboardHarness("");
        // Traced: "hi. ok" becomes "Hi. Ok", capital at the start and after ". "; 10 adds a
        // newline; -1 shifts only the next letter, so "xy" becomes "Xy".
        k.type("hi. ok").tap(10).tap(-1).type("xy");
        assertEquals("Hi. Ok\nXy", k.text());
        // -2 opens the symbol page, -1 there flips between the "1" and "~" pages, and -2 again
        // returns to lower-case letters, so z stays small.
        k.tap(-2);
        assertEquals("1", firstLabel(k));
        k.type("1").tap(-1);
        assertEquals("~", firstLabel(k));
        k.type("~").tap(-1);
        assertEquals("1", firstLabel(k));
        k.tap(-2).type("z");
        assertEquals("q", firstLabel(k));
        assertEquals("Hi. Ok\nXy1~z", k.text());
    }

    @Test
    public void fieldWithTextStartsInLowerCase() {
        KeyboardHarness k = new KeyboardHarness("abc");
        assertEquals("q", firstLabel(k));
        assertEquals("abcx", k.type("x").text());
    }

    @Test
    public void aFieldThatGivesNoTextBeforeTheCursorStartsInCapitals() {
        KeyboardHarness k = new KeyboardHarness("abc");
        // Wraps the real connection but reports no text before the cursor, as some fields do.
        InputConnection blind = new InputConnectionWrapper(k.ime.getCurrentInputConnection(), false) {
            @Override
            public CharSequence getTextBeforeCursor(int n, int flags) {
                return null;
            }
        };
        ((InputMethodService.InputMethodImpl) k.ime.onCreateInputMethodInterface()).startInput(blind, new EditorInfo());
        // Input is started again on the blind connection and the input view is rebuilt, so the
        // starting case is chosen again; no text counts like an empty field, giving capitals.
        k.ime.setInputView(k.ime.onCreateInputView());
        assertEquals("Q", firstLabel(k));
        assertEquals("abcX", k.type("x").text());
    }

    @Test
    public void deleteRemovesTheSelectionOrOneCharacterAndRepeatsWhileHeld() {
        KeyboardHarness k = new KeyboardHarness("one two three four");
        k.field.setSelection(0, 4);
        // The selection "one " goes in one delete, not one character.
        assertEquals("two three four", k.tap(-5).text());
        k.field.setSelection(k.text().length());
        // A tap lasts about as long as a finger's: 150 ms from press to release.
        k.ime.onPress(-5);
        // 150 ms is too short to start repeating, so this press and tap remove a single "r".
        KeyboardHarness.later(150);
        k.tap(-5);
        assertEquals("two three fou", k.text());
        k.ime.onPress(-5);
        // Held for a second, delete removes six characters, "ee fou": the key's own and the
        // repeats while held.
        KeyboardHarness.later(1000);
        k.tap(-5);
        assertEquals("two thr", k.text());
        // After the release the repeat has stopped, so a further second changes nothing.
        KeyboardHarness.later(1000);
        assertEquals("two thr", k.text());
        // A held delete key whose touch is cancelled stops repeating too.
        for (Keyboard.Key key : k.ime.currentKeyboard.getKeys()) {
            if (key.codes[0] != -5) continue;
            long down = SystemClock.uptimeMillis();
            // Real touch events go through the view rather than the listener methods, so the
            // view's own press and cancel handling is what stops the repeat; 600 ms held removes
            // "hr".
            k.ime.keyboardView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, key.x + key.width / 2f, key.y + key.height / 2f, 0));
            KeyboardHarness.later(600);
            k.ime.keyboardView.dispatchTouchEvent(MotionEvent.obtain(down, down + 600, MotionEvent.ACTION_CANCEL, key.x + key.width / 2f, key.y + key.height / 2f, 0));
        }
        assertEquals("two t", k.text());
        KeyboardHarness.later(1000);
        assertEquals("two t", k.text());
    }

    @Test
    public void longPressOpensTheAccentsAndATapCommitsOne() {
        prefs.edit().putBoolean("is_show_popup", true).commit();
        KeyboardHarness k = new KeyboardHarness("x");
        k.ime.onPress('a');
        // 500 ms is past the long-press time, so the accent list for 'a' opens instead of a typed
        // 'a'.
        KeyboardHarness.later(500);
        assertTrue(k.ime.previewPopup.isShowing());
        assertSame(k.ime.aVietKeyAdapter, k.ime.previewRecycler.getAdapter());
        // With the popup open, the key and release that follow type nothing; the field still reads
        // "x".
        k.ime.onKey('a', null);
        k.ime.onRelease('a');
        assertEquals("x", k.text());
        // Position 2 of the 'a' list commits "á" and the popup closes.
        touchItem(k, 2);
        assertEquals("xá", k.text());
        assertFalse(k.ime.previewPopup.isShowing());
        // Shifted, the popup lists and commits capitals.
        k.tap(-1);
        k.ime.onPress('y');
        KeyboardHarness.later(500);
        k.ime.onKey('y', null);
        k.ime.onRelease('y');
        KeyboardHarness.idle();
        // After shift the 'y' list comes from the capital adapter, and position 1 commits "Ý".
        assertSame(k.ime.yHVietKeyAdapter, k.ime.previewRecycler.getAdapter());
        touchItem(k, 1);
        assertEquals("xáÝ", k.text());
    }

    /** A key held past the long-press time, then let go. */
    private static void hold(KeyboardHarness k, int code) {
        k.ime.onPress(code);
        // 700 ms is longer than the 500 ms the popup tests wait, so a popup, if any, is open
        // before the key and release arrive.
        KeyboardHarness.later(700);
        k.ime.onKey(code, new int[]{code});
        k.ime.onRelease(code);
        KeyboardHarness.idle();
    }

    @Test
    public void aLongPressThatOpensNoAccentPopupTypesItsKeyAndTheNextVowel() {
        prefs.edit().putBoolean("is_show_popup", true).commit();
        KeyboardHarness k = new KeyboardHarness("x");
        // 'k' has no accent list, so holding it types "k", and the next key types as usual.
        hold(k, 'k');
        assertEquals("xka", k.tap('a').text());
        // With the popups off a held vowel opens none and still types its letter.
        prefs.edit().putBoolean("is_show_popup", false).commit();
        k = new KeyboardHarness("x");
        // With popups off, holding a vowel opens nothing and types the vowel like a tap.
        hold(k, 'a');
        assertFalse(k.ime.previewPopup.isShowing());
        assertEquals("xae", k.tap('e').text());
    }

    @Test
    public void theAccentListsOfferTheBaseLettersEHatOHornAndITilde() {
        prefs.edit().putBoolean("is_show_popup", true).commit();
        KeyboardHarness k = new KeyboardHarness("x");
        // Each touch closes its popup before the next hold: position 6 of the e list gives "ê", 12
        // of the o list "ơ", and after shift 5 of the i list "Ĩ".
        hold(k, 'e');
        touchItem(k, 6);
        hold(k, 'o');
        touchItem(k, 12);
        k.tap(-1);
        hold(k, 'i');
        touchItem(k, 5);
        assertEquals("xêơĨ", k.text());
    }

    @Test
    public void keyPreviewFollowsItsSettingAndTheBroadcast() {
        prefs.edit().putBoolean("is_show_popup", true).commit();
        KeyboardHarness k = new KeyboardHarness("");
        // The single-key preview shows on press with the key's letter and is gone once the
        // release's work has run.
        k.ime.onPress('w');
        assertTrue(k.ime.previewPopupOne.isShowing());
        assertEquals("w", k.ime.previewTextView.getText().toString());
        k.ime.onKey('w', null);
        k.ime.onRelease('w');
        KeyboardHarness.idle();
        assertFalse(k.ime.previewPopupOne.isShowing());
        prefs.edit().putBoolean("is_show_popup", false).commit();
        // The changed setting is read when the keyboard is asked to show again, which this call
        // stands for; only after it does a press show no preview.
        k.ime.onShowInputRequested(0, false);
        k.ime.onPress('e');
        assertFalse(k.ime.previewPopupOne.isShowing());
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(app);
        // sendBroadcastSync delivers before it returns, so the view's preview flag can be checked
        // at once; "ON" turns it on and "off" turns it off.
        broadcasts.sendBroadcastSync(new Intent("setup_popup").putExtra("setup_popup", "ON"));
        assertTrue(k.ime.keyboardView.isPreviewEnabled());
        broadcasts.sendBroadcastSync(new Intent("setup_popup").putExtra("setup_popup", "off"));
        assertFalse(k.ime.keyboardView.isPreviewEnabled());
    }

    @Test
    @Config(shadows = KeyClicks.class)
    public void keysClickPlayTheInstalledSoundAndVibratePerSetting() {
        KeyClicks.volumes.clear();
        int sound = R.raw.sms;
        // Gives ShadowMediaPlayer the resource's media info: 100 ms long, no preparation delay, so
        // the player can start at once and finish after 100 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + sound),
                new ShadowMediaPlayer.MediaInfo(100, 0));
        // The chosen sound is kept as a raw resource id in its own preferences file, under "name".
        app.getSharedPreferences("nammusic", 0).edit().putInt("name", sound).commit();
        // Both sounds and the vibration are turned on: the system click at 0.4, the installed
        // sound at 0.7 and 30 ms of vibration.
        prefs.edit().putBoolean("is_press_sound", true).putFloat("volume_sound", 0.4f)
                .putBoolean("is_press_sound_music", true).putFloat("volume_sound_music", 0.7f)
                .putBoolean("is_press_vibrate", true).putLong("vibrate_ms", 30).commit();
        KeyboardHarness k = new KeyboardHarness("");
        k.tap('q');
        assertEquals(List.of(0.4f), KeyClicks.volumes);
        assertEquals(30, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        MediaPlayer player = k.ime.mediaPlayer;
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        assertEquals(0.7f, shadowOf(player).getLeftVolume(), 0);
        // 100 ms is the duration registered above, so the sound plays out here.
        KeyboardHarness.later(100);
        // Played out, the player is released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        prefs.edit().putBoolean("is_press_sound", false).putBoolean("is_press_sound_music", false)
                .putBoolean("is_press_vibrate", false).commit();
        // Everything is switched off and reread; the next tap adds no click, no vibration and no
        // new player.
        k.ime.onShowInputRequested(0, false);
        k.tap('w');
        assertEquals(1, KeyClicks.volumes.size());
        assertFalse(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        assertSame(player, k.ime.mediaPlayer);
    }

    @Test
    public void micKeyCommitsTheRecognisedTextAndBringsTheKeysBack() {
        KeyboardHarness k = new KeyboardHarness("Say");
        // -111 swaps the keys for the recording panel and starts a speech recogniser with the
        // standard recognise action.
        k.tap(-111);
        assertEquals(View.VISIBLE, k.ime.recordLayout.getVisibility());
        assertEquals(View.GONE, k.ime.keyboardLayout.getVisibility());
        ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognizer.getLastRecognizerIntent().getAction());
        Bundle results = new Bundle();
        ArrayList<String> texts = new ArrayList<>(List.of(" hello", " yellow"));
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, texts);
        // Only the first result is committed; its leading space separates it from "Say".
        recognizer.triggerOnResults(results);
        assertEquals("Say hello", k.text());
        assertEquals(View.GONE, k.ime.recordLayout.getVisibility());
        assertEquals(View.VISIBLE, k.ime.keyboardLayout.getVisibility());
        // An error closes the panel and types nothing.
        k.tap(-111);
        // ERROR_NO_MATCH stands for any recogniser error here.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        assertEquals("Say hello", k.text());
        assertEquals(View.GONE, k.ime.recordLayout.getVisibility());
        assertEquals(View.VISIBLE, k.ime.keyboardLayout.getVisibility());
    }

    @Test
    public void settingsIconOpensTheAppAndHideIconHidesTheKeyboard() {
        KeyboardHarness k = new KeyboardHarness("");
        k.ime.settingImage.performClick();
        Intent started = shadowOf(k.ime).getNextStartedActivity();
        // The settings icon starts the app's Splash_activity, found by its class name under the
        // package.
        assertEquals(app.getPackageName() + ".Appdata.Activity.Splash_activity", started.getComponent().getClassName());
        k.ime.hideImage.performClick();
        KeyboardHarness.idle();
        assertFalse(k.ime.isInputViewShown());
    }
}
