/*
 * Maps the child positions a caller sees to the real child positions of a parent view, where some
 * children are marked hidden and skipped. ChildBucket is a chain of 64-bit words with one bit per
 * real child offset, set when the child at that offset is hidden, and hiddenViews holds the same
 * hidden views as objects. Each add, attach, remove, detach, hide and unhide updates the bucket
 * first and then passes the real offset to ChildCallback, so the bits must shift in step with the
 * parent's children. Visible index i maps to the offset whose bit is clear and where the offset
 * minus the hidden bits before it equals i.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ChildHelper {

    /**
     * Operations on the real parent; every position passed to it is a raw offset that counts
     * hidden children too.
     */
    public final ChildCallback callback;

    public ChildHelper(ChildCallback childCallback) {
        this.callback = childCallback;
        this.bucket = new ChildHelper.ChildBucket();
        this.hiddenViews = new ArrayList();
    }

    /**
     * Bit n set means the real child at offset n is hidden.
     */
    public final ChildHelper.ChildBucket bucket;

    /**
     * One word covers offsets 0 to 63, and higher offsets go to next as index minus 64, so offset
     * 130 is bit 2 of the third word.
     */
    public static class ChildBucket {

        public long bits = 0L;

        public ChildHelper.ChildBucket next;

        /**
         * Creates the following word lazily; get and remove call this too, so even reading an
         * index of 64 or more grows the chain.
         */
        public final void ensureNext() {
            if (this.next == null) {
                this.next = new ChildHelper.ChildBucket();
            }

        }

        public void reset() {
            this.bits = 0L;
            if (this.next != null) {
                this.next.reset();
            }

        }

        public boolean get(int index) {
            if (index >= 64) {
                this.ensureNext();
                return this.next.get(index - 64);
            } else {
                return (this.bits & 1L << index) != 0L;
            }
        }

        /**
         * Removes bit index and shifts every higher bit down by one, carrying bit 0 of the next
         * word into bit 63, so later offsets stay aligned after a child goes away; returns whether
         * the removed bit was set.
         */
        public boolean remove(int index) {
            if (index >= 64) {
                this.ensureNext();
                return this.next.remove(index - 64);
            } else {
                long mask = 1L << index;
                boolean value = (this.bits & mask) != 0L;
                this.bits &= ~mask;
                // Mask of the bits below index, e.g. index 3 gives 0b111; those bits keep their
                // place while the rest move down.
                long before = mask - 1L;
                long bits = this.bits;
                // shift the bits above index down by one
                this.bits = Long.rotateRight(bits & ~before, 1) | bits & before;
                // After the rotate, bit 63 is always clear, because the masked value's lowest bit
                // is either the just-cleared bit or a masked-out zero; the step below fills bit 63
                // from the next word.
                if (this.next != null) {
                    // Pulls bit 0 of the next word into bit 63, then removes it there, which
                    // shifts that word the same way, recursively down the chain.
                    if (this.next.get(0)) {
                        this.set(63);
                    }

                    this.next.remove(0);
                }

                return value;
            }
        }

        public void set(int index) {
            if (index >= 64) {
                this.ensureNext();
                this.next.set(index - 64);
            } else {
                this.bits |= 1L << index;
            }

        }

        @Override
        public String toString() {
            // Higher words print first, joined by "xx", each without leading zeros.
            return this.next == null ? Long.toBinaryString(this.bits) : this.next.toString() + "xx" + Long.toBinaryString(this.bits);
        }

        /**
         * An index past the existing chain creates no word, since a missing word already reads as
         * clear in countOnesBefore.
         */
        public void clear(int index) {
            if (index >= 64) {
                if (this.next != null) {
                    this.next.clear(index - 64);
                }
            } else {
                this.bits &= ~(1L << index);
            }

        }

        /**
         * Counts set bits at offsets below index, e.g. bits 0b1011 with index 3 masks to 0b011 and
         * gives 2; with no next word and index of 64 or more, the whole word counts.
         */
        public int countOnesBefore(int index) {
            ChildHelper.ChildBucket next = this.next;
            if (next == null) {
                return index >= 64 ? Long.bitCount(this.bits) : Long.bitCount(this.bits & (1L << index) - 1L);
            } else if (index < 64) {
                return Long.bitCount(this.bits & (1L << index) - 1L);
            } else {
                return next.countOnesBefore(index - 64) + Long.bitCount(this.bits);
            }
        }

        /**
         * Shifts the bits at and above index up by one and writes value at index; the bit pushed
         * out of position 63 is inserted at position 0 of the next word, which is created when
         * that bit is set or the chain already continues.
         */
        public void insert(int index, boolean value) {
            if (index >= 64) {
                this.ensureNext();
                this.next.insert(index - 64, value);
            } else {
                // Captured before the shift, which drops bit 63.
                boolean lastBit = (this.bits & Long.MIN_VALUE) != 0L;
                long mask = (1L << index) - 1L;
                // E.g. bits 0b101 at index 1: mask 0b1, (0b100 << 1) | 0b1 gives 0b1001, leaving
                // bit 1 free for value.
                this.bits = ((this.bits & ~mask) << 1 | this.bits & mask);
                if (value) {
                    this.set(index);
                } else {
                    this.clear(index);
                }

                if (lastBit || this.next != null) {
                    this.ensureNext();
                    this.next.insert(0, lastBit);
                }
            }
        }
    }

    /**
     * The parent-side operations used by ChildHelper; the two hidden-state calls fire as a view is
     * added to or removed from hiddenViews.
     */
    public interface ChildCallback {
        int getChildCount();

        void addView(View child, int index);

        int indexOfChild(View view);

        void removeViewAt(int index);

        View getChildAt(int offset);

        void removeAllViews();

        RecyclerView.ViewHolder getChildViewHolder(View view);

        void attachViewToParent(View child, int index, ViewGroup.LayoutParams layoutParams);

        void detachViewFromParent(int offset);

        void onEnteredHiddenState(View child);

        void onLeftHiddenState(View child);
    }

    /**
     * Views in the order they were hidden; getChildCount subtracts its size, so it has to match
     * the number of set bucket bits.
     */
    public final List<View> hiddenViews;

    /**
     * 将一个View添加到viewgroup
     *
     * @param hidden 是否先隐藏起来
     */
    public void addView(View child, boolean hidden) {
        // Index -1 makes addViewAt append after all real children.
        addViewAt(child, -1, hidden);
    }

    /**
     * 添加到viewgroup中指定的位置
     *
     * @param index  viewgroup中指定的位置
     */
    public void addViewAt(View child, int index, boolean hidden) {
        int offset;
        // A negative index appends at the real end, after any hidden children.
        if (index < 0) {
            offset = this.callback.getChildCount();
        } else {
            offset = this.getOffsetChildIndex(index);
        }
        // 将view索引加入到bucket中
        this.bucket.insert(offset, hidden);
        if (hidden) {
            // 添加的view是隐藏的
            this.addToHidden(child);
        }
        // The bucket has already been shifted for the new offset before the parent adds the child.
        this.callback.addView(child, offset);
    }

    /**
     * 将index转换成offset
     */
    public final int getOffsetChildIndex(int index) {
        // Starts by guessing offset equals index and jumps ahead by the gap between the wanted
        // visible index and the visible index at that offset. E.g. hidden offsets 0 and 2, index
        // 1: offset 1 gives 1 hidden before and diff 1, offset 2 gives diff 0, bit 2 is set, so
        // the result is 3.
        if (index < 0) {
            return -1;
        }
        int limit = this.callback.getChildCount();
        int diff;
        //diff=index-(offset-hiddenBefore)
        for (int offset = index; offset < limit; offset += diff) {
            int hiddenBefore = this.bucket.countOnesBefore(offset);
            diff = index - (offset - hiddenBefore);
            if (diff == 0) {
                while (this.bucket.get(offset)) {
                    ++offset;
                }

                return offset;
            }
        }

        // Reached when the guess runs past the real child count; getChildAt and removeViewAt pass
        // this -1 on to the callback.
        return -1;
    }

    /**
     * 添加一个隐藏的view
     */
    public final void addToHidden(View child) {
        // The view is listed before the callback is told it is hidden.
        this.hiddenViews.add(child);
        this.callback.onEnteredHiddenState(child);
    }

    /**
     * Same offset mapping and bucket update as addViewAt, but the parent attaches the child with
     * the given layout params instead of adding it.
     */
    public void attachViewToParent(View child, int index, ViewGroup.LayoutParams layoutParams, boolean hidden) {
        int offset;
        if (index < 0) {
            offset = this.callback.getChildCount();
        } else {
            offset = this.getOffsetChildIndex(index);
        }

        this.bucket.insert(offset, hidden);
        if (hidden) {
            this.addToHidden(child);
        }

        this.callback.attachViewToParent(child, offset, layoutParams);
    }

    /**
     * 根据viewGroup中的index获取view
     *
     * @param index viewGroup中的index
     */
    public View getChildAt(int index) {
        int offset = this.getOffsetChildIndex(index);
        return this.callback.getChildAt(offset);
    }

    /**
     * 移除view
     */
    public void removeViewAt(int index) {
        int offset = this.getOffsetChildIndex(index);
        View view = this.callback.getChildAt(offset);
        // A null view leaves both the bucket and hiddenViews untouched.
        if (view != null) {
            // remove shifts later bits down and reports whether this child was hidden; only then
            // is it dropped from hiddenViews.
            if (this.bucket.remove(offset)) {
                this.removeFromHidden(view);
            }

            this.callback.removeViewAt(offset);
        }
    }

    /**
     * 移除view
     */
    public void removeView(View view) {
        // indexOfChild on the callback already gives a raw offset, so no mapping is needed.
        int index = this.callback.indexOfChild(view);
        if (index >= 0) {
            if (this.bucket.remove(index)) {
                this.removeFromHidden(view);
            }

            this.callback.removeViewAt(index);
        }
    }

    /**
     * 将移除的view从hiddenList里移除
     */
    public final boolean removeFromHidden(View view) {
        if (this.hiddenViews.remove(view)) {
            this.callback.onLeftHiddenState(view);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shifts the bucket like removeViewAt, but hiddenViews is not touched here.
     */
    public void detachViewAt(int index) {
        int offset = this.getOffsetChildIndex(index);
        this.bucket.remove(offset);
        this.callback.detachViewFromParent(offset);
    }

    /**
     * 计算ViewGroup中未隐藏的View的个数
     */
    public int getChildCount() {
        // E.g. 5 real children with 2 hidden gives 3.
        return this.callback.getChildCount() - this.hiddenViews.size();
    }

    /**
     * ViewGroup中包含的View的个数（包括隐藏的）
     */
    public int getUnfilteredChildCount() {
        return this.callback.getChildCount();
    }

    public View getUnfilteredChildAt(int index) {
        return this.callback.getChildAt(index);
    }

    /**
     * 将一个view隐藏起来
     */
    public void hideView(View view) {
        // Sets the bit without moving the child, so every visible index after it drops by one.
        int offset = this.callback.indexOfChild(view);
        if (offset < 0) {
            throw new IllegalArgumentException("view is not a child, cannot hide " + view);
        } else {
            this.bucket.set(offset);
            this.addToHidden(view);
        }
    }

    public void unhideView(View view) {
        int offset = this.callback.indexOfChild(view);
        if (offset < 0) {
            throw new IllegalArgumentException("view is not a child, cannot hide " + view);
        } else if (!this.bucket.get(offset)) {
            throw new RuntimeException("trying to unhide a view that was not hidden" + view);
        } else {
            this.bucket.clear(offset);
            this.removeFromHidden(view);
        }
    }

    public int indexOfChild(View child) {
        int index = this.callback.indexOfChild(child);
        if (index == -1) {
            return -1;
        } else {
            // A hidden child has no visible index and gets -1; otherwise hidden children before it
            // are subtracted, e.g. raw offset 3 with one hidden before gives 2.
            return this.bucket.get(index) ? -1 : index - this.bucket.countOnesBefore(index);
        }
    }

    public boolean isHidden(View view) {
        return this.hiddenViews.contains(view);
    }

    @Override
    public String toString() {
        return this.bucket.toString() + ", hidden list:" + this.hiddenViews.size();
    }


    /**
     * 如果View处于隐藏状态则将其移除
     */
    public boolean removeViewIfHidden(View view) {
        // A view that is no longer a child is only dropped from hiddenViews and still reported as
        // removed.
        int offset = this.callback.indexOfChild(view);
        if (offset == -1) {
            this.removeFromHidden(view);
            return true;
        } else if (this.bucket.get(offset)) {
            this.bucket.remove(offset);
            this.removeFromHidden(view);
            this.callback.removeViewAt(offset);
            return true;
        } else {
            return false;
        }
    }

    public void removeAllViewsUnfiltered() {
        // Clears every word, then notifies each hidden view before the parent drops all children.
        this.bucket.reset();

        // Walks from the end so remove(i) does not shift entries not yet visited.
        for (int i = this.hiddenViews.size() - 1; i >= 0; --i) {
            this.callback.onLeftHiddenState(this.hiddenViews.get(i));
            this.hiddenViews.remove(i);
        }

        this.callback.removeAllViews();
    }

    /**
     * Returns the first hidden view whose holder's j() equals position and whose p() and r() are
     * both false, or null.
     */
    public View findHiddenView(int position) {
        int count = this.hiddenViews.size();

        for (int i = 0; i < count; ++i) {
            View view = this.hiddenViews.get(i);
            RecyclerView.ViewHolder holder = this.callback.getChildViewHolder(view);
            if (holder.j() == position && !holder.p() && !holder.r()) {
                return view;
            }
        }

        return null;
    }


}
