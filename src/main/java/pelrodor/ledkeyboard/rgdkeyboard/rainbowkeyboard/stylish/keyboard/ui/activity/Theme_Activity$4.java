/*
 * Dialog button handler whose onClick does nothing, so pressing the button only dismisses the
 * dialog.
 */
package pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.ui.activity;

import android.content.DialogInterface;

public class Theme_Activity$4 implements DialogInterface.OnClickListener {
    public final Theme_Activity activity;

    public Theme_Activity$4(Theme_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Do nothing
    }
}
