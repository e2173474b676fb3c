package unnamed;

/**
 * Receives a pair of float values.
 */
public interface FloatTarget {
    /**
     * Both values come in one call.
     */
    void set(float first, float second);
}
