package unnamed;

import java.util.Map;

/**
 * Owns a store of named entries.
 */
public interface StoreOwner {
    /**
     * The owner's entries, keyed by name.
     */
    Map<String, Object> getStore();
}
