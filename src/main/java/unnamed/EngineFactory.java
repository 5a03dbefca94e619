package unnamed;

import android.content.Context;

public final class EngineFactory implements ManagerRetriever.Factory {
    @Override
    public BaseRequestManager create(ImageLoader2 loader, LifecycleHook lifecycle, ComponentTree tree, Context context) {
        // Each call builds a new ImageRequestManager from the given arguments.
        return new ImageRequestManager(loader, lifecycle, tree, context);
    }
}
