/*
 * Wraps a list's content view for a pull layout: it finds the innermost scrollable view, answers
 * whether pulling down (isOpened) or up (isClosed) is allowed, scrolls that view while a
 * ValueAnimator runs, and shifts the content and any pinned header or footer during a pull.
 * bindViews runs the search and, when fixed views are given, reparents the content into a new
 * FrameLayout that becomes rootView. handleTouchEvent keeps currentView on the scrollable child
 * under the finger, and createAnimatorUpdateListener returns this object only when that view can
 * still scroll the requested way.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import androidx.legacy.widget.Space;
import androidx.viewpager.widget.ViewPager;

import java.util.LinkedList;

/**
 * 包裹列表内容View，处理上拉、下拉时内容的滚动与位移
 */
public class PullScrollHelper implements SwipeItemHost, PullHandler, ValueAnimator.AnimatorUpdateListener {
    public View rootView;
    public View contentView;
    public View currentView;
    public View topFixedView;
    public View bottomFixedView;
    /**
     * Last animated value applied; it is seeded by createAnimatorUpdateListener, so each frame
     * scrolls only by the change since the previous one.
     */
    public int scrollOffset = 0;
    public boolean pullDownEnabled = true;
    public boolean pullUpEnabled = true;
    public ScrollState state = new ScrollState();

    public PullScrollHelper(View contentView) {
        this.rootView = contentView;
        this.contentView = contentView;
        this.currentView = contentView;
    }

    public void applyToChildren(View view, AnimationBuilder animation) {
        boolean isPreview = rootView.isInEditMode();
        View target = null;

        //遍历可以滚动的最里层的View
        while (target == null || (target instanceof ScrollingParent && !(target instanceof ScrollingChild))) {
            // The loop descends while the found view is a nested-scrolling parent but not also a
            // child; the first pass may match the start view itself, later passes look strictly
            // inside.
            view = findScrollableChild(view, target == null);
            // findScrollableChild returns its start view when nothing scrollable lies below it,
            // which stops the loop at a leaf.
            if (view == target) {
                break;
            }

            if (!isPreview) {
                AppBarOffsetHelper.applyAppBarBehavior(view, animation, this);
            }
            target = view;
        }

        if (target != null)
            currentView = target;
    }


    /**
     * @return 是否可以上拉
     */
    @Override
    public boolean isClosed() {
        // Both the enabled flag and state's own test against rootView must pass.
        return pullUpEnabled && state.canPullUp(rootView);
    }

    @Override
    public View getContentView() {
        return currentView;
    }

    @Override
    public View getView() {
        return rootView;
    }

