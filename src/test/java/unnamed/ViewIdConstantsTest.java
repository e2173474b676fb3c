/*
 * Uses reflection under Robolectric to check that each public field of ViewIdConstants holds the
 * resource ID the app generates for an id of the same name, and that this ID maps back to that
 * name; the field name serves as the failure message.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewIdConstantsTest {

    @Test
    public void everyConstantIsTheGeneratedIdOfItsName() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        for (Field field : ViewIdConstants.class.getFields()) {
            int generated = context.getResources().getIdentifier(field.getName(), "id", context.getPackageName());
            assertEquals(field.getName(), field.getInt(null), generated);
            assertEquals(field.getName(), context.getResources().getResourceEntryName(generated));
        }
    }
}
