/*
 * Two bitmap pixel-format preferences, with ARGB_8888 as the default.
 */
package unnamed;

public enum BitmapFormat {
    PREFER_ARGB_8888,
    PREFER_RGB_565;
    //DEFAULT 优先使用ARGB8888作为默认值。
    public static final BitmapFormat DEFAULT = PREFER_ARGB_8888;

    private BitmapFormat() {
    }
}
