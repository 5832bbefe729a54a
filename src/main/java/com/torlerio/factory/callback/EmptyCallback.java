package com.torlerio.factory.callback;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.kingja.loadsir.callback.Callback;
import com.torlerio.factory.R;

/**
 * LoadSir state "no data": the app's empty view with a text (default "暂无数据") and, when given, an
 * image above it (0 or -1: none). A tap reloads the page.
 */
public class EmptyCallback extends Callback {

    private static final String DEFAULT_TEXT = "暂无数据";

    private final String text;
    private final int imageId;

    public EmptyCallback() {
        this(DEFAULT_TEXT, 0);
    }

    public EmptyCallback(String text, int imageId) {
        this.text = text == null ? DEFAULT_TEXT : text;
        this.imageId = imageId;
    }

    @Override
    protected int onCreateView() {
        return R.layout.layout_empty;
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        TextView tvEmpty = view.findViewById(R.id.tv_empty);
        if (tvEmpty == null) {
            return;
        }
        tvEmpty.setText(text);
        tvEmpty.setGravity(android.view.Gravity.CENTER);
        if (imageId != 0 && imageId != -1) {
            tvEmpty.setCompoundDrawablesWithIntrinsicBounds(0, imageId, 0, 0);
        }
    }
}
