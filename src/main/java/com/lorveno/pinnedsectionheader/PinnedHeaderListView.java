/*
 * Draws a copy of the current section's header over the top of the list while it scrolls. onScroll
 * finds the section of the first visible position and rebuilds the header view when that section
 * changes. It also works out how far the next section's header pushes the copy up. dispatchDraw
 * paints the copy after the rows so it sits on top. setAdapter clears the state, so a new adapter
 * never shows an old header.
 */
package com.lorveno.pinnedsectionheader;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that, with a SectionedBaseAdapter, draws the header of the topmost section over the
 * list, pinned, and pushes it up when the next section's header reaches it.
 */
public class PinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Null unless the adapter is a SectionedBaseAdapter; with null, no header is drawn.
     */
    private SectionedBaseAdapter<?> sectionedAdapter;
    private View pinnedHeader;
    /**
     * -1 means no section pinned yet.
     */
    private int pinnedSection = -1;
    /**
     * Vertical shift of the pinned header, zero or negative.
     */
    private int headerOffset;

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Listens to its own scrolling, which drives onScroll.
        setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Any other adapter type disables pinning.
        sectionedAdapter = adapter instanceof SectionedBaseAdapter ? (SectionedBaseAdapter<?>) adapter : null;
        pinnedHeader = null;
        pinnedSection = -1;
        super.setAdapter(adapter);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The pinned header follows the visible positions only, reported to onScroll.
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // No adapter, no visible rows, or a first position past the adapter's count: clear the
        // header so dispatchDraw skips it.
        if (sectionedAdapter == null || visibleItemCount == 0 || firstVisibleItem >= sectionedAdapter.getCount()) {
            pinnedHeader = null;
            return;
        }
        int section = sectionedAdapter.getSectionForPosition(firstVisibleItem);
        // The header is rebuilt only when the section changes. The old view is passed in as
        // convertView for reuse.
        if (pinnedHeader == null || section != pinnedSection) {
            pinnedHeader = sectionedAdapter.getSectionHeaderView(section, pinnedHeader, this);
            // The header is not attached to the list, so it is measured and laid out by hand:
            // exactly the list's width, and whatever height it needs.
            pinnedHeader.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            pinnedHeader.layout(0, 0, pinnedHeader.getMeasuredWidth(), pinnedHeader.getMeasuredHeight());
            pinnedSection = section;
        }
        headerOffset = 0;
        // When the row after the first visible one is a section header, the pinned copy is pushed
        // up by the overlap.
        int next = firstVisibleItem + 1;
        if (next < sectionedAdapter.getCount() && sectionedAdapter.isSectionHeader(next) && getChildCount() > 1) {
            // With a header height of 40 and the next header's top at 25, the offset is min(0, 25
            // - 40) = -15. With the top at 60 it is min(0, 20) = 0, so no shift.
            headerOffset = Math.min(0, getChildAt(1).getTop() - pinnedHeader.getHeight());
        }
        // Redraws so dispatchDraw applies the new offset.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Rows are drawn first so the header lands over them.
        super.dispatchDraw(canvas);
        if (pinnedHeader != null) {
            // save and restore undo the translation for the rest of the drawing.
            canvas.save();
            canvas.translate(0, headerOffset);
            pinnedHeader.draw(canvas);
            canvas.restore();
        }
    }
}
