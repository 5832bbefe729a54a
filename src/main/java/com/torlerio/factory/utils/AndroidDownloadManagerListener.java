package com.torlerio.factory.utils;

/** Progress of an {@link AndroidDownloadManager} download; all calls arrive on the main thread. */
public interface AndroidDownloadManagerListener {
    void onPrepare();

    void onSuccess(String path);

    void onFailed(Throwable throwable);
}