    /**
     * @return 是否可以下拉
     */
    @Override
    public boolean isOpened() {
        return pullDownEnabled && state.canPullDown(rootView);
    }


    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int _y = (Integer) animation.getAnimatedValue();
        try {
            // Scrolls by the difference from the previous frame times the vertical scale; e.g.
            // values 100 then 60 at scale 1 scroll by -40.
            float cop = (_y - scrollOffset) * currentView.getScaleY();
            if (currentView instanceof AbsListView) {
                ViewUtils.scrollListBy((AbsListView) currentView, (int) cop);
            } else {
                currentView.scrollBy(0, (int) cop);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        scrollOffset = _y;
    }

    /**
     * 触摸事件处理
     */
    @Override
    public void handleTouchEvent(MotionEvent e) {
        // 遍历触摸点找到可以滚动的View
        PointF touch = new PointF(e.getX(), e.getY());
        // Makes the point relative to rootView's position in its parent.
        touch.offset(-rootView.getLeft(), -rootView.getTop());
        if (currentView != rootView) {
            currentView = findTouchedChild(rootView, touch, currentView);
        }

        if (currentView == rootView)
            state.touchPoint = null;
        else
            state.touchPoint = touch;
    }

    @Override
    public ValueAnimator.AnimatorUpdateListener createAnimatorUpdateListener(int _y) {
        // Returns null when there is no view, no distance, or no room that way: a negative _y
        // needs room to scroll down (direction 1), a positive _y room to scroll up (direction -1).
        if (currentView == null || _y == 0
                || !(_y < 0 && ViewUtils.canScrollVertically(currentView, 1) || _y > 0 && ViewUtils.canScrollVertically(currentView, -1)))
            return null;

        scrollOffset = _y;
        return this;
    }

    /**
     * 设置是否允许下拉和上拉
     *
     * @param pullDownEnabled 是否允许下拉
     * @param pullUpEnabled   是否允许上拉
     */
    @Override
    public void setPullEnabled(boolean pullDownEnabled, boolean pullUpEnabled) {
        this.pullDownEnabled = pullDownEnabled;
        this.pullUpEnabled = pullUpEnabled;
    }

    @Override
    public void setCallback(ScrollStateListener callback) {
        // A ScrollState replaces the state object outright, dropping the old one's fields; any
        // other listener is attached to the current state.
        if (callback instanceof ScrollState) {
            state = (ScrollState) callback;
        } else {
            state.listener = callback;
        }
    }

    /**
     * 更新滚动状态的开关
     */
    @Override
    public void setSwipeEnabled(boolean enabled) {
        this.state.enabled = enabled;
    }

    /**
     * 查找可滚动的View，并把固定在顶部、底部的View移入包裹内容的FrameLayout
     *
     * @param bindTarget   AnimationBuilder
     * @param headerFooter 固定在顶部的View
     * @param bindTitle    固定在底部的View
     */
    @Override
    public void bindViews(AnimationBuilder bindTarget, View headerFooter, View bindTitle) {
        applyToChildren(rootView, bindTarget);
        if (headerFooter != null || bindTitle != null) {
            this.topFixedView = headerFooter;
            this.bottomFixedView = bindTitle;
            ViewGroup newRoot = new FrameLayout(rootView.getContext());
            // The content's index is taken before removal so the wrapper is inserted at the same
            // position in the owner layout.
            int index = bindTarget.getOwner().getLayout().indexOfChild(rootView);
            bindTarget.getOwner().getLayout().removeView(rootView);

            // At index 0 the content is drawn under the fixed views added to the wrapper
            // afterwards.
            newRoot.addView(rootView, 0, new ViewGroup.LayoutParams(-1, -1));
            ViewGroup.LayoutParams params = rootView.getLayoutParams();
            bindTarget.getOwner().getLayout().addView(newRoot, index, params);

            // From here rootView is the wrapper, used by touch lookups and the pull checks, while
            // contentView still names the original view.
            rootView = newRoot;
            if (headerFooter != null) {
                headerFooter.setTag("fixed-top");
                params = headerFooter.getLayoutParams();
                ViewGroup parent = (ViewGroup) headerFooter.getParent();
                index = parent.indexOfChild(headerFooter);
                parent.removeView(headerFooter);

                // A Space with the header's measured height is left at its old spot so the
                // surrounding layout keeps its gap after the header moves into the wrapper.
                params.height = ViewUtils.measureViewHeight(headerFooter);
                parent.addView(new Space(rootView.getContext()), index, params);
                newRoot.addView(headerFooter, 1, params);
            }

            if (bindTitle != null) {
                bindTitle.setTag("fixed-bottom");
                params = bindTitle.getLayoutParams();
                ViewGroup parent = (ViewGroup) bindTitle.getParent();
                index = parent.indexOfChild(bindTitle);
                parent.removeView(bindTitle);

                // The wrapper params are copied before height changes, so the footer keeps its own
                // height while the placeholder gets the measured one; gravity BOTTOM pins the
                // footer to the wrapper's bottom.
                FrameLayout.LayoutParams p2 = new FrameLayout.LayoutParams(params);
                params.height = ViewUtils.measureViewHeight(bindTitle);
                parent.addView(new Space(rootView.getContext()), index, params);
                p2.gravity = Gravity.BOTTOM;
                newRoot.addView(bindTitle, 1, p2);
            }
        }
    }

    //广度优先遍历View树，找到第一个可滚动的View
    public View findScrollableChild(View v, boolean includeRoot) {
        View find = null;
        LinkedList<View> l = new LinkedList<>();
        l.add(v);
        // Breadth-first order means shallower scrollable views win over deeper ones, and siblings
        // are checked in child order.
        while (l.size() > 0 && find == null) {
            View child = l.poll();
            if (child == null) {
                continue;
            }
            // With includeRoot false the start view is only expanded, never matched.
            if ((includeRoot || child != v)
                    && ViewUtils.isScrollableView(child)) {
                find = child;
            } else if (child instanceof ViewGroup) {
                ViewGroup p = (ViewGroup) child;
                for (int index = 0; index < p.getChildCount(); index++) {
                    l.add(p.getChildAt(index));
                }
            }
        }
        if (find == null) {
            return v;
        } else {
            return find;
        }
    }

    public View findTouchedChild(View parent, PointF touch, View foundChild) {
        if (!(parent instanceof ViewGroup) || touch == null) {
            return foundChild;
        }
        View child;
        ViewGroup p = (ViewGroup) parent;
        int index = p.getChildCount();
        PointF pointF = new PointF();
        // Children are scanned from last to first, so the topmost child under the point wins.
        while (index > 0) {
            child = p.getChildAt(index - 1);
            // 找到有包含触摸点的子View
            if (ViewUtils.isTouchPointInView(p, child, touch.x, touch.y, pointF)) {
                // ViewPager 或不可滚动的View，继续在其子View中查找
                if (child instanceof ViewPager || !ViewUtils.isScrollableView(child)) {
                    // 转换为相对于子View的坐标
                    touch.offset(pointF.x, pointF.y);
                    // The point is shifted into the child's coordinates for the recursive search
                    // and shifted back afterwards because the PointF belongs to the caller.
                    child = findTouchedChild(child, touch, foundChild);
                    touch.offset(-pointF.x, -pointF.y);
                }
                // If nothing scrollable is hit deeper inside, the recursion hands back foundChild,
                // so the previous target is kept.
                return child;
            }
            index--;
        }
        return foundChild;
    }

    /**
     * 移动内容View的位置
     *
     * @param _y 内容View的纵向偏移
     */
    @Override
    public void moveContent(int _y, int topViewId, int bottomViewId) {
        View next;
        boolean minus = false;
        // Views with topViewId or bottomViewId inside the content absorb the pull instead of the
        // whole content: a positive _y moves the top view down, a negative _y moves the bottom
        // view up, and the content then stays at 0; -1 means no such view.
        if (topViewId != -1 && (next = contentView.findViewById(topViewId)) != null) {
            if (_y > 0) {
                next.setTranslationY(_y);
                minus = true;
            } else {
                // A downward offset left from an earlier pull is reset when the pull reverses.
                if (next.getTranslationY() > 0)
                    next.setTranslationY(0);
            }
        }
        if (bottomViewId != -1 && (next = contentView.findViewById(bottomViewId)) != null) {
            if (_y < 0) {
                next.setTranslationY(_y);
                minus = true;
            } else if (next.getTranslationY() < 0) {
                next.setTranslationY(0);
            }
        }
        if (!minus) {
            contentView.setTranslationY(_y);
        } else {
            contentView.setTranslationY(0);
        }

        // The fixed header follows only downward pulls and the fixed footer only upward ones; e.g.
        // _y = 30 moves the header by 30 and leaves the footer at 0.
        if (topFixedView != null) {
            topFixedView.setTranslationY(Math.max(0, _y));
        }
        if (bottomFixedView != null) {
            bottomFixedView.setTranslationY(Math.min(0, _y));
        }
    }


}
