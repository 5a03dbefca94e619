/*
 * Shows a short toast through the given context's application context; a null context throws
 * NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {
    public static void showToast(Context context, String message) {
        Toast.makeText(context.getApplicationContext(), (CharSequence)message, Toast.LENGTH_SHORT).show();
    }
}
