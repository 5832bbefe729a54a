package com.torlerio.factory.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlerio.factory.R;

/**
 * Bottom share sheet: WeChat friends (R.id.ll_share_weixin), WeChat moments
 * (R.id.ll_share_weixin_circle) and a third action (R.id.ll_share_download, its label in
 * getTv_save_pic()). The three rows go to the listener given by setOnClickListener; "cancel" and a
 * tap on the dimmed area (getRl_share_more()) close the sheet.
 */
public class SharePopWindow extends PopupWindow {
    private View.OnClickListener onClickListener;
    private final RelativeLayout rl_share_more;
    private final TextView tv_save_pic;

    public SharePopWindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_share, null);
        rl_share_more = view.findViewById(R.id.rl_share_more);
        tv_save_pic = view.findViewById(R.id.tv_save_pic);
        View.OnClickListener forward = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        };
        view.findViewById(R.id.ll_share_weixin).setOnClickListener(forward);
        view.findViewById(R.id.ll_share_weixin_circle).setOnClickListener(forward);
        view.findViewById(R.id.ll_share_download).setOnClickListener(forward);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        view.findViewById(R.id.tv_share_cancel).setOnClickListener(close);
        rl_share_more.setOnClickListener(close);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public RelativeLayout getRl_share_more() {
        return rl_share_more;
    }

    public TextView getTv_save_pic() {
        return tv_save_pic;
    }

    /**
     * Shows the sheet at the bottom of the anchor's window.
     */
    public void showAtBottom(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
