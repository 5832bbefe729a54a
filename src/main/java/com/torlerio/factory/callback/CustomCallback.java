package com.torlerio.factory.callback;

import com.kingja.loadsir.callback.Callback;
import com.torlerio.factory.R;

/** LoadSir state "nothing to show" with a hint; a tap on it reloads the page. */
public class CustomCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.loadsir_custom;
    }
}
