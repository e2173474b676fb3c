/*
 * Handles a tap on one theme by saving its index as the current theme and redrawing the list so
 * the new selection shows. The holder's activity must be a Theme_Activity, because it is cast to
 * that type to reach the preferences and the activity's theme adapter.
 */
package pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.adapter;

import android.view.View;

import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.ui.activity.Theme_Activity;

import unnamed.ThemeHostHolder;
import unnamed.AppPreferences;

public class ThemeAdapter$1 implements View.OnClickListener {

    public final ThemeHostHolder owner;
    public final int position;

    public ThemeAdapter$1(ThemeHostHolder adapter, int position) {
        this.owner = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Only a different theme is saved and redrawn
        if (owner.currentTheme != position) {
            Theme_Activity activity = (Theme_Activity) owner.activity;
            AppPreferences preferences = activity.preferences;
            preferences.checkKey("current_theme");
            // The index is stored under current_theme. With theme 2 current, tapping theme 5 saves
            // 5 and sets currentTheme to 5 before the redraw.
            preferences.preferences.edit().putInt("current_theme", position).apply();
            ThemeHostHolder themeAdapter = activity.themeAdapter;
            themeAdapter.currentTheme = position;
            themeAdapter.notifyDataSetChanged();
        }
    }
}
