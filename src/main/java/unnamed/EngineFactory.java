/*
 * Glide request manager factory that makes the retriever create ImageRequestManager instances,
 * passing the Glide instance, lifecycle, tree node and context straight through.
 */
package unnamed;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import android.content.Context;

public final class EngineFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    public RequestManager build(Glide loader, Lifecycle lifecycle, RequestManagerTreeNode tree, Context context) {
        return new ImageRequestManager(loader, lifecycle, tree, context);
    }
}
