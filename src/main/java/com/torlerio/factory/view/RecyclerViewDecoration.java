package com.torlerio.factory.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Vertical spacing between list rows: every row but the last gets the given space (px) below it.
 * With setBottomSpace(true) the last row gets it too.
 */
public class RecyclerViewDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private boolean bottomSpace = false;

    public RecyclerViewDecoration(int space) {
        this.space = space;
    }

    public void setBottomSpace(boolean bottomSpace) {
        this.bottomSpace = bottomSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        boolean isLast = position == count - 1;
        if (!isLast || bottomSpace) {
            outRect.bottom = space;
        } else {
            outRect.bottom = 0;
        }
    }
}
