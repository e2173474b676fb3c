package unnamed;

/** Helpers of the keyboard and its screens. */
public final class KeyboardUtils {
}
