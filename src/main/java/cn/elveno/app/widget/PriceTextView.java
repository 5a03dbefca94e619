/*
 * A TextView that sets the application's shared price typeface after its superclass constructor
 * runs, so the typeface replaces any typeface applied from layout attributes.
 */
package cn.elveno.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import cn.elveno.app.base.AppApplication;

import kotlin.jvm.internal.Intrinsics;

/**
 * @ClassName: PriceTextView
 * @Description: 用于显示金额的TextView
 */
public final class PriceTextView extends AppCompatTextView {
   public PriceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      Intrinsics.checkParameterIsNotNull(context, "context");
      // Every constructor ends here, so each instance takes the app's price font once, at
      // construction.
      this.setTypeface(AppApplication.Companion.getInstance().getShishangFont());
   }

   public PriceTextView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
      // This check runs only after the delegated constructor has finished, including the typeface
      // setup.
      Intrinsics.checkParameterIsNotNull(context, "context");
   }

   public PriceTextView(Context context) {
      this(context, (AttributeSet)null);
      Intrinsics.checkParameterIsNotNull(context, "context");
   }
}
