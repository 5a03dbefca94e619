/*
 * Singleton initializer that AppApplication wraps in a lazy to load the feichi typeface from
 * assets once; it needs AppApplication.onCreate to have run.
 */
package cn.elveno.app.base;

import android.graphics.Typeface;

import kotlin.jvm.functions.Function0;

// 实现单例方法的方式
public final class FeichiFontLoader implements Function0<Typeface> {
    public static final FeichiFontLoader INSTANCE = new FeichiFontLoader();

    @Override
    public final Typeface invoke() {
        return Typeface.createFromAsset(AppApplication.Companion.getApp().getAssets(), "181_ feichibiaotiti.ttf");
    }

    public FeichiFontLoader() {
    }
}
