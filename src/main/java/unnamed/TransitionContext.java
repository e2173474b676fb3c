package unnamed;

/**
 * The transition a TransitionNameRestorer is created for; the restorer does not keep it.
 */
public class TransitionContext {
}
