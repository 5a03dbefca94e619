package unnamed;

import android.animation.ValueAnimator;

/**
 * Fluent setup for a refresh animation. Each setter returns the builder for chaining, and build
 * returns the RefreshHost.
 */
public interface AnimationBuilder {

    AnimationBuilder setTarget(RefreshTarget target, int offset);

    AnimationBuilder setOffset(int offset);

    AnimationBuilder setTargetAnimated(RefreshTarget target, boolean animated);

    AnimationBuilder setOffsetAnimated(int offset, boolean animated);

    AnimationBuilder reset();

    ValueAnimator createAnimator(int duration);

    RefreshHost build();

    AnimationBuilder setOption(AnimationConfig option);

    AnimationBuilder setEnabled(boolean enabled);
}
