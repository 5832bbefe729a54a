/*
 * Sends WeChat share requests built from a link or a picture. Variants given a URL fetch the image
 * on a new thread and post the result back through the main-thread handler; variants given a
 * bitmap build the message at once on the caller's thread. Both paths end in sendLink or
 * sendImage, which attach a shrunken JPEG thumbnail and hand the message to send. There the SDK is
 * registered, installation is checked, the scene is chosen and the listener is told.
 */
package com.torlerio.factory.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Shares links and pictures to WeChat (chat for SHARE_MEDIA.WEIXIN, Moments for WEIXIN_CIRCLE)
 * through the WeChat OpenSDK. The listener hears onStart when the request is handed over and
 * onError when it cannot be sent (WeChat missing, bad data); WeChat's answer arrives in
 * wxapi.WXEntryActivity.
 */
public class ShareUtils {

    /**
     * Passed both to createWXAPI and registerApp in send.
     */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Upper bound, in pixels, for the longer side of the thumbnail made by thumbBytes.
     */
    private static final int THUMB_SIZE = 150;
    /**
     * Brings results from the fetch threads back so message building, the SDK call and listener
     * callbacks happen on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ShareUtils() {
    }

    /** Link share; the thumbnail is fetched from iconUrl (the app icon when it cannot be had). */
    public static void shareWXLinkByType(final Activity activity, final String url, final String title,
                                         final String desc, final String iconUrl, final SHARE_MEDIA media,
                                         final UMShareListener listener) {
        // The download runs on its own thread because Android rejects network I/O on the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap thumb = fetchBitmap(iconUrl);
                if (thumb == null) {
                    // decodeResource returns null when the icon is not a decodable bitmap;
                    // sendLink then sends without a thumbnail.
                    thumb = BitmapFactory.decodeResource(activity.getResources(),
                            activity.getApplicationInfo().icon);
                }
                // An effectively final copy, so the inner runnable can capture it.
                final Bitmap finalThumb = thumb;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        sendLink(activity, url, title, desc, finalThumb, media, listener);
                    }
                });
            }
        }, "wx-share-link").start();
    }

    /** Link share with the given bitmap as thumbnail (iconRes when the bitmap is null). */
    public static void shareWXLinkByType(Activity activity, int iconRes, String url, String title, String desc,
                                         Bitmap bitmap, SHARE_MEDIA media, UMShareListener listener) {
        // No thread here: the bitmap is already at hand, so the message is sent on the calling
        // thread.
        Bitmap thumb = bitmap != null ? bitmap : BitmapFactory.decodeResource(activity.getResources(), iconRes);
        sendLink(activity, url, title, desc, thumb, media, listener);
    }

    /** Picture share of the image at imageUrl; the picture iconRes when the URL is empty or fails. */
    public static void shareWXImageByType(final Activity activity, final int iconRes, final String imageUrl,
                                          final SHARE_MEDIA media, final UMShareListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap image = fetchBitmap(imageUrl);
                if (image == null) {
                    // If iconRes cannot be decoded either, image stays null and sendImage reports
                    // onError.
                    image = BitmapFactory.decodeResource(activity.getResources(), iconRes);
                }
                final Bitmap finalImage = image;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        sendImage(activity, finalImage, media, listener);
                    }
                });
            }
        }, "wx-share-image").start();
    }

    /** Picture share of the given bitmap (the picture iconRes when it is null). */
    public static void shareWXImagePicByType(Activity activity, int iconRes, Bitmap bitmap,
                                             SHARE_MEDIA media, UMShareListener listener) {
        Bitmap image = bitmap != null ? bitmap : BitmapFactory.decodeResource(activity.getResources(), iconRes);
        sendImage(activity, image, media, listener);
    }

    private static void sendLink(Activity activity, String url, String title, String desc, Bitmap thumb,
                                 SHARE_MEDIA media, UMShareListener listener) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        if (thumb != null) {
            msg.thumbData = thumbBytes(thumb);
        }
        send(activity, msg, "webpage", media, listener);
    }

    private static void sendImage(Activity activity, Bitmap image, SHARE_MEDIA media, UMShareListener listener) {
        // A null picture reports onError without onStart, and nothing is sent.
        if (image == null) {
            if (listener != null) {
                listener.onError(media, new IllegalArgumentException("no picture to share"));
            }
            return;
        }
        // The full bitmap travels as the image object, and a thumbnail is made separately from the
        // same bitmap.
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(image));
        msg.thumbData = thumbBytes(image);
        send(activity, msg, "img", media, listener);
    }

    private static void send(Activity activity, WXMediaMessage msg, String type, SHARE_MEDIA media,
                             UMShareListener listener) {
        // A new API instance is created and registered on every share.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WX_APP_ID, false);
        api.registerApp(WX_APP_ID);
        // This check runs before onStart, so a missing WeChat yields onError alone.
        if (!api.isWXAppInstalled()) {
            if (listener != null) {
                listener.onError(media, new IllegalStateException("WeChat is not installed"));
            }
            return;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A type prefix plus the current time in milliseconds, such as "img" followed by the clock
        // value, keeps transactions distinct.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        // Any media other than WEIXIN_CIRCLE, null included, goes to a chat session.
        req.scene = media == SHARE_MEDIA.WEIXIN_CIRCLE
                ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        if (listener != null) {
            listener.onStart(media);
        }
        // A false return means the handoff failed after onStart was already sent, so the listener
        // hears onStart then onError; true only means the request was handed over.
        if (!api.sendReq(req) && listener != null) {
            listener.onError(media, new IllegalStateException("WeChat refused the share request"));
        }
    }

    /** A JPEG thumbnail of at most 150 px and under WeChat's 32 KB limit. */
    private static byte[] thumbBytes(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        // The scale never enlarges: 600x400 gives 150/600 = 0.25, hence 150x100, while 100x80
        // keeps scale 1.
        float scale = Math.min(1f, THUMB_SIZE / (float) Math.max(w, h));
        Bitmap thumb = Bitmap.createScaledBitmap(source, Math.max(1, Math.round(w * scale)),
                Math.max(1, Math.round(h * scale)), true);
        int quality = 90;
        byte[] bytes;
        // The loop tries qualities 90, 80, down to 20, eight attempts at most, and stops early
        // once the bytes fit in 32 KB. After compressing at 20, quality becomes 10 and the loop
        // ends.
        do {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
            bytes = out.toByteArray();
            quality -= 10;
        } while (bytes.length > 32 * 1024 && quality > 10);
        return bytes;
    }

    /**
     * Returns null for an empty URL, a non-2xx answer, any exception, or a stream BitmapFactory
     * cannot decode. The broad catch also covers a non-HTTP URL, whose connection fails the cast.
     */
    private static Bitmap fetchBitmap(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            // Integer division keeps only 2xx: 200 passes, while 304 gives 3 and 404 gives 4, both
            // rejected.
            if (connection.getResponseCode() / 100 != 2) {
                return null;
            }
            InputStream in = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        } finally {
            // Runs on every exit, the early null returns included, so the connection is always
            // released.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
