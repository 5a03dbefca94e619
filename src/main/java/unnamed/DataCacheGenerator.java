/*
 * Tries to serve a load from the data disk cache. It walks the cache keys in order and looks each
 * one up under an OriginalCacheKey built with the request signature. For a key whose file exists,
 * it tries that file's loaders one at a time until one produces load data the helper can decode,
 * then starts its fetcher with this object as the callback. Results and failures go to cb tagged
 * DATA_DISK_CACHE. The indexes persist between calls, so another startNext resumes after the last
 * loader tried.
 */
package unnamed;

import java.io.File;
import java.util.List;

public class DataCacheGenerator implements CacheGenerator,
        Fetcher.Callback<Object> {

    public final List<CacheKey> sourceKeys;
    public final CacheGenerator.Callback cb;
    public final DecodeContext<?> helper;

    /**
     * Starts at -1 so the first increment selects key 0.
     */
    public int sourceIdIndex = -1;
    public CacheKey currentKey;
    public List<SourceLoader<File, ?>> modelLoaders;
    public int modelLoaderIndex;
    public volatile SourceLoader.LoadResult<?> loadData;
    public File cacheFile;

    public DataCacheGenerator(DecodeContext<?> helper, CacheGenerator.Callback cb) {
        this(helper.getCacheKeys(), helper, cb);
    }

    public DataCacheGenerator(List<CacheKey> cacheKeys, DecodeContext<?> helper, CacheGenerator.Callback cb) {
        this.sourceKeys = cacheKeys;
        this.helper = helper;
        this.cb = cb;
    }

    @Override
    public boolean startNext() {
        // Moves on while there are no loaders yet or the current file's loaders are used up; a key
        // with no cached file leaves the old, exhausted list in place, so the loop continues.
        while (modelLoaders == null || !hasNextModelLoader()) {
            sourceIdIndex++;
            if (sourceIdIndex >= sourceKeys.size()) {
                // 缓存 key 用完了，返回 false
                return false;
            }
            //取出一条缓存 key
            CacheKey sourceId = sourceKeys.get(sourceIdIndex);
            // 拼装缓存 key
            OriginalCacheKey originalKey = new OriginalCacheKey(sourceId, helper.getSignature());
            // 从磁盘缓存中取出对应的缓存文件
            cacheFile = helper.getDiskCache().get(originalKey);
            // 如果缓存文件存在，那么获取能处理它的加载器集合
            if (cacheFile != null) {
                this.currentKey = sourceId;
                modelLoaders = helper.getLoaders(cacheFile);
                modelLoaderIndex = 0;
            }
        }
        // Cleared so that cancel does not reach an old fetcher if no loader starts below.
        loadData = null;
        boolean started = false;
        while (!started && hasNextModelLoader()) {
            SourceLoader<File, ?> modelLoader = modelLoaders.get(modelLoaderIndex++);
            loadData = modelLoader.build(cacheFile,
                    helper.getWidth(), helper.getHeight(), helper.getOptions());
            if (loadData != null && helper.hasLoadPath(loadData.fetcher.getDataClass())) {
                started = true;
                loadData.fetcher.load(helper.getPriority(), this);
            }
        }

        return started;
    }

    public final boolean hasNextModelLoader() {
        return modelLoaderIndex < modelLoaders.size();
    }

    @Override
    public void cancel() {
        SourceLoader.LoadResult<?> local = loadData;
        if (local != null) {
            local.fetcher.cancel();
        }
    }
    @Override
    public void onDataReady(Object data) {
        cb.onFetcherReady(currentKey, data, loadData.fetcher, DataOrigin.DATA_DISK_CACHE, currentKey);
    }

    @Override
    public void onLoadFailed(Exception e) {
        cb.onFetcherFailed(currentKey, e, loadData.fetcher, DataOrigin.DATA_DISK_CACHE);
    }
}
