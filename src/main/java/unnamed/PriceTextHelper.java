/*
 * Price text helpers: dropping a builder's last character and sizing part of a string.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

public final class PriceTextHelper {
    public static final PriceTextHelper INSTANCE = new PriceTextHelper();

    public static String trimLastChar(StringBuilder data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // An empty builder gives ""; a builder holding "12.5," gives "12.5".
        return data.length() > 0 ? data.substring(0, data.length() - 1) : "";
    }

    public static SpannableString formatSpan(String price, int textSize, int start, int end) {
        Intrinsics.checkNotNullParameter(price, "price");
        SpannableString text = new SpannableString((CharSequence)price);
        // Size is in dip because the second argument is true. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
        text.setSpan(new AbsoluteSizeSpan(textSize, true), start, end, 33);
        return text;
    }
}
