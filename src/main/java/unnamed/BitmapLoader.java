/*
 * Contract that turns a Uri into a Bitmap and may throw any exception.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public interface BitmapLoader {
    Bitmap loadBitmap(Context context, Uri data) throws Exception;
}
