/*
 * Checks that DebugDumper writes the owner's toString and then each store entry indented two
 * spaces further, every line starting with the given prefix.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;

public class DebugDumperTest {

    /**
     * Implements both interfaces so the dumper can reach the store; the LinkedHashMap keeps
     * entries in insertion order, so the output order is fixed.
     */
    static class Owner implements ScopeOwner, StoreOwner {
        final Map<String, Object> store = new LinkedHashMap<>();

        @Override
        public Map<String, Object> getStore() {
            return store;
        }

        @Override
        public String toString() {
            return "Owner";
        }
    }

    @Test
    @SuppressWarnings("deprecation")
    public void dumpWritesOwnerAndStoreUnderThePrefix() {
        Owner owner = new Owner();
        owner.store.put("theme", 3);
        StringWriter out = new StringWriter();

        // No file descriptor and no arguments are needed; only the prefix and the writer shape the
        // output.
        DebugDumper.create(owner).dump("> ", null, new PrintWriter(out, true), new String[0]);

        assertEquals("> owner: Owner\n>   theme: 3\n", out.toString());
    }
}
