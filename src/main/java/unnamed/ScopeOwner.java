package unnamed;

/**
 * The scope a DebugDumper reports on.
 */
public interface ScopeOwner {
}
