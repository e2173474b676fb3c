/*
 * Checks under Robolectric that running TransitionNameRestorer gives each listed view the name its
 * current transition name maps to, and clears the name of a view whose name has no entry.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.View;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TransitionNameRestorerTest {

    @Test
    public void renamesEachViewFromItsCurrentName() {
        View first = new View(RuntimeEnvironment.getApplication());
        View second = new View(RuntimeEnvironment.getApplication());
        first.setTransitionName("old");
        second.setTransitionName("unmapped");
        Map<String, String> names = new HashMap<>();
        names.put("old", "new");

        new TransitionNameRestorer(new TransitionContext(), new ArrayList<>(Arrays.asList(first, second)), names).run();

        assertEquals("new", first.getTransitionName());
        // "unmapped" has no key in the map, so the view ends with a null name rather than keeping
        // its old one.
        assertNull(second.getTransitionName());
    }
}
