/*
 * Shows a KProgressHUD loading overlay whose custom view is an ImageView running the
 * spin_animation frame animation. The last shown HUD is kept in a static field so dimissLoading
 * can close it. Each showLoading overload replaces that field, so dismissing affects only the HUD
 * from the latest call.
 */
package com.torlerio.factory.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.torlerio.factory.R;

public class DialogUtil {
    /**
     * Holds the latest HUD, and through it that HUD's context, until the next showLoading call
     * replaces it.
     */
    public static KProgressHUD kProgressHUD;

    public static void showLoading(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setBackgroundResource(R.drawable.spin_animation);
        // The cast requires spin_animation to be an animation-list drawable. Starting it before
        // show means the spinner is already running when the HUD appears.
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
        KProgressHUD hud = KProgressHUD.create(context);
        kProgressHUD = KProgressHUD.create(context)
                .setCustomView(imageView)
                .show();
    }
    /**
     * Adds a label under the spinner, lets the user cancel, doubles the animation speed and dims
     * the background to half.
     */
    public static void showLoading(Context context,String loadMsg) {
        ImageView imageView = new ImageView(context);
        imageView.setBackgroundResource(R.drawable.spin_animation);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
        KProgressHUD hud = KProgressHUD.create(context);
        kProgressHUD = KProgressHUD.create(context)
                .setCustomView(imageView).setLabel(loadMsg)
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)


                .show();
    }
    /**
     * Same as the labelled overload without the label, with cancellation left to the caller.
     */
    public static void showLoading(Context context,boolean cancellable) {
        ImageView imageView = new ImageView(context);
        imageView.setBackgroundResource(R.drawable.spin_animation);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
        KProgressHUD hud = KProgressHUD.create(context);
        kProgressHUD = KProgressHUD.create(context)
                .setCustomView(imageView)
                .setCancellable(cancellable)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)


                .show();
    }
    /**
     * The null check covers a call made before any showLoading.
     */
    public static void dimissLoading() {
        if (kProgressHUD != null) {
            kProgressHUD.dismiss();
        }
    }
}
