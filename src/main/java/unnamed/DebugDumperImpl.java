/*
 * Writes a text dump: one line naming the owner, then one line per store entry with key and value,
 * every line opening with the prefix and entries indented two more spaces.
 */
package unnamed;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Map;

/**
 * Dumps the owner and each entry of its store, one line each under the prefix.
 */
class DebugDumperImpl extends DebugDumper {
    private final ScopeOwner owner;
    private final Map<String, Object> store;

    DebugDumperImpl(ScopeOwner owner, Map<String, Object> store) {
        this.owner = owner;
        this.store = store;
    }

    @Override
    @Deprecated
    public void dump(String prefix, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] args) {
        printWriter.print(prefix);
        printWriter.print("owner: ");
        printWriter.println(owner);
        // Entries come out in the map's own iteration order; the args and file descriptor are not
        // used.
        for (Map.Entry<String, Object> entry : store.entrySet()) {
            printWriter.print(prefix);
            printWriter.print("  ");
            printWriter.print(entry.getKey());
            printWriter.print(": ");
            printWriter.println(entry.getValue());
        }
    }
}
