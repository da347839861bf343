package com.selviro.zd.server.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Keeps a gap of the given size (in px) to the left, right and bottom of every item of a list or
 * grid, and above the items of the first row.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        int firstRowCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            firstRowCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int position = parent.getChildAdapterPosition(view);
        if (position >= 0 && position < firstRowCount) {
            outRect.top = space;
        }
    }
}
