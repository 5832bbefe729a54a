// Stand-in for Umeng Share (com.umeng.socialize.UMShareAPI): the share SDK's per-app handle.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Hands a share platform's answer back to the SDK; no platform screen is ever opened here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
