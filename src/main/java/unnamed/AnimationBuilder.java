/*
 * Fluent contract for driving a pull-to-refresh layout. Setters that take a RefreshInternal target
 * or an offset, optionally animated, plus option, enabled and reset, each return the builder so
 * calls can be chained. createAnimator produces a ValueAnimator for a given duration, and build
 * yields the RefreshLayout.
 */
package unnamed;

import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import android.animation.ValueAnimator;

public interface AnimationBuilder {

    AnimationBuilder setTarget(RefreshInternal target, int offset);

    AnimationBuilder setOffset(int offset);

    AnimationBuilder setTargetAnimated(RefreshInternal target, boolean animated);

    AnimationBuilder setOffsetAnimated(int offset, boolean animated);

    AnimationBuilder reset();

    ValueAnimator createAnimator(int duration);

    RefreshLayout build();

    AnimationBuilder setOption(RefreshState option);

    AnimationBuilder setEnabled(boolean enabled);
}
