/*
 * Pools bitmaps in a GroupedMap keyed by exact width, height and config, so get can return a
 * bitmap only for a request that matches all three. Keys are AttributeKey objects handed out by
 * AttributeKeyPool, which reuses instances through obtain and offer instead of allocating one per
 * lookup. Both put and get build a key from the same triple. removeLast leaves the eviction order
 * to GroupedMap, and the log methods and toString render the triple as text.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * A bitmap pool strategy that keys bitmaps by their exact width, height and config.
 */
public class AttributeStrategy implements BitmapPoolStrategy {
    public final GroupedMap<AttributeKey, Bitmap> groupedMap =
            new GroupedMap<>();
    public final AttributeKeyPool keyPool = new AttributeKeyPool();

    @Override
    public void put(Bitmap bitmap) {
        AttributeKey key = keyPool.get(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());

        groupedMap.put(key, bitmap);
    }

    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        AttributeKey key = keyPool.get(width, height, config);

        return groupedMap.get(key);
    }

    @Override
    public Bitmap removeLast() {
        return groupedMap.removeLast();
    }

    @Override
    public String logBitmap(Bitmap bitmap) {
        return getBitmapKey(bitmap);
    }

    @Override
    public String logBitmap(int width, int height, Bitmap.Config config) {
        return buildKey(width, height, config);
    }

    @Override
    public int getSize(Bitmap bitmap) {
        return BitmapUtils.getByteSize(bitmap);
    }

    @Override
    public String toString() {
        return "AttributeStrategy:\n  " + groupedMap;
    }

    public static String getBitmapKey(Bitmap bitmap) {
        return buildKey(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
    }

    /**
     * Example: 100, 50, ARGB_8888 renders as "[100x50], ARGB_8888"; AttributeKey.toString uses the
     * same format.
     */
    public static String buildKey(int width, int height, Bitmap.Config config) {
        return "[" + width + "x" + height + "], " + config;
    }

    public static class AttributeKeyPool extends KeyPool<AttributeKey> {

        public AttributeKey get(int width, int height, Bitmap.Config config) {
            AttributeKey result = obtain();
            // The key may be a recycled instance, so all three fields are overwritten; a stale
            // value would make it match the wrong bitmaps.
            result.init(width, height, config);

            return result;
        }

        @Override
        public AttributeKey create() {
            return new AttributeKey(this);
        }
    }

    public static class AttributeKey implements PooledKey {
        public final AttributeKeyPool keyPool;
        public int width;
        public int height;
        public Bitmap.Config config;

        public AttributeKey(AttributeKeyPool pool) {
            this.keyPool = pool;
        }

        public void init(int width, int height, Bitmap.Config config) {
            this.width = width;
            this.height = height;
            this.config = config;
        }

        @Override
        public void offer() {
            this.keyPool.offer(this);
        }

        @Override
        public String toString() {
            return AttributeStrategy.buildKey(width, height, config);
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof AttributeKey) {
                AttributeKey other = (AttributeKey) o;
                // config is compared by reference, which is exact for Bitmap.Config enum constants
                // and lets two null configs match.
                return width == other.width && height == other.height && config == other.config;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Example: width 100 and height 50 give 31*100+50 = 3150, then 31*3150 plus the config
            // hash; a null config adds 0, which agrees with equals.
            int result = width;
            result = 31 * result + height;
            result = 31 * result + (config != null ? config.hashCode() : 0);
            return result;
        }
    }
}
