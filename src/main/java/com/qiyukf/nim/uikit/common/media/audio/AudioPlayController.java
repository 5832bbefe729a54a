/*
 * Plays one audio clip at a time, building a new AudioPlayer for each play() call and telling
 * registered listeners when playback starts and ends. play() attaches a PlayListener and posts a
 * delayed start, which moves the shared state from 0 (idle) to 1 (start pending). The listener's
 * onPrepared moves the state to 2, and completion, interruption or error release the player and
 * report the end. Each PlayListener compares its own player with the controller's current one, so
 * callbacks from a player that has been replaced are ignored.
 */
package com.qiyukf.nim.uikit.common.media.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;

import com.qiyukf.nimlib.sdk.media.player.AudioPlayer;
import com.qiyukf.nimlib.sdk.media.player.OnPlayListener;
import com.qiyukf.unicorn.R;

import java.util.ArrayList;
import java.util.List;

public abstract class AudioPlayController<T> {
    protected Context context;

    protected AudioPlayer player;
    /**
     * Offset captured by startPlayingAt while a clip was playing; the next onPrepared seeks to it
     * once and clears seekPending.
     */
    protected long seekPosition;
    protected boolean seekPending;

    private MediaPlayer endTipPlayer;
    protected Handler handler;
    private boolean soundEnabled;
    /**
     * 0 when idle or released, 1 after play() posts the delayed start, and 2 once the current
     * player reports it is prepared.
     */
    private int state;
    private PlayListener playListener;
    /**
     * Offset handed to player.start when playRunnable runs; it is read at run time, so a change
     * before the delay ends moves the start point.
     */
    private int position;
    public AudioInfo currentAudio;
    protected final List<PlaybackListener> playbackListeners;
    protected boolean autoPlay;
    /**
     * Set only by a play() call with isResume; resume() restarts there, and startPlayingAt copies
     * it into position when nothing is playing.
     */
    private int resumePosition;

    public interface PlaybackListener {
        void onPlayStart(AudioInfo audio);

        void onPlayEnd(AudioInfo audio);
    }

    public AudioPlayController(Context context) {
        autoPlay = true;
        playbackListeners = new ArrayList<>();
        seekPending = false;
        endTipPlayer = null;
        soundEnabled = false;
        handler = new Handler();
        playListener = null;
        playRunnable = new Runnable() {
            @Override
            public final void run() {
                // The player can be released before the delayed start runs, so this case only
                // logs.
                if (player == null) {
                    com.qiyukf.basesdk.log.Logger.log("AudioRecorder", "playRunnable run when currentAudioPlayer == null");
                } else {
                    player.start(position);
                }
            }
        };
        this.context = context;
        soundEnabled = true;
    }

    /**
     * While playing, the current offset becomes a pending seek that the next onPrepared applies,
     * and playback restarts from the given offset; otherwise only resumePosition is copied into
     * position and nothing starts.
     */
    private void startPlayingAt(int position) {
        if (player.isPlaying()) {
            seekPosition = player.getCurrentPosition();
            seekPending = true;
            this.position = position;
            player.start(position);
            return;
        }
        this.position = resumePosition;
    }

