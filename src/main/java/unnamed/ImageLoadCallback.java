/*
 * Callback for an image load that receives either the decoded bitmap with its meta, url and path,
 * or the failure.
 */
package unnamed;

import android.graphics.Bitmap;

public interface ImageLoadCallback
{
    void onResourceReady(Bitmap result, ImageMeta meta, String url, String path);
    void onFailure(Exception e);
}
