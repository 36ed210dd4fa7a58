/*
 * Splits a pixel spacing among grid cells so that every gap is equal. Each cell's left and right
 * offsets come from its column, and neighbours add up to one spacing. With includeEdge, the outer
 * sides and the first row's top also get spacing; without it, only rows after the first get a top
 * offset.
 */
package com.callevo.paraffin.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing between the cells of a GridLayoutManager.
 * The spacing is given in dp; with includeEdge the outer edges get the same space.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final boolean includeEdge;

    public GridDividerItemDecoration(Context context, int spacingDp, boolean includeEdge) {
        // Converts dp to px, rounded to nearest: 15 dp at density 2 gives 30 px.
        this.spacing = (int) (spacingDp * context.getResources().getDisplayMetrics().density + 0.5f);
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any other layout manager is treated as a single column.
        int spanCount = 1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }
        int position = parent.getChildAdapterPosition(view);
        // A negative position (no adapter position) leaves outRect as it was passed in.
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        if (includeEdge) {
            // With 30 px and 3 columns, the left/right offsets are 30/10, 20/20 and 10/30. Each
            // inner gap is 10+20 = 30, and both edges are 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // The same spacing and columns give 0/20, 10/10 and 20/0: inner gaps of 30 and nothing
            // at the edges.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