    public final void playEndTip() {
        if (soundEnabled) {
            // Each tip gets a new MediaPlayer, which its own completion callback releases and
            // clears.
            endTipPlayer = MediaPlayer.create(context, R.raw.ysf_audio_end_tip);
            endTipPlayer.setLooping(false);
            endTipPlayer.setAudioStreamType(3);
            endTipPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public final void onCompletion(MediaPlayer mediaPlayer) {
                    endTipPlayer.release();
                    endTipPlayer = null;
                }
            });
            endTipPlayer.start();
        }
    }

    public final void addListener(PlaybackListener listener) {
        synchronized (playbackListeners) {
            playbackListeners.add(listener);
        }
    }

    protected void attachPlayListener(AudioInfo media) {
        playListener = new PlayListener(player, media);
        player.setOnPlayListener(playListener);
    }

    /**
     * Returns false for an empty path, or when isSameAudio matches the busy clip, which is then
     * stopped, so a repeated call acts as a stop. Otherwise a busy clip is stopped first and the
     * new one starts after delay milliseconds; e.g. play(a, 0, false, 0) while b is only pending
     * cancels b, reports its end, then starts a.
     */
    protected final boolean play(AudioInfo audio, int position, boolean isResume, long delay) {
        String path = audio.getPath();
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (isBusy()) {
            stopPlayback();
            if (currentAudio.isSameAudio(audio)) {
                return false;
            }
        }
        state = 0;
        currentAudio = audio;
        this.player = new AudioPlayer(context);
        this.player.setDataSource(path);
        attachPlayListener(currentAudio);
        if (isResume) {
            this.resumePosition = position;
        }
        this.position = position;
        handler.postDelayed(this.playRunnable, delay);
        state = 1;
        AudioInfo playMedia = currentAudio;
        synchronized (playbackListeners) {
            for (PlaybackListener listener : playbackListeners) {
                listener.onPlayStart(playMedia);
            }
        }
        return true;
    }

    public final int getPosition() {
        return position;
    }

    public final void removeListener(PlaybackListener listener) {
        synchronized (playbackListeners) {
            playbackListeners.remove(listener);
        }
    }

    public final void notifyPlayEnd(AudioInfo media) {
        synchronized (playbackListeners) {
            for (PlaybackListener listener : playbackListeners) {
                listener.onPlayEnd(media);
            }
        }
    }

    public final void releasePlayer() {
        // Detaching the listener first keeps later callbacks from this player away from the
        // controller, and state 0 makes isBusy false.
        player.setOnPlayListener(null);
        player = null;
        state = 0;
    }

    public class PlayListener implements OnPlayListener {
        protected AudioInfo audio;
        protected AudioPlayer player;

        public PlayListener(AudioPlayer player, AudioInfo audio) {
            this.player = player;
            this.audio = audio;
        }

        @Override
        public void onPrepared() {
            // Stale callbacks from a replaced player are ignored, here and in each handler below.
            if (isCurrentPlayer()) {
                state = 2;
                // apply a seek that was requested while the previous playback was running
                if (AudioPlayController.this.seekPending) {
                    AudioPlayController.this.seekPending = false;
                    this.player.seekTo((int) AudioPlayController.this.seekPosition);
                }
            }
        }

        @Override
        public void onCompletion() {
            if (isCurrentPlayer()) {
                releasePlayer();
                notifyPlayEnd(AudioPlayController.this.currentAudio);
                // Only natural completion plays the end tip; interruption and errors just release
                // and report the end.
                playEndTip();
            }
        }

        @Override
        public void onInterrupt() {
            if (isCurrentPlayer()) {
                releasePlayer();
                notifyPlayEnd(AudioPlayController.this.currentAudio);
            }
        }

        @Override
        public void onError(String error) {
            if (isCurrentPlayer()) {
                releasePlayer();
                notifyPlayEnd(AudioPlayController.this.currentAudio);
            }
        }

        @Override
        public void onPlaying(long curPosition) {
            if (isCurrentPlayer()) {
                notifyPlaying();
            }
        }

        protected final boolean isCurrentPlayer() {
            return AudioPlayController.this.player == this.player;
        }
    }

    protected final void notifyPlaying() {
        synchronized (playbackListeners) {
            for (PlaybackListener listener : playbackListeners) {
            }
        }
    }

    public final boolean isBusy() {
        return player != null && (state == 2 || state == 1);
    }

    /**
     * In state 2 only the player is stopped. In state 1 the posted start is cancelled, the player
     * released and the end reported here. State 0 does nothing.
     */
    public void stopPlayback() {
        if (state == 2) {
            player.stop();
        } else if (state == 1) {
            handler.removeCallbacks(playRunnable);
            releasePlayer();
            notifyPlayEnd(currentAudio);
        }
    }

    public final boolean restart() {
        if (!isBusy()) {
            return false;
        }
        // An offset already at 0 returns false, so a clip that starts from the beginning is not
        // restarted.
        if (position == 0) {
            return false;
        }
        startPlayingAt(0);
        return true;
    }

    public final boolean resume() {
        if (!isBusy()) {
            return false;
        }
        // For example, position 0 and resumePosition 3000 restart playback at 3000; equal values
        // return false.
        int current = position;
        int target = resumePosition;
        if (current == target) {
            return false;
        }
        startPlayingAt(target);
        return true;
    }

    Runnable playRunnable;
}
