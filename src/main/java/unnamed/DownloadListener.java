package unnamed;

import java.io.File;

/**
 * 下载过程通知接口
 *
 */
public interface DownloadListener {
    /**
     * 下载完毕
     *
     */
    void onDownloaded(File path);

    /**
     * 下载进度
     *
     */
    void onDownloading(File path);

    /**
     * 下载错误
     *
     */
    void onFailure(int status, String e, Throwable t);
}
