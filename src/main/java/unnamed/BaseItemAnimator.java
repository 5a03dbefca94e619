/*
 * Adapts RecyclerView's ItemHolderInfo-based animation callbacks to abstract coordinate-based
 * hooks for add, remove, move and change, which subclasses implement. Each overridden entry point
 * compares the pre-layout and post-layout left/top offsets to choose between a move and an add, a
 * remove or an immediate finish. Subclasses call the dispatch methods as their animations start
 * and end. Each finish dispatch runs the matching on*Finished hook and then passes the holder to
 * b. The supportsChangeAnimations flag is read only by a(ViewHolder).
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseItemAnimator extends RecyclerView.ItemAnimator {

    /**
     * Defaults to true; while it is false, a(ViewHolder) returns true for every holder without
     * consulting p().
     */
    public boolean supportsChangeAnimations = true;

    public void setSupportsChangeAnimations(boolean supportsChangeAnimations) {
        this.supportsChangeAnimations = supportsChangeAnimations;
    }

    // Item leaving the layout: move it if its position changed, otherwise remove it
    @Override
    public boolean b(RecyclerView.ViewHolder viewHolder, ItemHolderInfo preLayoutInfo, ItemHolderInfo postLayoutInfo) {
        int fromLeft = preLayoutInfo.left;
        int fromTop = preLayoutInfo.top;
        View view = viewHolder.itemView;
        // A null postLayoutInfo falls back to the view's current left and top, so only
        // preLayoutInfo must be non-null here.
        int toLeft = postLayoutInfo == null ? view.getLeft() : postLayoutInfo.left;
        int toTop = postLayoutInfo == null ? view.getTop() : postLayoutInfo.top;
        // A move is chosen only when r() is false and either offset differs; for example, from (0,
        // 100) to (0, 240) moves, while equal offsets fall through to animateRemove.
        if (!viewHolder.r() && (fromLeft != toLeft || fromTop != toTop)) {
            // The view is placed at its final bounds before animating, so animateMove receives the
            // old offsets while the view already sits at the destination.
            view.layout(toLeft, toTop, toLeft + view.getWidth(), toTop + view.getHeight());
            return animateMove(viewHolder, fromLeft, fromTop, toLeft, toTop);
        }

        return animateRemove(viewHolder);
    }

    // Item staying in the layout: move it, or finish at once if it did not move
    @Override
    public boolean c(RecyclerView.ViewHolder viewHolder, ItemHolderInfo preLayoutInfo, ItemHolderInfo postLayoutInfo) {
        // ensure the item is moved to final position
        if (preLayoutInfo.left == postLayoutInfo.left && preLayoutInfo.top == postLayoutInfo.top) {
            // With no offset change there is nothing to animate, so the move is reported finished
            // at once and false is returned.
            dispatchMoveFinished(viewHolder);
            return false;
        }
        return animateMove(viewHolder, preLayoutInfo.left, preLayoutInfo.top,
                postLayoutInfo.left, postLayoutInfo.top);
    }

    @Override
    public boolean a(RecyclerView.ViewHolder viewHolder) {
        return !supportsChangeAnimations || viewHolder.p();
    }

    // Item entering the layout: move it from its old position if known, otherwise add it
    @Override
    public boolean a(RecyclerView.ViewHolder viewHolder, ItemHolderInfo preLayoutInfo, ItemHolderInfo postLayoutInfo) {
        // A null preLayoutInfo, or identical offsets, leads to animateAdd; for example, pre (0, 0)
        // and post (0, 50) becomes a move of 50 pixels down.
        if (preLayoutInfo != null && (preLayoutInfo.left != postLayoutInfo.left || preLayoutInfo.top != postLayoutInfo.top)) {
            return animateMove(viewHolder, preLayoutInfo.left, preLayoutInfo.top,
                    postLayoutInfo.left, postLayoutInfo.top);
        }
        return animateAdd(viewHolder);
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, ItemHolderInfo preInfo, ItemHolderInfo postInfo) {

        int fromLeft = preInfo.left;
        int fromTop = preInfo.top;
        int toLeft, toTop;
        // When z() is true on the new holder, the target equals the start, so the subclass is
        // given a change with zero displacement.
        if (newHolder.z()) {
            toLeft = preInfo.left;
            toTop = preInfo.top;
        } else {
            toLeft = postInfo.left;
            toTop = postInfo.top;
        }
        return animateChange(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop);
    }

    public abstract boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                          int fromX, int fromY, int toX, int toY);

    public abstract boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY);


    public abstract boolean animateRemove(RecyclerView.ViewHolder holder);

    public abstract boolean animateAdd(RecyclerView.ViewHolder holder);


    /**
     * These start and finish hooks do nothing by default; subclasses override only the ones they
     * need.
     */
    public void onRemoveFinished(RecyclerView.ViewHolder item) {

    }

    public void onAddFinished(RecyclerView.ViewHolder item) {

    }

    public void onMoveFinished(RecyclerView.ViewHolder item) {

    }


    public void onMoveStarting(RecyclerView.ViewHolder item) {
    }

    public void onRemoveStarting(RecyclerView.ViewHolder item) {
    }

    public void onAddStarting(RecyclerView.ViewHolder item) {
    }

    public void onChangeStarting(RecyclerView.ViewHolder item, boolean oldItem) {
    }

    public void onChangeFinished(RecyclerView.ViewHolder item, boolean oldItem) {
    }

    public final void dispatchAddStarting(RecyclerView.ViewHolder item) {
        onAddStarting(item);
    }

    /**
     * The subclass hook runs first and b(item) second; every finish dispatch keeps this order.
     */
    public final void dispatchAddFinished(RecyclerView.ViewHolder item) {
        onAddFinished(item);
        b(item);
    }

    public final void dispatchMoveFinished(RecyclerView.ViewHolder item) {
        onMoveFinished(item);
        b(item);
    }

    public final void dispatchMoveStarting(RecyclerView.ViewHolder item) {
        onMoveStarting(item);
    }

    public final void dispatchChangeStarting(RecyclerView.ViewHolder item, boolean oldItem) {
        onChangeStarting(item, oldItem);
    }

    public final void dispatchChangeFinished(RecyclerView.ViewHolder item, boolean oldItem) {
        onChangeFinished(item, oldItem);
        b(item);
    }

    public final void dispatchRemoveStarting(RecyclerView.ViewHolder item) {
        onRemoveStarting(item);
    }

    public final void dispatchRemoveFinished(RecyclerView.ViewHolder item) {
        onRemoveFinished(item);
        b(item);
    }
}
