// Stand-in for the resource ids of the NetEase Qiyu SDK (com.qiyukf.unicorn.R). The SDK's own
// sounds are not part of this build, so the end-of-audio tip id names no resource (0).
package com.qiyukf.unicorn;

public final class R {

    public static final class raw {
        public static final int ysf_audio_end_tip = 0;
    }
}
