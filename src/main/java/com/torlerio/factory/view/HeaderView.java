/*
 * Inflates the header layout into itself and keeps a reference to the back button. Text and click
 * handlers are then set by view id, through lookups in that inflated layout. An id that is not
 * found, or a view that is not a TextView, is skipped silently and the call still returns this.
 */
package com.torlerio.factory.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlerio.factory.R;

/**
 * Title bar with a back button (R.id.header_left_btn) and a title (R.id.header_title). The setters
 * return the view itself so calls can be chained. Until a listener is set, the back button finishes
 * the hosting activity.
 */
public class HeaderView extends RelativeLayout {
    private View leftBtn;

    public HeaderView(Context context) {
        this(context, null);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true the layout's views become children of this RelativeLayout, which
        // is why findViewById below can reach them.
        LayoutInflater.from(context).inflate(R.layout.view_header, this, true);
        leftBtn = findViewById(R.id.header_left_btn);
        leftBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap finishes only when the view was created with an Activity context;
                // otherwise it does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    public View getLeftBtn() {
        return leftBtn;
    }

    public HeaderView setText(int viewId, String text) {
        View view = findViewById(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    /**
     * Resolves the string resource and passes it to the String overload.
     */
    public HeaderView setText(int viewId, int textResId) {
        return setText(viewId, getContext().getString(textResId));
    }

    public HeaderView setOnClickListener(int viewId, OnClickListener listener) {
        View view = findViewById(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }
}
