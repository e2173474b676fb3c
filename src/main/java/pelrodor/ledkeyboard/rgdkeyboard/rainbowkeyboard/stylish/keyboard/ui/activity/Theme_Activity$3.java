/*
 * Dialog button handler that deletes one theme: it opens a transaction on
 * ThemeRepository.instance's realm, deletes the theme it was given, and commits.
 */
package pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.ui.activity;

import android.content.DialogInterface;

import unnamed.KeyboardTheme;
import unnamed.ThemeRepository;

public class Theme_Activity$3 implements DialogInterface.OnClickListener {
    public final Theme_Activity activity;
    public final KeyboardTheme theme;
    
    public Theme_Activity$3(Theme_Activity activity, KeyboardTheme theme) {
        this.activity = activity;
        this.theme = theme;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

        ThemeRepository repository = ThemeRepository.instance;
        repository.realm.beginTransaction();

        // The delete has to run between beginTransaction and commitTransaction on the repository's
        // realm.
        this.theme.deleteFromRealm();
        repository.realm.commitTransaction();

    }
}
