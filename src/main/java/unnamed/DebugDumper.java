/*
 * Abstract dump hook whose factory takes one object that is both ScopeOwner and StoreOwner and
 * builds a DebugDumperImpl from it and its store.
 */
package unnamed;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class DebugDumper {
    public static <T extends ScopeOwner & StoreOwner> DebugDumper create(T owner) {
        return new DebugDumperImpl(owner, owner.getStore());
    }

    @Deprecated
    public abstract void dump(String prefix, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] args);
}
