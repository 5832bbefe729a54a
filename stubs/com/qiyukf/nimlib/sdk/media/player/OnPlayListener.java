// Stand-in for the NetEase Qiyu / NIM SDK (com.qiyukf.nimlib.sdk.media.player.OnPlayListener):
// playback events of an AudioPlayer.
package com.qiyukf.nimlib.sdk.media.player;

public interface OnPlayListener {
    void onPrepared();

    void onCompletion();

    /** Playback was stopped before its end. */
    void onInterrupt();

    void onError(String error);

    /** Called while playing, with the position in milliseconds. */
    void onPlaying(long curPosition);
}
