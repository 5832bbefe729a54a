// Stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner): one page of a banner.
// createView builds the page's view once; UpdateUI binds the item at a real (unlooped) position.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {

    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
