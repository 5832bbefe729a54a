// Stand-in for the NetEase Qiyu / NIM UIKit audio item type that AudioPlayController plays: one
// playable audio file.
package com.qiyukf.nim.uikit.common.media.audio;

public interface AudioInfo {

    /** The local path of the audio file. */
    String getPath();

    boolean isSameAudio(AudioInfo other);
}
