package unnamed;

public class ValueApplier {
    /**
     * Only first is used; second is ignored and the target's second value is always 0.
     */
    public void applyValues(float first, float second, FloatTarget target) {
        target.set(first, 0.0f);
    }
}
