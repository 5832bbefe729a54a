package com.torlerio.factory.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.torlerio.factory.app.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageUtil {

    private ImageUtil() {
    }

    /** Folder for images fetched for sharing; emptied by clearShareFile. */
    private static File shareDir() {
        Context context = App.getContext();
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        return new File(base, "share");
    }

    /** Deletes the images fetched earlier for sharing. */
    public static void clearShareFile() {
        File[] files = shareDir().listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isFile()) {
                f.delete();
            }
        }
    }

    /**
     * Fetches an image into the share folder on a background thread so that a later share can use
     * the local copy. Nothing happens for an empty URL; a failed fetch leaves no file behind.
     */
    public static void downloadShareImg(Activity activity, final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                File dir = shareDir();
                if (!dir.exists() && !dir.mkdirs()) {
                    return;
                }
                String name = FileHelper.getFileName(url);
                if (TextUtils.isEmpty(name)) {
                    name = "share_" + System.currentTimeMillis() + ".jpg";
                }
                File target = new File(dir, name);
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(30000);
                    if (connection.getResponseCode() / 100 != 2) {
                        return;
                    }
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(target);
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
                } catch (IOException e) {
                    target.delete();
                    LogUtil.e("ImageUtil", "share image download failed: " + e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }, "share-image").start();
    }

    /** A file Uri for an image the camera wrote to path; null when there is no such file. */
    public static Uri createImagePathUri(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        return Uri.fromFile(file);
    }

    /**
     * Saves the bitmap as a JPEG into the public Pictures folder, asks the media scanner to add it
     * to the gallery and tells the user the outcome.
     */
    public static void saveBmp2Gallery(Context context, Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String name = TextUtils.isEmpty(fileName) ? System.currentTimeMillis() + ".jpg" : fileName;
        if (!name.toLowerCase().matches(".*\\.(jpg|jpeg)$")) {
            name = name + ".jpg";
        }
        File file = new File(dir, name);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show();
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()},
                new String[]{"image/jpeg"}, null);
        Toast.makeText(context, "图片已保存到相册", Toast.LENGTH_SHORT).show();
    }
}
