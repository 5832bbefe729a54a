// Stand-in for MZBannerView (com.zhouwei.mzbanner): one page of the banner; createView builds the
// page view, onBind fills it with the item at a position.
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

public interface MZViewHolder<T> {

    View createView(Context context);

    void onBind(Context context, int position, T data);
}
