package unnamed;

public class ValueApplier {
    /**
     * Only f is used; f2 is ignored and the second component is always 0.
     */
    public void applyValues(float f, float f2, FloatTarget floatTarget) {
        floatTarget.set(f, 0.0f);
    }
}
