/*
 * Singleton initializer that AppApplication wraps in a lazy to load the shishang typeface from
 * assets once; it needs AppApplication.onCreate to have run.
 */
package cn.elveno.app.base;

import android.graphics.Typeface;

import kotlin.jvm.functions.Function0;

// 实现单例方法的方式
public final class ShishangFontLoader implements Function0<Typeface> {
    public static final ShishangFontLoader INSTANCE = new ShishangFontLoader();

    @Override
    public final Typeface invoke() {
        // The asset name, including its case, must match the file in assets exactly.
        return Typeface.createFromAsset(AppApplication.Companion.getApp().getAssets(), "shishangzhongheijianti.TTF");
    }

    public ShishangFontLoader() {
    }
}
