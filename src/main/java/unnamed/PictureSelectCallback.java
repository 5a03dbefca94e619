/*
 * Listener for a media picking operation: its start, the selected LocalMedia list, or a failure.
 */
package unnamed;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public interface PictureSelectCallback {
    void onStart();

    void onResult(List<LocalMedia> result);

    void onError(Throwable e);
}
