/*
 * A Glide bitmap transformation that paints the source into a bitmap of the same size, shaped as a
 * rounded rectangle with the given corner radius, and strokes a border around it when the border
 * width is positive. The result is a circle only when the radius is half the side of a square
 * image, and a radius of 0 gives square corners.
 */
package com.torlerio.factory.view.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class GlideCircleTransform extends BitmapTransformation {
    private float mBorderWidth;//边框宽度
    private Paint mBorderPaint;
    private int radius = 0;

    /**
     * 圆角类
     *
     * @param borderWidth 边框宽度
     * @param borderColor 边框颜色
     * @param radius      圆角半径
     */
    public GlideCircleTransform(int borderWidth, int borderColor, int radius) {
        mBorderWidth = borderWidth;
        mBorderPaint = new Paint();
        mBorderPaint.setDither(true);
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setColor(borderColor);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mBorderWidth);
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
        // The requested outWidth and outHeight are ignored; the result keeps the source's
        // dimensions.
        return circleCrop(pool, source);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }

    private Bitmap circleCrop(@NonNull BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        // Tries to reuse a pooled bitmap of the source's size and allocates a new one if the pool
        // returns null.
        Bitmap bitmap = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        BitmapShader shader =
                new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // 绘制带圆角的bitmap
        paint.setShader(shader);
        paint.setAntiAlias(true);
        // The rectangle covers the whole source, so the clamped shader paints exactly the source
        // pixels inside the rounded shape.
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);//可以根据自己的需要自定义圆角度
        if (mBorderWidth > 0) {
            // Insets the border by half its width so the stroke stays inside the bitmap. For
            // example, width 4 on a 100 by 100 image draws the path from 2 to 98 and paints from 0
            // to 100.
            float half = mBorderWidth / 2f;
            RectF borderRect = new RectF(half, half, source.getWidth() - half, source.getHeight() - half);
            canvas.drawRoundRect(borderRect, radius, radius, mBorderPaint);
        }


        return bitmap;
    }

}
