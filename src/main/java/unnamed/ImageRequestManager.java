/*
 * Glide request manager that hands out GlideRequest builders and makes sure the stored options are
 * CastRequestOptions. Glide's asBitmap, asDrawable, asGif and load all go through as(), which here
 * builds a GlideRequest, so the downcasts in the typed helpers hold.
 */
package unnamed;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

public class ImageRequestManager extends RequestManager
{
    public ImageRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    // Options that are not GlideOptions are wrapped before being applied
    @Override
    public void setRequestOptions(RequestOptions options) {
        if (options instanceof CastRequestOptions) {
            super.setRequestOptions(options);
        } else {
            // apply copies the given options onto a fresh CastRequestOptions, so the stored
            // options always have that type.
            super.setRequestOptions(new CastRequestOptions().apply(options));
        }
    }

    @Override
    public GlideRequest<Bitmap> asBitmap()
    {
        return (GlideRequest<Bitmap>)super.asBitmap();
    }
    
    @Override
    public GlideRequest<Drawable> asDrawable()
    {
        return (GlideRequest<Drawable>)super.asDrawable();
    }
    
    public GlideRequest<GifDrawable> asGif()
    {
        return (GlideRequest<GifDrawable>)super.asGif();
    }
    
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> clz)
    {
        // The single place where builders are created; every typed helper depends on this
        // returning a GlideRequest.
        return new GlideRequest<ResourceType>(this.glide, this, clz, this.context);
    }
    
    /**
     * These helpers load a string, Uri or resource id into a Drawable builder typed as
     * GlideRequest.
     */
    public GlideRequest<Drawable> loadFromString(String string)
    {
        return (GlideRequest<Drawable>)super.load(string);
    }
    
    public GlideRequest<Drawable> loadFromUri(Uri uri)
    {
        return (GlideRequest<Drawable>)super.load(uri);
    }
    
    public GlideRequest<Drawable> loadFromResId(Integer num)
    {
        return (GlideRequest<Drawable>)super.load(num);
    }

    public static class GlideRequest<T> extends RequestBuilder<T> {
        /**
         * Package-private constructor, so outside code obtains these builders through the manager.
         */
        GlideRequest(Glide glide, RequestManager manager, Class<T> clz, Context context) {
            super(glide, manager, clz, context);
        }
    }
}
