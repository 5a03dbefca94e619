package unnamed;

import com.bumptech.glide.Glide;

import android.content.Context;

public final class ComponentProvider {
    /**
     * Casts the result of Glide.with to ImageRequestManager; any other type throws
     * ClassCastException.
     */
    public static ImageRequestManager getSharedService(Context context) {
        return (ImageRequestManager) Glide.with(context);
    }
}
