// Stand-in for ByRecyclerView (me.jingbin.library): equal spacing between the cells of a grid
// (GridLayoutManager, StaggeredGridLayoutManager, or a one-column LinearLayoutManager), with or
// without the outer edges, skipping a number of header and footer items.
package me.jingbin.library.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpacing;
    private final boolean mIncludeEdge;
    private int mStartFromSize;
    private int mEndFromSize;

    /**
     * @param spacing     space between cells in px
     * @param includeEdge whether the outer edges get the space too
     */
    public GridSpaceItemDecoration(int spacing, boolean includeEdge) {
        this.mSpacing = spacing;
        this.mIncludeEdge = includeEdge;
    }

    /** Items before startFromSize and the last endFromSize items get no space. */
    public GridSpaceItemDecoration setNoShowSpace(int startFromSize, int endFromSize) {
        this.mStartFromSize = startFromSize;
        this.mEndFromSize = endFromSize;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int itemCount = state.getItemCount();
        if (position == RecyclerView.NO_POSITION || position < mStartFromSize
                || position >= itemCount - mEndFromSize) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spanCount = 1;
        int column;
        boolean vertical = true;
        int index = position - mStartFromSize;
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            spanCount = grid.getSpanCount();
            vertical = grid.getOrientation() == RecyclerView.VERTICAL;
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            if (lp.getSpanSize() == spanCount) {
                outRect.set(0, 0, 0, 0);
                return;
            }
            column = lp.getSpanIndex();
            if (column < 0) {
                column = index % spanCount;
            }
        } else if (manager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggered = (StaggeredGridLayoutManager) manager;
            spanCount = staggered.getSpanCount();
            vertical = staggered.getOrientation() == StaggeredGridLayoutManager.VERTICAL;
            StaggeredGridLayoutManager.LayoutParams lp =
                    (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            if (lp.isFullSpan()) {
                outRect.set(0, 0, 0, 0);
                return;
            }
            column = lp.getSpanIndex();
            if (column < 0) {
                column = index % spanCount;
            }
        } else {
            if (manager instanceof LinearLayoutManager) {
                vertical = ((LinearLayoutManager) manager).getOrientation() == RecyclerView.VERTICAL;
            }
            column = 0;
        }
        boolean firstRow = index < spanCount;

        int before;
        int after;
        int lead;
        int trail;
        if (mIncludeEdge) {
            before = mSpacing - column * mSpacing / spanCount;
            after = (column + 1) * mSpacing / spanCount;
            lead = firstRow ? mSpacing : 0;
            trail = mSpacing;
        } else {
            before = column * mSpacing / spanCount;
            after = mSpacing - (column + 1) * mSpacing / spanCount;
            lead = firstRow ? 0 : mSpacing;
            trail = 0;
        }
        if (vertical) {
            outRect.set(before, lead, after, trail);
        } else {
            outRect.set(lead, before, trail, after);
        }
    }
}
