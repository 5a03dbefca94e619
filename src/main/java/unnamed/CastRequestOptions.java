package unnamed;

import android.graphics.Bitmap;

/**
 * Overrides each builder method only to return CastRequestOptions, so chained calls keep this
 * type. Each cast succeeds only if the base returns this object or another CastRequestOptions; any
 * other type throws ClassCastException.
 */
public final class CastRequestOptions extends BaseRequestOptions implements Cloneable {

    @Override
    public CastRequestOptions lock() {
        // The result of super is ignored and this object is returned directly.
        super.lock();
        return this;
    }

    @Override
    public CastRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (CastRequestOptions)super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public CastRequestOptions transformOption(TransformOption transformation) {
        return (CastRequestOptions)super.transformOption(transformation);
    }

    @Override
    public CastRequestOptions decodeOption(DecodeOption decodeFormat) {
        return (CastRequestOptions)super.decodeOption(decodeFormat);
    }

    @Override
    public CastRequestOptions error(int error) {
        return (CastRequestOptions)super.error(error);
    }

    @Override
    public CastRequestOptions cacheable(boolean isCacheable) {
        return (CastRequestOptions)super.cacheable(isCacheable);
    }

    @Override
    public CastRequestOptions size(int width, int height) {
        return (CastRequestOptions)super.size(width, height);
    }

    @Override
    public CastRequestOptions circleCrop() {
        return (CastRequestOptions)super.circleCrop();
    }

    @Override
    public CastRequestOptions optional(boolean optional) {
        return (CastRequestOptions)super.optional(optional);
    }

    @Override
    public CastRequestOptions priority(int priority) {
        return (CastRequestOptions)super.priority(priority);
    }

    @Override
    public CastRequestOptions clone() {
        // The result keeps this type only if the base clone preserves the runtime class, as
        // Object.clone does.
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
    public CastRequestOptions signature(CacheKey signature) {
        return (CastRequestOptions)super.signature(signature);
    }

    @Override
    public <T> CastRequestOptions set(OptionKey<T> option, T value) {
        return (CastRequestOptions)super.set(option, value);
    }

    @Override
    public CastRequestOptions decode(Class<?> clazz) {
        return (CastRequestOptions)super.decode(clazz);
    }

    @Override
    public CastRequestOptions loader(OptionLoader other) {
        return (CastRequestOptions)super.loader(other);
    }

    @Override
    public CastRequestOptions transform(BitmapTransform<Bitmap> transformation) {
        return (CastRequestOptions)super.transform(transformation);
    }

    @Override
    public CastRequestOptions apply(BaseRequestOptions other) {
        // The options of other are merged through the base; the result is cast like every other
        // builder call.
        return (CastRequestOptions)super.apply(other);
    }

    @Override
    public CastRequestOptions autoClone() {
        return (CastRequestOptions)super.autoClone();
    }
}
