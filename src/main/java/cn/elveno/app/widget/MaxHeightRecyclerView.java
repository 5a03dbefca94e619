/*
 * A RecyclerView whose height can be capped by an attribute. When maxHeight is positive, measuring
 * is limited to at most that many pixels; otherwise the parent's height spec is used unchanged.
 */
package cn.elveno.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import cn.elveno.app.R;

public class MaxHeightRecyclerView extends RecyclerView {
  public int maxHeight;

  /**
   * Reads no attributes, so maxHeight stays 0 and no cap applies.
   */
  public MaxHeightRecyclerView(Context context) {
    super(context);
  }

  public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(context, attrs);
  }

  public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initAttributes(context, attrs);
  }

  public final void initAttributes(Context context, AttributeSet attrs) {
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
    // getLayoutDimension also accepts match_parent (-1) and wrap_content (-2), and both disable
    // the cap because it applies only to positive values.
    maxHeight = a.getLayoutDimension(0, maxHeight);
    a.recycle();
  }

  @Override public void onMeasure(int widthSpec, int heightSpec) {
    if (maxHeight > 0) {
      heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
    }
    super.onMeasure(widthSpec, heightSpec);
  }
}
