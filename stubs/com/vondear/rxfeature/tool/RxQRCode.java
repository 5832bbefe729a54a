// Stand-in for RxTool's RxFeature module (com.vondear.rxfeature.tool.RxQRCode), which Maven Central
// does not serve. Written from the app's callers: draws a real QR code (see QrEncoder) into a Bitmap.
package com.vondear.rxfeature.tool;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import java.nio.charset.Charset;

public class RxQRCode {

    private static final int DEFAULT_SIZE = 800;
    /** Light border around the symbol, in modules. */
    private static final int QUIET_ZONE = 2;

    /** Draws the QR code of content into ivCode. */
    public static void createQRCode(String content, ImageView ivCode) {
        ivCode.setImageBitmap(createQRCode(content, DEFAULT_SIZE, DEFAULT_SIZE));
    }

    /** A square bitmap of widthAndHeight pixels holding the QR code of content. */
    public static Bitmap createQRCode(String content, int widthAndHeight) {
        return createQRCode(content, widthAndHeight, widthAndHeight);
    }

    /** A bitmap holding the QR code of content (UTF-8), scaled to fit and centred; null for empty content. */
    public static Bitmap createQRCode(String content, int widthPix, int heightPix) {
        if (content == null || content.isEmpty() || widthPix <= 0 || heightPix <= 0) {
            return null;
        }
        boolean[][] modules = QrEncoder.encode(content.getBytes(Charset.forName("UTF-8")));
        int symbolSize = modules.length + QUIET_ZONE * 2;
        int scale = Math.max(1, Math.min(widthPix, heightPix) / symbolSize);
        int offsetX = (widthPix - symbolSize * scale) / 2 + QUIET_ZONE * scale;
        int offsetY = (heightPix - symbolSize * scale) / 2 + QUIET_ZONE * scale;
        int[] pixels = new int[widthPix * heightPix];
        for (int y = 0; y < heightPix; y++) {
            int my = y - offsetY < 0 ? -1 : (y - offsetY) / scale;
            for (int x = 0; x < widthPix; x++) {
                int mx = x - offsetX < 0 ? -1 : (x - offsetX) / scale;
                boolean dark = my >= 0 && mx >= 0 && my < modules.length && mx < modules.length && modules[my][mx];
                pixels[y * widthPix + x] = dark ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
        return bitmap;
    }
}
