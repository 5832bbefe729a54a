// Stand-in for LoadSir 1.3.x (com.kingja.loadsir.callback.SuccessCallback), which Maven Central does
// not serve. Written from the app's callers.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

/** The state in which the target's own content is shown. */
public class SuccessCallback extends Callback {

    public SuccessCallback(View view, Context context, OnReloadListener onReloadListener) {
        super(view, context, onReloadListener);
    }

    @Override
    protected int onCreateView() {
        return 0;
    }

    public void hide() {
        obtainRootView().setVisibility(View.INVISIBLE);
    }

    public void show() {
        obtainRootView().setVisibility(View.VISIBLE);
    }

    public void showWithCallback(boolean successVisible) {
        obtainRootView().setVisibility(successVisible ? View.VISIBLE : View.INVISIBLE);
    }
}
