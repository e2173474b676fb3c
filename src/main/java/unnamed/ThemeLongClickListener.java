package unnamed;

import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AlertController;

import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.R;
import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.ui.activity.Theme_Activity;
import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.ui.activity.Theme_Activity$3;
import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.ui.activity.Theme_Activity$4;

/**
 * On long press, refuses to delete the default theme or the theme currently in use, otherwise asks
 * for confirmation before deletion.
 */
public class ThemeLongClickListener implements View.OnLongClickListener {
    public final ThemeHostHolder host;
    public final int position;

    public ThemeLongClickListener(ThemeHostHolder themeHostHolder, int position) {
        this.host = themeHostHolder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View input) {
        final ThemeHostHolder holder = this.host;
        final int index = this.position;
        final Theme_Activity activity = (Theme_Activity) holder.listener;
        // position must be a valid index into the activity's themes list, or get throws.
        KeyboardTheme theme = activity.themes.get(index);
        if (theme.isDefault()) {
            activity.showMessage(activity.getString(R.string.mess_default));
        } else if (index == activity.themeState.currentIndex) {
            activity.showMessage(activity.getString(R.string.mess_delete_current));
        } else {
            String string = activity.getString(R.string.mess_delete);
            // From API 21 a Material light dialog theme is used; older releases fall back to the
            // builder's default theme.
            DialogBuilder.DialogParams builder = Build.VERSION.SDK_INT >= 21 ? new DialogBuilder.DialogParams(activity, android.R.style.Theme_Material_Light_Dialog_NoActionBar_MinWidth) : new DialogBuilder.DialogParams(activity);
            builder.params.h = string;
            Theme_Activity$4 cancelListener = new Theme_Activity$4(activity);
            AlertController.AlertParams cancelParams = builder.params;
            cancelParams.i = cancelParams.mContext.getText(R.string.cancel);
            // The cancel text and its listener are set together, as are the confirm text and its
            // listener below, so each button gets its label and action.
            builder.params.j = cancelListener;
            // The confirm listener receives the chosen theme object rather than the index.
            Theme_Activity$3 confirmListener = new Theme_Activity$3(activity, theme);
            AlertController.AlertParams confirmParams = builder.params;
            confirmParams.k = confirmParams.mContext.getText(R.string.confirm);
            builder.params.l = confirmListener;
            builder.create().show();
        }
        // Returning true consumes the long press, so no normal click follows.
        return true;
    }
}
