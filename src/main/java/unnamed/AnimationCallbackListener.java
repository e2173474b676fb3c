/*
 * Adapts an Animator listener to AnimationCallbacks by forwarding the start and end events to
 * onStart and onEnd, dropping the animator argument. Cancel and repeat keep the adapter's empty
 * defaults, though a cancelled Animator still delivers an end event.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationCallbackListener extends AnimatorListenerAdapter {
    public final AnimationCallbacks callback;

    public AnimationCallbackListener(AnimationCallbacks animationCallbacks) {
        this.callback = animationCallbacks;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.callback.onEnd();
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.callback.onStart();
    }
}
