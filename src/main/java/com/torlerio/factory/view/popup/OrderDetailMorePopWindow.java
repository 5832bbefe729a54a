/*
 * Popup menu that shows exactly one row, chosen by the operate type. setOperateType stores the
 * type and shows the matching row while it hides the other; the constructor starts in delete mode.
 * Taps on either row go to the listener from setOnClickListener, and the popup stays open.
 * showAtBottom measures the content and drops the popup below its anchor with the right edges
 * aligned.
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
 * "More" menu of an order detail page. Operate type 0 offers "resume order" (R.id.ll_resume_order,
 * for an order in the recycle bin), 1 offers "delete order" (R.id.ll_delete_order). The row goes to
 * the listener given by setOnClickListener.
 */
public class OrderDetailMorePopWindow extends PopupWindow {
    public static final int OPERATION_TYPE_RESUME = 0;
    public static final int OPERATION_TYPE_DELETE = 1;

    private View.OnClickListener onClickListener;
    /**
     * These row views are kept as fields so setOperateType can switch their visibility after
     * construction.
     */
    private final View ll_resume_order;
    private final View ll_delete_order;
    /**
     * Holds the last value passed to setOperateType. The click listener can read it through
     * getOperateType to learn which action the visible row stands for.
     */
    private int operateType;

    public OrderDetailMorePopWindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_order_detail_more, null);
        ll_resume_order = view.findViewById(R.id.ll_resume_order);
        ll_delete_order = view.findViewById(R.id.ll_delete_order);
        View.OnClickListener forward = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        };
        ll_resume_order.setOnClickListener(forward);
        ll_delete_order.setOnClickListener(forward);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        // Runs after both row fields are assigned, because setOperateType changes their
        // visibility. Delete stays the mode until a caller switches to resume.
        setOperateType(OPERATION_TYPE_DELETE);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
        // Each row is shown only when its constant matches. Any value other than 0 or 1 hides both
        // rows and leaves the menu empty.
        ll_resume_order.setVisibility(operateType == OPERATION_TYPE_RESUME ? View.VISIBLE : View.GONE);
        ll_delete_order.setVisibility(operateType == OPERATION_TYPE_DELETE ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens under the anchor, right edges aligned.
     */
    public void showAtBottom(View anchor) {
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The offset is negative when the menu is wider than its anchor; e.g. a 120 px anchor and
        // a 260 px menu give -140.
        int xOff = anchor.getWidth() - getContentView().getMeasuredWidth();
        showAsDropDown(anchor, xOff, 0);
    }
}
