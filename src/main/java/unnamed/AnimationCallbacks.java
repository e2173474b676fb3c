package unnamed;

/**
 * Start and end events of an animation.
 */
public interface AnimationCallbacks {
    /**
     * Expected before onEnd for the same animation.
     */
    void onStart();

    /**
     * Called once the animation has finished.
     */
    void onEnd();
}
