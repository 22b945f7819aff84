/*
 * Downloads remote media files to app storage through FileDownloader and remembers each finished
 * download as a LitePal DownloadDao record of URL and local path. initDownloader installs an
 * OkHttp-based connection creator in FileDownloader. download percent-encodes the URL, takes a
 * local file name from its last path segment, and saves the record only when the library reports
 * completion. getLocalPath answers later lookups from those records and returns a path only while
 * its file still exists, so callers such as the forwarder can skip a second download.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import cn.dreamtobe.filedownloader.OkHttpConnection;

import com.AppInitializer;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;
import com.util.StoragePaths;
import com.util.StorageUtils;
import com.telvoro.carfriend.entity.DownloadDao;

import org.litepal.LitePal;

/**
 * 媒体文件下载服务
 * 支持图片、视频、语音文件的下载管理
 */
public class MediaDownloader {

    /**
     * 检查本地是否已缓存该URL
     */
    public static String getLocalPath(String url) {
        // Looks up the first record whose url column equals the argument exactly. Records are
        // saved under the encoded URL, so a match needs the caller's URL to equal that encoded
        // form.
        DownloadDao downloadDao = LitePal.where("url = ?", url)
                .findFirst(DownloadDao.class);

        // Returns an empty string, never null, in all three miss cases: no record, a record with
        // an empty path, or a path whose file no longer exists.
        if (downloadDao != null) {
            if (TextUtils.isEmpty(downloadDao.getPath())) {
                return "";
            }
            if (StorageUtils.isFileExists(downloadDao.getPath())) {
                return downloadDao.getPath();
            }
        }
        return "";
    }

    /**
     * 下载文件
     *
     * @param url      文件URL
     * @param listener 下载进度监听（可选）
     */
    public static void download(String url, DownloadListener listener) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // 获取文件名
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        if (TextUtils.isEmpty(fileName)) {
            fileName = System.currentTimeMillis() + ".mp4";
        }

        final String finalFileName = fileName;
        final String localPath = StoragePaths.getFilePath(AppInitializer.getApplication()) + finalFileName;

        // 创建下载记录
        final String encodedUrl = Uri.encode(url, "-![.:/,%?&=]");
        // Characters in the allowed set, including slashes, colons, percent signs and query
        // separators, are kept and all others are percent-encoded, so an already encoded URL is
        // not encoded twice and a space becomes %20. The same encoded string is both the download
        // URL and the record key.
        final DownloadDao downloadDao = new DownloadDao(encodedUrl, localPath);

        // 开始下载
        FileDownloader.getImpl().create(encodedUrl)
                .setPath(localPath)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // 等待中
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        if (listener != null) {
                            listener.onProgress(task, soFarBytes, totalBytes);
                        }
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {
                        // 块下载完成
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // The record is written only after a successful download. saveOrUpdate
                        // with the url condition replaces an existing row for the same encoded URL
                        // instead of adding a duplicate.
                        downloadDao.saveOrUpdate("url = ?", encodedUrl);
                        Log.e("url===", "completed\npath:" + localPath);

                        if (listener != null) {
                            listener.onComplete(task, localPath);
                        }
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        Log.e("url===", "error\npath:" + localPath);

                        if (listener != null) {
                            listener.onError(task, e);
                        }
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // 暂停
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        // 警告
                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                        // 已连接
                    }

                    @Override
                    protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
                        // 重试中
                    }
                })
                .start();
    }

    /**
     * 初始化下载器配置
     */
    public static void initDownloader(Context context) {
        OkHttpConnection.OkHttpConnectionCreator okHttpConnectionCreator = new OkHttpConnection.OkHttpConnectionCreator();

        FileDownloader.init(context, new DownloadMgrInitialParams.InitCustomMaker()
                .connectionCreator(okHttpConnectionCreator));
    }

    /**
     * 下载监听接口
     */
    public abstract static class DownloadListener {

        /**
         * 下载完成
         *
         * @param task 下载任务
         * @param path 本地文件路径
         */
        public abstract void onComplete(BaseDownloadTask task, String path);

        /**
         * 下载错误
         *
         * @param task 下载任务
         * @param e    错误异常
         */
        public abstract void onError(BaseDownloadTask task, Throwable e);

        /**
         * 下载进度（可选实现）
         *
         * @param task 下载任务
         * @param soFarBytes 已下载字节数
         * @param totalBytes 总字节数
         */
        public void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {}
    }
}
