package unnamed;

import android.content.Context;

import com.qiyukf.unicorn.api.UnicornImageLoader;

/**
 * Image loader handed to Qiyu's Unicorn.init. The Qiyu stand-in shows no images, so it asks this
 * loader for nothing.
 */
public final class QiyuCallback implements UnicornImageLoader {

    public QiyuCallback(Context context) {
    }
}
