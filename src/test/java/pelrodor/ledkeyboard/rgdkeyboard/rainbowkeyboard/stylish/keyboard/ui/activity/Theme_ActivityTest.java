/*
 * Checks the theme grid: it lists the stored themes, marks the one whose index is saved under
 * current_theme, saves a tapped theme's index, and on a long press either explains why a theme
 * stays or asks before deleting it. setUp rebuilds the shared ThemeRepository for each test,
 * addTheme writes extra themes straight into its Realm, and cell idles the looper and lays the
 * grid out so asserted positions have holders. The store starts with three themes, so added ones
 * take positions 3 and up.
 */
package pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.R;

import unnamed.KeyboardTheme;
import unnamed.Realm;
import unnamed.ThemeHostHolder;
import unnamed.ThemeRepository;

@RunWith(RobolectricTestRunner.class)
public class Theme_ActivityTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Each test's app has a fresh store, opened as the keyboard's first screen opens it.
        ThemeRepository.instance = null;
        ThemeRepository.get(context);
    }

    private static void addTheme(String name) {
        KeyboardTheme theme = new KeyboardTheme();
        theme.setName(name);
        theme.setPreview("themes/preview_red.png");
        Realm realm = ThemeRepository.instance.realm;
        realm.beginTransaction();
        realm.insert(theme);
        realm.commitTransaction();
    }

    private static void saveCurrentTheme(Context context, int index) {
        // commit writes synchronously, so the index is in place before the activity is built and
        // reads it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("current_theme", index).commit();
    }

    private static ThemeHostHolder.ThemeHolder cell(Theme_Activity activity, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.themeRecyclerView;
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 4000);
        return (ThemeHostHolder.ThemeHolder) grid.findViewHolderForAdapterPosition(position);
    }

    private static AlertDialog longPress(Theme_Activity activity, int position) {
        // performLongClick returns true only when a listener handled the press, so this fails if
        // the cell has no long-press action.
        assertTrue(cell(activity, position).itemView.performLongClick());
        // The latest dialog is the one this long press just opened.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void gridShowsTheStoredThemesAndATapSelectsAndSavesOne() {
        saveCurrentTheme(context, 1);
        Theme_Activity activity = Robolectric.buildActivity(Theme_Activity.class).setup().get();
        assertEquals(3, activity.themeAdapter.getItemCount());
        assertEquals(View.VISIBLE, cell(activity, 1).check.getVisibility());
        assertEquals(View.INVISIBLE, cell(activity, 0).check.getVisibility());

        // A tap both saves index 2 and moves the check mark from cell 1 to cell 2.
        cell(activity, 2).itemView.performClick();

        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(context).getInt("current_theme", 0));
        assertEquals(View.VISIBLE, cell(activity, 2).check.getVisibility());
        assertEquals(View.INVISIBLE, cell(activity, 1).check.getVisibility());
    }

    @Test
    public void longPressOnTheDefaultOrTheCurrentThemeSaysWhyItStays() {
        addTheme("Mine");
        // The added theme, at position 3, is made current so the second long press meets the
        // current-theme case rather than the delete case.
        saveCurrentTheme(context, 3);
        Theme_Activity activity = Robolectric.buildActivity(Theme_Activity.class).setup().get();

        // Position 0 is the default theme and is refused whichever theme is current.
        assertEquals(context.getString(R.string.mess_default), message(longPress(activity, 0)));
        AlertDialog current = longPress(activity, 3);
        assertEquals(context.getString(R.string.mess_delete_current), message(current));
        // The current-theme dialog offers only a close button, placed in the positive slot.
        assertEquals(context.getString(R.string.close), current.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Neither long press removed anything: the three stored themes and the added one are all
        // still there.
        assertEquals(4, ThemeRepository.instance.getThemes().size());
    }

    @Test
    public void longPressOnAnotherThemeDeletesItAfterConfirmAndTheGridFollows() {
        addTheme("Mine");
        addTheme("Other");
        Theme_Activity activity = Robolectric.buildActivity(Theme_Activity.class).setup().get();
        final int[] refreshes = {0};
        // The observer counts whole-list refreshes so the test can show that one delete causes
        // exactly one notifyDataSetChanged.
        activity.themeAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                refreshes[0]++;
            }
        });

        AlertDialog ask = longPress(activity, 3);
        assertEquals(context.getString(R.string.mess_delete), message(ask));
        // In the delete dialog the positive button is cancel and the negative button is confirm.
        Button cancel = ask.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(context.getString(R.string.cancel), cancel.getText().toString());
        cancel.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog hands a button click on through its handler
        // After cancel both added themes remain, five in all.
        assertEquals(5, ThemeRepository.instance.getThemes().size());

        ask = longPress(activity, 3);
        Button confirm = ask.getButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(context.getString(R.string.confirm), confirm.getText().toString());
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(4, ThemeRepository.instance.getThemes().size());
        // Deleting position 3 removes Mine, so Other moves up to index 3.
        assertEquals("Other", ThemeRepository.instance.getThemes().get(3).getName());
        assertEquals(1, refreshes[0]);
        // cell is called only to idle and lay the grid out again, so the child count below
        // reflects the delete.
        cell(activity, 0);
        assertEquals(4, activity.themeRecyclerView.getChildCount());
        // The confirm click also dismissed the dialog.
        assertFalse(ask.isShowing());
    }
}
