package com.torlerio.factory.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.torlerio.factory.R;

/**
 * One-time hint shown under the toolbar of the matching result screen, telling the user the machine
 * cards can be swiped. Its confirm button (R.id.tv_tips_confirm) goes to the listener given by
 * setOnClickListener.
 */
public class TipsPopWindow extends PopupWindow {
    private View.OnClickListener onClickListener;

    public TipsPopWindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_tips, null);
        view.findViewById(R.id.tv_tips_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void showAtBottom(View anchor) {
        showAsDropDown(anchor, 0, 0);
    }
}
