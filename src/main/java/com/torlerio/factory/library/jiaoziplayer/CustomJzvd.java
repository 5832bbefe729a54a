package com.torlerio.factory.library.jiaoziplayer;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * Custom JiaoZi players of the app.
 */
public class CustomJzvd {

    private CustomJzvd() {
    }

    /**
     * Standard player for product and banner videos that starts muted (videos play inline in
     * banners without sound until turned on); setMute switches the sound at any time, also while
     * playing.
     */
    public static class JzvdStdVolume extends JzvdStd {

        private boolean mute = true;

        public JzvdStdVolume(Context context) {
            super(context);
        }

        public JzvdStdVolume(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public boolean isMute() {
            return mute;
        }

        public void setMute(boolean mute) {
            this.mute = mute;
            applyVolume();
        }

        @Override
        public void onPrepared() {
            super.onPrepared();
            applyVolume();
        }

        @Override
        public void onStatePlaying() {
            super.onStatePlaying();
            applyVolume();
        }

        private void applyVolume() {
            if (mediaInterface != null) {
                float v = mute ? 0f : 1f;
                mediaInterface.setVolume(v, v);
            }
        }
    }
}
