/*
 * Sets spacing around RecyclerView items. In a GridLayoutManager, every item gets bottom spacing,
 * and the first row also gets top spacing. The column derived from the position sets the left and
 * right offsets: full on outer edges, half between columns. Any other layout manager gets all four
 * spacings in full. An optional header at position 0 gets no spacing and shifts later indices by
 * one.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 *
 * 分割线的下标计算是从第一个item是0，自左上向右下排列。
 */

class GridSpacingDecoration(val leftSpacing: Int, val topSpacing: Int, val rightSpacing:Int, val bottomSpacing:Int) : RecyclerView.ItemDecoration() {
    /**
     * When true, position 0 gets no offsets and every later position counts from one less.
     */
    var hasHeader = false

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val mGridLayoutManager=parent.layoutManager
        val p=parent.getChildLayoutPosition(view)
        if (mGridLayoutManager is GridLayoutManager){
            if (p==0 && hasHeader){//头部不设间距
                return
            }
            outRect.bottom = bottomSpacing
            val count=if (hasHeader)p-1 else p
            val mColumn=(parent.layoutManager as GridLayoutManager).spanCount
            // mRow holds the column index (count modulo spanCount); span sizes are not considered.
            val mRow=count%mColumn
            //行
            if (count<mColumn){//第一行
                outRect.top=topSpacing
            }
            //列
            if (mRow==0){//第一列
                outRect.left=leftSpacing
                outRect.right = rightSpacing / 2
            }else if (mColumn-1==mRow){//最后一列
                outRect.left = leftSpacing / 2
                outRect.right=rightSpacing
            }else {//中间列
                // Example: spanCount 3, header on, position 2 gives count 1, column 1, first row:
                // top, half left, half right, full bottom.
                outRect.left = leftSpacing / 2
                outRect.right = rightSpacing / 2
            }
        }else{
            // Non-grid managers get every side at full width, with no header handling.
            outRect.left = leftSpacing
            outRect.bottom = bottomSpacing
            outRect.right = rightSpacing
            outRect.top = topSpacing

        }





    }
}
