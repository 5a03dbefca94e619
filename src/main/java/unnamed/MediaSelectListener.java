/*
 * Single-method callback that hands a list of LocalMedia items to its implementer.
 */
package unnamed;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public interface MediaSelectListener {
    void onMediaSelected(List<LocalMedia> localMedia);
}
