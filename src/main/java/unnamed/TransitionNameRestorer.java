/*
 * Renames each view's transition name through the map, keyed by the name the view has when run
 * executes. Views are visited in list order.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.Map;

public class TransitionNameRestorer implements Runnable {
    public final ArrayList views;

    public final Map viewNames;

    public TransitionNameRestorer(TransitionContext transitionContext, ArrayList views, Map viewNames) {
        this.views = views;
        this.viewNames = viewNames;
    }

    @Override
    public void run() {
        int count = views.size();
        for (int i = 0; i < count; i++) {
            View view = (View) views.get(i);
            // A current name missing from the map gives null, which clears that view's transition
            // name.
            String name = (String) viewNames.get(ViewCompat.getTransitionName(view));
            ViewCompat.setTransitionName(view, name);
        }
    }
}
