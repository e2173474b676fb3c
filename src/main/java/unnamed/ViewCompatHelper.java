package unnamed;

import android.view.View;

/**
 * Transition-name access over the platform View calls.
 */
public final class ViewCompatHelper {
    public static String getTransitionName(View view) {
        return view.getTransitionName();
    }

    public static void setTransitionName(View view, String name) {
        view.setTransitionName(name);
    }
}
