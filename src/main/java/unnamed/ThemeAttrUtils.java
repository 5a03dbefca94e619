/*
 * Reads a single color, boolean or drawable attribute through Context.obtainStyledAttributes and
 * recycles the array after reading. Any exception is printed and the default is returned: 0, false
 * or null.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public class ThemeAttrUtils {
    /**
     * 从主题获取定义的颜色
     */
    public static int getStyleColor(Context context, int attrRes){
        int  c = 0;
        try {
            TypedValue  typedValue = new TypedValue();
            int[]  textSizeAttr = new int[] { attrRes };
            // Passes the resourceId of a new TypedValue as the style resource, with the one
            // requested attribute at index 0.
            TypedArray a = context.obtainStyledAttributes(
                    typedValue.resourceId, textSizeAttr);
            c = a.getColor(0, 0);
            a.recycle();
        } catch (Exception e) {
            // Swallowed so callers always get a value; with an exception the result stays at its
            // default of 0.
            e.printStackTrace();
        }
        return c;
    }
    /**
     * 从主题获取定义的布尔值
     */
    public static boolean getStyleBoolean(Context context, int attrRes){
        boolean c = false;
        try {
            TypedValue  typedValue = new TypedValue();
            int[]  textSizeAttr = new int[] { attrRes };
            TypedArray a = context.obtainStyledAttributes(
                    typedValue.resourceId, textSizeAttr);
            c = a.getBoolean(0, false);
            a.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return c;
    }
    /**
     * 从主题获取定义的drawable
     */
    public static Drawable getStyleDrawable(Context context, int attrRes){
        Drawable drawable = null;
        try {
            TypedValue  typedValue = new TypedValue();
            int[]  textSizeAttr = new int[] { attrRes };
            TypedArray a = context.obtainStyledAttributes(
                    typedValue.resourceId, textSizeAttr);
            drawable = a.getDrawable(0);
            a.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }
}
