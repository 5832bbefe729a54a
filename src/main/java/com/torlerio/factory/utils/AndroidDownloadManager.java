/*
 * Build the manager with a url and name, optionally set a listener, then call download. onPrepare
 * runs at once on the caller's thread. fetch then runs on a new thread named after the file, and
 * its result is posted through a main-looper Handler to onSuccess with the absolute path, or to
 * onFailed with the exception. The body is written to a ".part" file and renamed to the final name
 * only after the whole body has been read.
 */
package com.torlerio.factory.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file over HTTP into the app's external downloads folder (the internal files folder
 * when no external storage is available) on a background thread, reporting to the listener on the
 * main thread.
 */
public class AndroidDownloadManager {

    private final Context context;
    private final String url;
    private final String name;
    private AndroidDownloadManagerListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AndroidDownloadManager(Context context, String url, String name) {
        // The application context is kept so the download thread does not hold on to an activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.url = url;
        // An empty name falls back to FileHelper.getFileName(url).
        this.name = TextUtils.isEmpty(name) ? FileHelper.getFileName(url) : name;
    }

    public AndroidDownloadManager setListener(AndroidDownloadManagerListener listener) {
        this.listener = listener;
        return this;
    }

    public void download() {
        if (listener != null) {
            // This runs synchronously before the thread starts, so it is on the main thread only
            // when download itself is called there.
            listener.onPrepare();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File file = fetch();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // listener is read when the post runs, so a listener replaced or
                            // cleared in the meantime decides who hears the result.
                            if (listener != null) {
                                listener.onSuccess(file.getAbsolutePath());
                            }
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onFailed(e);
                            }
                        }
                    });
                }
            }
        }, "download-" + name).start();
    }

    private File fetch() throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // If the name is still empty, the current time in milliseconds becomes the file name.
        String fileName = TextUtils.isEmpty(name) ? String.valueOf(System.currentTimeMillis()) : name;
        File target = new File(dir, fileName);
        File part = new File(dir, fileName + ".part");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        connection.setInstanceFollowRedirects(true);
        try {
            int code = connection.getResponseCode();
            // Any status outside 200–299 fails before the body is read, e.g. 404 gives "HTTP 404
            // for <url>".
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
        // An older file with the same name is removed first, so the rename does not depend on the
        // platform replacing it.
        if (target.exists() && !target.delete()) {
            throw new IOException("cannot replace " + target);
        }
        // If the rename fails, the ".part" file stays in the folder and the download is reported
        // as failed.
        if (!part.renameTo(target)) {
            throw new IOException("cannot move download to " + target);
        }
        return target;
    }
}
