package pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.start;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.inputmethodservice.Keyboard;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.view.KeyboardHarness;

/**
 * Start command (README): creates the MyKeyBoard service as Android does, binds it to a text
 * field, shows its input view with the saved theme (-Dtheme=N saves theme N first), types the keys
 * of -Dkeys by touching them on the keyboard, prints the field's text and saves the keyboard to
 * target/screenshots/Keyboard.png. In -Dkeys, {shift} {sym} {del} {enter} {emoji} {mic} are those
 * keys; any other character is typed, switching layouts and case as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeyboardStart {
    /**
     * Codes of the named keys in -Dkeys. Each must be on the layout shown when it is named, since
     * touch looks it up there.
     */
    private static final Map<String, Integer> NAMED = Map.of("{shift}", -1, "{sym}", -2, "{del}", -5,
            "{enter}", 10, "{emoji}", -10, "{mic}", -111);
    private KeyboardHarness k;

    @Test
    public void start() throws Exception {
        String theme = System.getProperty("theme");
        if (theme != null) {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putInt("current_theme", Integer.parseInt(theme)).commit();
        }
        k = new KeyboardHarness("");
        String keys = System.getProperty("keys", "Hello. led keyboard 123");
        for (int i = 0; i < keys.length(); i++) {
            // With no closing brace indexOf gives -1, so a lone "{" is typed as a character. A
            // "{x}" not in NAMED is typed one character at a time.
            int end = keys.charAt(i) == '{' ? keys.indexOf('}', i) : -1;
            if (end > 0 && NAMED.containsKey(keys.substring(i, end + 1))) {
                touch(NAMED.get(keys.substring(i, end + 1)));
                // Jumps to the "}", and the loop's i++ then moves past it: "{del}" at 0 leaves i
                // at 5.
                i = end;
            } else {
                type(keys.charAt(i));
            }
        }
        // Lets the last touch's posted work run before the field is read.
        KeyboardHarness.later(200);
        System.out.println("Field text: " + k.text());
        System.out.println("Keyboard: " + screenshot(k.ime.getWindow().getWindow().getDecorView()));
    }

    private void type(char c) {
        if (c == '\n') {
            touch(10);
            return;
        }
        // Shift only when the letter's case differs from the shift state. In symbols mode,
        // shifting is left to the loop below.
        if (Character.isLetter(c) && Character.isUpperCase(c) != k.ime.shifted && !k.ime.symbolsMode) touch(-1);
        int code = Character.toLowerCase(c);
        // Letters are on the qwerty layouts, the rest on symbols or symbols-shift.
        for (int next : new int[]{-2, -1, -1, -2}) {
            // Stops at the first layout holding the key. If four switches never reach it, the key
            // is reported as missing.
            if (key(code) != null) break;
            touch(next);
            // Back on the letters, the shift state may not fit the character's case, so shift is
            // touched once more.
            if (next == -2 && !k.ime.symbolsMode && Character.isUpperCase(c) != k.ime.shifted) touch(-1);
        }
        if (key(code) == null) System.out.println("No key types " + c);
        else touch(code);
    }

    private Keyboard.Key key(int code) {
        for (Keyboard.Key key : k.ime.keyboardView.getKeyboard().getKeys()) {
            if (key.codes[0] == code) return key;
        }
        return null;
    }

    /** A finger on the key: down on its middle, up 60 ms later. */
    private void touch(int code) {
        // The code must be on the current keyboard; type() only touches codes it has found there.
        Keyboard.Key key = key(code);
        float x = key.x + key.width / 2f, y = key.y + key.height / 2f;
        long down = SystemClock.uptimeMillis();
        k.ime.keyboardView.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        KeyboardHarness.later(60);
        k.ime.keyboardView.onTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        KeyboardHarness.later(60);
    }

    private static File screenshot(View view) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // The keyboard sets its text sizes after its first frame, so the second frame is kept.
        view.draw(new Canvas(bitmap));
        view.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/Keyboard.png");
        // Creates target/screenshots on the first run.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
