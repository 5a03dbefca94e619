/*
 * Narrows the return type of Glide's RequestOptions builder methods to CastRequestOptions, so a
 * chain of calls keeps this type and its other overrides stay reachable. Each override forwards to
 * the superclass and casts the result. The cast only succeeds when the superclass hands back this
 * object or a clone of it, and would throw ClassCastException for any other RequestOptions
 * instance.
 */
package unnamed;

import android.content.res.Resources;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import android.graphics.Bitmap;

public final class CastRequestOptions extends RequestOptions implements Cloneable {

    @Override
    public CastRequestOptions lock() {
        // The superclass result is ignored and this instance returned, so no cast is needed; Glide
        // rejects later changes to a locked instance unless autoClone has been enabled.
        super.lock();
        return this;
    }

    @Override
    public CastRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (CastRequestOptions)super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public CastRequestOptions diskCacheStrategy(DiskCacheStrategy transformation) {
        return (CastRequestOptions)super.diskCacheStrategy(transformation);
    }

    @Override
    public CastRequestOptions format(DecodeFormat decodeFormat) {
        return (CastRequestOptions)super.format(decodeFormat);
    }

    @Override
    public CastRequestOptions error(int error) {
        return (CastRequestOptions)super.error(error);
    }

    @Override
    public CastRequestOptions skipMemoryCache(boolean isCacheable) {
        return (CastRequestOptions)super.skipMemoryCache(isCacheable);
    }

    @Override
    public CastRequestOptions override(int width, int height) {
        return (CastRequestOptions)super.override(width, height);
    }

    @Override
    public CastRequestOptions circleCrop() {
        return (CastRequestOptions)super.circleCrop();
    }

    @Override
    public CastRequestOptions onlyRetrieveFromCache(boolean optional) {
        return (CastRequestOptions)super.onlyRetrieveFromCache(optional);
    }

    @Override
    public CastRequestOptions priority(Priority priority) {
        return (CastRequestOptions)super.priority(priority);
    }

    @Override
    public CastRequestOptions clone() {
        // Object.clone keeps the runtime class, which is what makes this downcast valid for
        // copies.
        return (CastRequestOptions)super.clone();
    }

    @Override
    public CastRequestOptions centerCrop() {
        return (CastRequestOptions)super.centerCrop();
    }

    @Override
    public CastRequestOptions centerInside() {
        return (CastRequestOptions)super.centerInside();
    }

    @Override
    public CastRequestOptions dontTransform() {
        return (CastRequestOptions)super.dontTransform();
    }

    @Override
    public CastRequestOptions dontAnimate() {
        return (CastRequestOptions)super.dontAnimate();
    }

    @Override
      public CastRequestOptions fitCenter() {
        return (CastRequestOptions)super.fitCenter();
    }

    @Override
    public CastRequestOptions signature(Key signature) {
        return (CastRequestOptions)super.signature(signature);
    }

    @Override
    public <T> CastRequestOptions set(Option<T> option, T value) {
        // The type parameter ties value to the option's declared type, so a mismatched value fails
        // at compile time.
        return (CastRequestOptions)super.set(option, value);
    }

    @Override
    public CastRequestOptions decode(Class<?> clazz) {
        return (CastRequestOptions)super.decode(clazz);
    }

    @Override
    public CastRequestOptions theme(Resources.Theme other) {
        return (CastRequestOptions)super.theme(other);
    }

    @Override
    public CastRequestOptions transform(Transformation<Bitmap> transformation) {
        return (CastRequestOptions)super.transform(transformation);
    }

    @Override
    public CastRequestOptions apply(BaseRequestOptions other) {
        // Copies the settings of other into these options; the result is this instance, or its
        // clone under autoClone, which keeps the cast valid.
        return (CastRequestOptions)super.apply(other);
    }

    @Override
    public CastRequestOptions autoClone() {
        // autoClone also locks the options; afterwards each modifying call works on a clone, so
        // callers must keep the returned object rather than this one.
        return (CastRequestOptions)super.autoClone();
    }
}
