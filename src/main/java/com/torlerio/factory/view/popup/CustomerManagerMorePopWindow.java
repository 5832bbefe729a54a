/*
 * Popup menu with two rows. The constructor inflates the layout, sends taps on both rows through
 * one forwarding listener and sizes the window to its content. The forwarder reads the field at
 * tap time, so setOnClickListener may be called before or after the popup is built. A row tap does
 * not dismiss the popup. Being focusable and outside-touchable, the popup closes on a tap outside
 * it or on back.
 */
package com.torlerio.factory.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.torlerio.factory.R;

/**
 * "More" menu of the customer management page: add customer (R.id.ll_add_customer) and set tags
 * (R.id.ll_set_flag). Both rows go to the one listener given by setOnClickListener.
 */
public class CustomerManagerMorePopWindow extends PopupWindow {
    private View.OnClickListener onClickListener;

    public CustomerManagerMorePopWindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_customer_manager_more, null);
        View.OnClickListener forward = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing and the menu stays open.
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        };
        view.findViewById(R.id.ll_add_customer).setOnClickListener(forward);
        view.findViewById(R.id.ll_set_flag).setOnClickListener(forward);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Colour 0 is fully transparent, so only the layout's own background is visible.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Opens under the anchor, right edges aligned.
     */
    public void showAtBottom(View anchor) {
        // A measure pass must run first because getMeasuredWidth returns 0 until the content has
        // been measured. UNSPECIFIED lets the content take its natural width.
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // A 200 px wide anchor and a 300 px wide menu give -100, which shifts the menu left so the
        // two right edges line up.
        int xOff = anchor.getWidth() - getContentView().getMeasuredWidth();
        showAsDropDown(anchor, xOff, 0);
    }
}
