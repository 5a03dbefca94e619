/*
 * Loads images into ImageViews through requests built from ComponentProvider.getSharedService,
 * choosing fallback drawables, cache settings and transforms per call. The static methods forward
 * to the shared Companion instance, which inherits every loading method from Default. URLs ending
 * in .gif take a GIF request; other URLs are parsed into a Uri and get options from
 * buildRequestOptions. Helpers taking an int mask reset chosen boolean arguments to false before
 * delegating.
 */
package unnamed;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import cn.elveno.app.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public final class ImageLoader {

    /**
     * Single shared loader that every static entry point routes through.
     */
    public static final Companion Companion = new Companion();

    public static void loadImage(Context context, String url, ImageView imageView) {
        Companion.loadImage(context, url, imageView, false, false);
    }

    public static void loadImage(Context context, String url, ImageView imageView, boolean isCircle) {
        Companion.loadImage(context, url, imageView, isCircle, false);
    }

    public static void loadImage(Context context, String url, ImageView imageView, boolean isCircle, boolean isCache) {
        Companion.loadImage(context, url, imageView, isCircle, isCache);
    }

    public static void loadCircle(Context context, String url, ImageView imageView) {
        Companion.loadCircle(context, url, imageView);
    }

    public static void loadResource(Context context, int resId, ImageView imageView) {
        Companion.loadResource(context, resId, imageView);
    }

    public static void loadDrawableRes(Context context, int resId, ImageView imageView) {
        Companion.loadDrawableRes(context, resId, imageView);
    }

    public static final class Companion extends Default {
        /**
         * Forwards unchanged to loadImageDefaults, mask and marker included.
         */
        public static void loadImage$default(Default loader, Context context, String url, ImageView imageView, boolean isCircle, boolean isCache, int mask, Object marker) {
            loadImageDefaults(loader, context, url, imageView, isCircle, isCache, mask, marker);
        }

        public final void loadImage(Context context, String url, ImageView imageView, boolean isCircle) {
            loadImage(context, url, imageView, isCircle, false);
        }
    }

    public static class Default {
        public Default() {
        }

        /**
         * The marker is not read; it only gives this constructor a distinct signature.
         */
        public Default(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Bit 4 of i3 forces z, the isCache flag, to false before building; obj is not read. For
         * example loadUri passes mask 4, so isCache is always false there.
         */
        public static RequestOptions buildRequestOptionsDefaults(Default default1, int i, int i2, boolean z, int i3, Object obj) {
            if ((i3 & 4) != 0) {
                z = false;
            }
            return default1.buildRequestOptions(i, i2, z);
        }

        public final void loadResource(Context context, int resId, ImageView imageView) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(imageView, "imageView");
            // Loads the resource id as a GIF with the grey background as placeholder and error
            // image, caches only the decoded resource on disk and skips the memory cache.
            ComponentProvider.getSharedService(context).asGif().load(Integer.valueOf(resId)).placeholder(R.drawable.gray_background).error(R.drawable.gray_background).diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().skipMemoryCache(true).into(imageView);
        }
        public final void loadUrl(Context context, String url, ImageView imageView) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(imageView, "imageView");
            // Same settings as loadResource but from a URL string; loadImage sends every .gif URL
            // here, so isCircle and isCache have no effect on GIFs.
            ComponentProvider.getSharedService(context).asGif().load(url).placeholder(R.drawable.gray_background).error(R.drawable.gray_background).diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().skipMemoryCache(true).into(imageView);

        }
        /**
         * Bit 8 of i forces isCircle to false and bit 16 forces isCache to false; mask 24 resets
         * both, mask 16 only isCache. obj is not read.
         */
        public static void loadImageDefaults(Default default1, Context context, String str, ImageView imageView, boolean z, boolean z2, int i, Object obj) {
            if ((i & 8) != 0) {
                z = false;
            }
            if ((i & 16) != 0) {
                z2 = false;
            }
            default1.loadImage(context, str, imageView, z, z2);
        }
        public final void loadImage(Context context, String url, ImageView imageView, boolean isCircle, boolean isCache) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(imageView, "imageView");
            // isCircle only picks the fallback drawable, avatar default or grey background; no
            // circular crop is applied on this path.
            int resId = isCircle ? R.drawable.ic_avata_default : R.drawable.gray_background;
            Uri uri = Uri.parse(url);
            // The suffix test ignores case, so a URL ending in .GIF also takes the GIF path.
            if (StringsKt.endsWith(url, ".gif", true)) {
                  loadUrl(context, url, imageView);
            } else {
                // str is only the message for the not-null check on the request result.
                String str = "GlideApp.with(context)\n …         .into(imageView)";
                Intrinsics.checkNotNullExpressionValue(ComponentProvider.getSharedService(context).load(uri).apply(buildRequestOptions(resId, resId, isCache)).into(imageView), str);
            }

        }
        /**
         * Options are always built with isCache false through mask 4, so no placeholder is shown,
         * only the error drawable.
         */
        public final void loadUri(Context context, Uri url, ImageView imageView, boolean isCircle) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(imageView, "imageView");
            ComponentProvider.getSharedService(context).load(url).apply(buildRequestOptionsDefaults(this, isCircle ? R.drawable.ic_avata_default : R.drawable.gray_background, isCircle ? R.drawable.ic_avata_default : R.drawable.gray_background, false, 4, (Object) null)).into(imageView);
        }
        @SuppressLint({"CheckResult"})
        public final RequestOptions buildRequestOptions(int resId, int errorPicture, boolean isCache) {
            String str = "requestOptions\n         …   .skipMemoryCache(true)";
            RequestOptions requestOptions = new RequestOptions();
            if (isCache) {
                requestOptions.placeholder(resId);
            }
            RequestOptions it = requestOptions.error(errorPicture).centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true);
            Intrinsics.checkNotNullExpressionValue(it, str);
            return it;
        }
        public final void loadRounded(Context context, String url, int radius, ImageView imageView) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(imageView, "imageView");
            Uri uri = Uri.parse(url);
            // radius goes straight to RoundedCorners; no placeholder or error drawable is set.
            ComponentProvider.getSharedService(context).load(uri).transform(new RoundedCorners(radius)).into(imageView);
        }

        public final void loadCircle(Context context, String url, ImageView imageView) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(imageView, "imageView");
            Uri uri = Uri.parse(url);
            // Unlike loadImage with isCircle, this applies a CircleCrop transform but sets no
            // fallback drawables.
            ComponentProvider.getSharedService(context).load(uri).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
        }

        public final void loadDrawableRes(Context context, int resId, ImageView imageView) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(imageView, "imageView");
            // Uses the request's default options, unlike loadResource, which forces a GIF request.
            ComponentProvider.getSharedService(context).load(Integer.valueOf(resId)).into(imageView);
        }
    }
}
