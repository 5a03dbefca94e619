/*
 * A ViewPager that ignores touch while noScroll is true, which is the default, so pages change
 * only from code. setNoScroll(false) restores normal swiping.
 */
package cn.elveno.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;

/**
 * ViewPager可以设置是否可以滑动
 */
public final class NoScrollViewPager extends ViewPager {
   public boolean noScroll = true;

   @Override
   public boolean onInterceptTouchEvent(MotionEvent event) {
      Intrinsics.checkParameterIsNotNull(event, "arg0");
      // Returning false without calling super means the pager neither intercepts its children's
      // touches nor consumes its own, so no swipe is ever started.
      return this.noScroll ? false : super.onInterceptTouchEvent(event);
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      Intrinsics.checkParameterIsNotNull(event, "arg0");
      return this.noScroll ? false : super.onTouchEvent(event);
   }

   @Override
   public void scrollTo(int x, int y) {
      super.scrollTo(x, y);
   }

   public final void setNoScroll(boolean noScroll) {
      this.noScroll = noScroll;
   }

   /**
    * Unlike the one-argument constructor, this one requires non-null attrs.
    */
   public NoScrollViewPager(Context context, AttributeSet attrs) {
      super(context, attrs);
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(attrs, "attrs");
   }

   public NoScrollViewPager(Context context) {
      super(context);
      Intrinsics.checkParameterIsNotNull(context, "context");
   }
}
