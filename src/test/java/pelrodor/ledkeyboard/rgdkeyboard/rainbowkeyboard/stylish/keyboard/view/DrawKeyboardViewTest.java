/*
 * Renders the keyboard view into bitmaps and checks pixels: every key of the four layouts is
 * outlined in each key type 0 to 12, pressed or not; five function keys and a letter get six
 * different colours; neighbouring key types differ in gradient; and GridLinesView paints only its
 * own bounds and moves its offset on each draw. Each keyboard test clears ThemeRepository and
 * builds a KeyboardHarness, whose laid-out view gives the bitmap its size.
 */
package pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.inputmethodservice.Keyboard;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.R;
import unnamed.ThemeRepository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawKeyboardViewTest {

    @Test
    public void drawsEveryKeyOfEachLayoutInEachKeyType() {
        ThemeRepository.instance = null;
        KeyboardHarness k = new KeyboardHarness("");
        DrawKeyboardView view = k.ime.keyboardView;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int layout : new int[]{R.xml.qwerty, R.xml.qwerty_up, R.xml.symbols, R.xml.symbols_shift}) {
            view.setKeyboard(new Keyboard(k.ime, layout));
            for (boolean pressed : new boolean[]{false, true}) {
                for (int type = 0; type <= 12; type++) {
                    // Setting pressed on every key at once draws the whole layout in its pressed
                    // look.
                    for (Keyboard.Key key : view.getKeyboard().getKeys()) key.pressed = pressed;
                    view.setTypeKey(type);
                    // The gradient moves on each frame (type 2 untouched moves only its highlight).
                    float scroll = view.scrollX + view.shadowScrollX;
                    bitmap.eraseColor(Color.TRANSPARENT);
                    view.draw(canvas);
                    // scrollX and shadowScrollX are summed so a frame that moves only one of them
                    // still counts as a moving gradient.
                    assertTrue(view.scrollX + view.shadowScrollX > scroll);
                    // Every key's outline is drawn: its left edge, half-way down, is painted.
                    for (Keyboard.Key key : view.getKeyboard().getKeys()) {
                        // The pressed look is sampled 6 pixels inside the key's left edge and the
                        // normal look 1 pixel inside, at half the key's height.
                        int x = key.x + (pressed ? 6 : 1);
                        // The message carries the key code and type, so a failure names the key
                        // that was not drawn.
                        assertNotEquals("key " + key.codes[0] + " type " + type, 0, Color.alpha(bitmap.getPixel(x, key.y + key.height / 2)));
                    }
                }
            }
        }
    }

    @Test
    public void theFiveFunctionKeysAreToldApartFromOneAnotherAndTheLetters() {
        ThemeRepository.instance = null;
        KeyboardHarness k = new KeyboardHarness("");
        DrawKeyboardView view = k.ime.keyboardView;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        Set<Integer> colours = new HashSet<>();
        for (Keyboard.Key key : view.getKeyboard().getKeys()) {
            int code = key.codes[0];
            // Shift, delete, emoji, mic and enter by their codes, plus the letter q as an ordinary
            // key.
            if (code == -1 || code == -5 || code == -10 || code == -111 || code == 10 || code == 'q') {
                // The key's middle column, above its word.
                colours.add(bitmap.getPixel(key.x + key.width / 2, key.y + key.height / 6));
            }
        }
        // Six distinct colours means no two of the six sampled keys share a colour at the sampled
        // point.
        assertEquals(6, colours.size());
    }

    @Test
    public void eachKeyTypeHasItsOwnGradient() {
        ThemeRepository.instance = null;
        KeyboardHarness k = new KeyboardHarness("");
        DrawKeyboardView view = k.ime.keyboardView;
        Keyboard.Key key = view.getKeyboard().getKeys().get(0);
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        int[] colours = new int[3];
        int[] types = {1, 4, 9};
        for (int i = 0; i < types.length; i++) {
            view.setTypeKey(types[i]);
            // Resetting scrollX before each draw samples every type at the same gradient position,
            // so any colour difference comes from the type, not the scroll.
            view.scrollX = 0;
            view.draw(new Canvas(bitmap));
            // The sample sits 1 pixel inside the first key's left edge, half-way down, where the
            // outline is drawn.
            colours[i] = bitmap.getPixel(key.x + 1, key.y + key.height / 2);
        }
        // Only neighbouring pairs are compared, so types 1 and 9 are allowed to match.
        assertNotEquals(colours[0], colours[1]);
        assertNotEquals(colours[1], colours[2]);
    }

    @Test
    public void gridLinesViewFillsItsOwnBoundsWithAMovingGradient() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);
        GridLinesView lines = new GridLinesView(context);
        // A 100 by 40 child placed at 50, 20 inside a 200 by 100 parent covers x from 50 to 149
        // and y from 20 to 59.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(100, 40);
        params.leftMargin = 50;
        params.topMargin = 20;
        parent.addView(lines, params);
        parent.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 200, 100);
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        parent.draw(new Canvas(bitmap));
        // 51, 21 and 148, 58 lie just inside opposite corners of the child and must be opaque,
        // while 10, 10 lies outside it and stays transparent.
        assertEquals(255, Color.alpha(bitmap.getPixel(51, 21)));
        assertEquals(255, Color.alpha(bitmap.getPixel(148, 58)));
        assertEquals(0, Color.alpha(bitmap.getPixel(10, 10)));
        float offset = lines.offset;
        // Drawing once more must move offset by exactly one scrollStep.
        lines.draw(new Canvas(bitmap));
        assertEquals(offset + lines.scrollStep, lines.offset, 0.001f);
    }
}
