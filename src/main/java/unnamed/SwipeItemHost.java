/*
 * Contract for a swipeable list row: it binds a content view and a background, moves the content
 * by animation, handles touch events, reports scroll state to a listener, and exposes whether it
 * is open or closed.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

public interface SwipeItemHost {
  ValueAnimator.AnimatorUpdateListener createAnimatorUpdateListener(int time);

  void moveContent(int units, int start, int time);

  void handleTouchEvent(MotionEvent event);

  View getView();

  void bindViews(AnimationBuilder builder, View content, View background);

  void setCallback(ScrollStateListener downX);

  void setSwipeEnabled(boolean enabled);

  boolean isClosed();

  boolean isOpened();

  View getContentView();
}
