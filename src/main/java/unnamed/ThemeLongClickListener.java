/*
 * Handles a long press on one theme entry at a fixed position in the hosting Theme_Activity. The
 * default theme and the theme at the adapter's current index cannot be deleted and only produce a
 * message dialog. Any other theme gets a confirmation dialog whose confirm action receives that
 * theme.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.R;
import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.ui.activity.Theme_Activity;
import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.ui.activity.Theme_Activity$3;
import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.ui.activity.Theme_Activity$4;

public class ThemeLongClickListener implements View.OnLongClickListener {
    public final ThemeHostHolder host;
    public final int position;

    public ThemeLongClickListener(ThemeHostHolder themeHostHolder, int position) {
        this.host = themeHostHolder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View input) {
        // host.activity must be a Theme_Activity, or this cast throws ClassCastException.
        final Theme_Activity activity = (Theme_Activity) host.activity;
        // position was fixed at construction, so if the list changed since then, this may pick a
        // different theme or throw IndexOutOfBoundsException.
        KeyboardTheme theme = activity.themes.get(position);
        if (theme.getIsDefault()) {
            activity.showMessageDialog(activity.getString(R.string.mess_default));
        } else if (position == activity.themeAdapter.currentTheme) {
            activity.showMessageDialog(activity.getString(R.string.mess_delete_current));
        } else {
            String string = activity.getString(R.string.mess_delete);
            // Uses the Material light dialog style on API 21 and later, and the builder's default
            // theme below that.
            AlertDialog.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_NoActionBar_MinWidth) : new AlertDialog.Builder(activity);
            builder.setMessage(string);
            Theme_Activity$4 cancelListener = new Theme_Activity$4(activity);
            // The positive slot carries the cancel label and the negative slot the confirm label,
            // and the listener given the theme sits on the confirm label.
            builder.setPositiveButton(R.string.cancel, cancelListener);
            Theme_Activity$3 confirmListener = new Theme_Activity$3(activity, theme);
            builder.setNegativeButton(R.string.confirm, confirmListener);
            builder.create().show();
        }
        // Returns true in every branch, so the long press is always consumed.
        return true;
    }
}
