/*
 * Runs MyKeyBoard under Robolectric the way the system would. A real activity hosts an EditText
 * that holds the given text with the cursor at its end. The service is created, given a window
 * token, bound to the field's input connection, started and shown. Tests then feed keys through
 * tap and type and read the result with text(). idle and later are static because they drain the
 * one shared main looper, not anything owned by a harness.
 */
package pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.view;

import android.app.Activity;
import android.inputmethodservice.InputMethodService;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputBinding;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Starts MyKeyBoard as Android does: created, bound to a field of an activity, shown. */
public class KeyboardHarness {
    public final EditText field;
    public final MyKeyBoard ime;

    public KeyboardHarness(String text) {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        field = new EditText(activity);
        activity.setContentView(field);
        field.setText(text);
        // The cursor goes after the given text, so typed keys append and the keyboard sees that
        // text before the cursor when it chooses its starting case.
        field.setSelection(text.length());
        field.requestFocus();
        ime = Robolectric.buildService(MyKeyBoard.class).create().get();
        // The window token that the system hands the keyboard's window on attachToken.
        ReflectionHelpers.callInstanceMethod(ime.getWindow(), "setToken",
                ReflectionHelpers.ClassParameter.from(IBinder.class, new Binder()));
        EditorInfo info = new EditorInfo();
        // The field fills info with its editor attributes and returns the connection the keyboard
        // writes through; the same pair is used for binding and starting.
        InputConnection ic = field.onCreateInputConnection(info);
        InputMethodService.InputMethodImpl impl = (InputMethodService.InputMethodImpl) ime.onCreateInputMethodInterface();
        // The order matters: input is bound, then started on the connection, and only then is the
        // soft input shown, so the input view is built for a started field.
        impl.bindInput(new InputBinding(ic, new Binder(), Process.myUid(), Process.myPid()));
        impl.startInput(ic, info);
        impl.showSoftInputWithToken(0, null, new Binder(), null);
        controller.windowFocusChanged(true);
        // Runs the work that creating and showing posted, so a test starts from a keyboard that is
        // fully up.
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void later(long ms) {
        // Advances the looper clock by ms and runs every task that falls due, which is how held
        // keys and delayed work are tested without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** One key as KeyboardView hands it on: press, key, release. */
    public KeyboardHarness tap(int code) {
        // Each step is followed by idle, so anything the press or key posted has already run when
        // the next key arrives.
        ime.onPress(code);
        ime.onKey(code, new int[]{code});
        ime.onRelease(code);
        idle();
        return this;
    }

    public KeyboardHarness type(String keys) {
        // Each char goes in as its own code, so 'a' is key 97 and '.' is key 46.
        for (char c : keys.toCharArray()) tap(c);
        return this;
    }

    public String text() {
        return field.getText().toString();
    }
}
