// Stand-in for LoadSir 1.3.x (com.kingja.loadsir.core.Transport), which Maven Central does not serve.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

/** Changes a callback's view from outside (see LoadService.setCallBack). */
public interface Transport {
    void order(Context context, View view);
}
