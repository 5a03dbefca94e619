/*
 * A NestedScrollView whose height is always measured as at most 350 dp, converted to pixels,
 * whatever height the parent asks for.
 */
package cn.elveno.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import unnamed.ImageSizeUtil;

public class MyScrollView extends NestedScrollView {

    public MyScrollView(Context context) {
        super(context);
    }


    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int myHeight = ImageSizeUtil.INSTANCE.dp2px(350.0F);
        //高度为不精确的大小
        int height = MeasureSpec.makeMeasureSpec(myHeight, MeasureSpec.AT_MOST);
        // The parent's height spec is discarded, so even an exact height from the layout becomes
        // this AT_MOST cap.
        super.onMeasure(widthMeasureSpec, height);
    }
}
