/*
 * setRecyclerScrollListener adds a scroll listener. On each scroll it reads the first and last
 * visible positions, and update compares them with the range kept in lastFirst and lastLast. The
 * listener may be set before or after attaching; the range is tracked in either case.
 */
package com.torlerio.factory.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Watches a RecyclerView (linear or grid layout) while it scrolls and reports each adapter position
 * that becomes visible (enter) or stops being visible (exit).
 */
public class OnItemEnterOrExitVisibleHelper {

    public interface OnScrollStatusListener {
        void onSelectEnterPosition(int position);

        void onSelectExitPosition(int position);
    }

    private OnScrollStatusListener listener;
    /**
     * -1 means no range has been recorded yet, so the first update reports every visible position
     * as entering.
     */
    private int lastFirst = -1;
    private int lastLast = -1;

    public void setOnScrollStatusListener(OnScrollStatusListener listener) {
        this.listener = listener;
    }

    public void setRecyclerScrollListener(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                RecyclerView.LayoutManager lm = rv.getLayoutManager();
                // GridLayoutManager extends LinearLayoutManager, so grids pass this check; any
                // other layout manager is ignored.
                if (!(lm instanceof LinearLayoutManager)) {
                    return;
                }
                LinearLayoutManager manager = (LinearLayoutManager) lm;
                int first = manager.findFirstVisibleItemPosition();
                int last = manager.findLastVisibleItemPosition();
                // NO_POSITION is returned when no item is laid out, as with an empty adapter.
                if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) {
                    return;
                }
                update(first, last);
            }
        });
    }

    private void update(int first, int last) {
        // The range is still recorded without a listener. A listener set later then hears only
        // changes from that point, not the items already visible.
        if (listener == null) {
            lastFirst = first;
            lastLast = last;
            return;
        }
        if (lastFirst < 0) {
            for (int i = first; i <= last; i++) {
                listener.onSelectEnterPosition(i);
            }
        } else {
            // positions that left the visible range
            for (int i = lastFirst; i <= lastLast; i++) {
                // Exits are reported before enters. Example: the old range 3..7 and the new range
                // 5..9 give exits 3 and 4, then enters 8 and 9.
                if (i < first || i > last) {
                    listener.onSelectExitPosition(i);
                }
            }
            // positions that came into it
            for (int i = first; i <= last; i++) {
                if (i < lastFirst || i > lastLast) {
                    listener.onSelectEnterPosition(i);
                }
            }
        }
        lastFirst = first;
        lastLast = last;
    }
}
