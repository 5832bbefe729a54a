// Stand-in for LoadSir 1.3.x (com.kingja.loadsir.core.Convertor), which Maven Central does not serve.
package com.kingja.loadsir.core;

import com.kingja.loadsir.callback.Callback;

/** Maps a result to the callback that should show for it (see LoadService.showWithConvertor). */
public interface Convertor<T> {
    Class<? extends Callback> map(T t);
}
