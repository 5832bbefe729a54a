package com.torlerio.factory.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.torlerio.factory.app.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public class FileHelper {

    private FileHelper() {
    }

    /**
     * Decodes an image file scaled down (by powers of two, then exactly) so that its longer side is
     * at most maxSize pixels. Null when the file cannot be decoded; IOException when it is missing.
     */
    public static Bitmap decodeFile(String path, int maxSize) throws IOException {
        if (path == null) {
            return null;
        }
        if (!new File(path).isFile()) {
            throw new IOException("no such file: " + path);
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        BitmapFactory.Options options = new BitmapFactory.Options();
        int sample = 1;
        while (longer > 0 && longer / (sample * 2) >= maxSize) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int max = Math.max(w, h);
        if (max > maxSize && maxSize > 0) {
            float scale = maxSize / (float) max;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)),
                    Math.max(1, Math.round(h * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        return bitmap;
    }

    /**
     * Writes the bitmap as a JPEG into the app's cache folder under the file name of the given
     * path (the original file is left untouched) and returns the written file, or the original
     * file when writing fails.
     */
    public static File saveBitmapFile(Bitmap bitmap, String path) {
        File dir = new File(App.getContext().getCacheDir(), "compressed");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String name = getFileName(path);
        if (TextUtils.isEmpty(name)) {
            name = System.currentTimeMillis() + ".jpg";
        }
        if (!name.toLowerCase(Locale.ROOT).matches(".*\\.(jpg|jpeg)$")) {
            name = name + ".jpg";
        }
        File file = new File(dir, name);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (bitmap != null) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                    throw new IOException("could not write image: " + file);
                }
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return path == null ? null : new File(path);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        return file;
    }

    /** The last path segment of a path or URL, without any query or fragment. */
    public static String getFileName(String pathOrUrl) {
        if (pathOrUrl == null) {
            return "";
        }
        String s = pathOrUrl;
        int cut = s.indexOf('?');
        if (cut >= 0) {
            s = s.substring(0, cut);
        }
        cut = s.indexOf('#');
        if (cut >= 0) {
            s = s.substring(0, cut);
        }
        int slash = Math.max(s.lastIndexOf('/'), s.lastIndexOf('\\'));
        return slash >= 0 ? s.substring(slash + 1) : s;
    }

    /** The lower-case extension of a file name or path without the dot ("pdf"); "" when none. */
    public static String getFileType(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot == name.length() - 1) {
            return "";
        }
        return name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
