package pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.ui.activity;

import android.content.DialogInterface;

/* package-local */ class NoOpDialogListener implements DialogInterface.OnClickListener {
    /**
     * Dialog button handler with an empty body; the click runs no code of its own.
     */
    public final Theme_Activity activity;

    public NoOpDialogListener(Theme_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Do nothing
    }
}
