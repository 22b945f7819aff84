/*
 * Draws equal-width gaps between the cells of a RecyclerView laid out by GridLayoutManager or
 * StaggeredGridLayoutManager. getItemOffsets reserves space around each item and splits
 * dividerSize between the two cells on either side of each vertical gap, so every column ends up
 * the same width. onDraw then paints dividerPaint strips into the space below and to the right of
 * each visible child. The row checks and the span count all read the parent's layout manager.
 */
package com.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 网格布局的等间距分割线
 */
public class GridDivider extends RecyclerView.ItemDecoration {

    private Paint dividerPaint;//分割线画笔
    private int dividerSize;//分割线宽度

    public GridDivider(int dividerSize, int dividerColor) {
        this.dividerSize = dividerSize;
        dividerPaint = new Paint();
        dividerPaint.setColor(dividerColor);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The column is taken as position mod spanCount, which matches the layout only when every
        // item takes one span.
        int position2 = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        int spanCount = getSpanCount(parent);
        // An adapter must be set on the parent.
        int childCount = parent.getAdapter().getItemCount();
        boolean isLastRaw = isLastRow(parent, position2, spanCount, childCount);
        boolean isFristRaw = isFirstRow(parent, position2, spanCount, childCount);

        // Each item's left and right insets add up to right, so all columns shrink by the same
        // amount, and the insets of two neighbours add up to dividerSize. Example: dividerSize 12
        // and spanCount 3 give right 8 and left 4, so columns 0, 1 and 2 get (0,8), (4,4) and
        // (8,0), and each gap is 8 + 4 = 12.
        int right = dividerSize * (spanCount - 1) / spanCount;//item的右侧间隔
        int left = dividerSize - right;
        int index = position2 % spanCount;//该View所在的列

        int leftItem = left * index;
        int rightItem = right - left * index;

        int top = 0;//item顶部间隔
        int bottom = dividerSize;//item底部间隔
        // Only the first row gets a top inset. Every row gets dividerSize below it, which
        // drawDividers fills.
        if (isFristRaw) {
            top = dividerSize * (spanCount - 1) / spanCount;
        }
        outRect.set(leftItem, top, rightItem, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawDividers(c, parent);
    }

    /**
     * 画格子间分割线
     */
    private void drawDividers(Canvas canvas, RecyclerView parent) {
        int size = parent.getChildCount();
        for (int i = 0; i < size; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft();
            int right = child.getRight();
            int bottom = child.getBottom() + params.bottomMargin;
            // A horizontal strip directly under the child, as wide as the child and dividerSize
            // tall.
            int bottomTop = bottom + dividerSize;
            if (dividerPaint != null) {
                canvas.drawRect(left, bottom, right, bottomTop, dividerPaint);
            }
            int top = child.getTop();
            // A vertical strip to the right of the child that reaches dividerSize below the child,
            // so it meets the horizontal strip at the corner. right2 is the strip's left edge and
            // left2 is its right edge.
            int bottom2 = child.getBottom() + dividerSize;
            int right2 = child.getRight() + params.rightMargin;
            int left2 = child.getRight() + params.rightMargin + dividerSize;
            if (dividerPaint != null) {
                canvas.drawRect(right2, top, left2, bottom2, dividerPaint);
            }
        }
    }

    private boolean isLastRow(RecyclerView parent, int itemPosition, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Removes the last row's item count from the total. For example, 7 items in 3 columns
            // leave 6, so positions 6 and up form the last row; 9 items also leave 6.
            childCount -= (childCount % spanCount) == 0 ? spanCount : childCount % spanCount;
            if (itemPosition >= childCount)
                return true;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();

            if (orientation == StaggeredGridLayoutManager.VERTICAL) {

                if (itemPosition >= childCount - childCount % spanCount)
                    return true;
            } else {
                if ((itemPosition + 1) % spanCount == 0)
                    return true;
            }
        }
        return false;
    }

    private boolean isFirstRow(RecyclerView parent, int itemPosition, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            childCount -= (childCount % spanCount) == 0 ? spanCount : childCount % spanCount;
            int modCount = childCount / spanCount + 1;
            if (childCount / spanCount != 0) {
                modCount += 1;
            }
            // An item is in the first row when its position is below spanCount, for example
            // positions 0 to 2 with three columns.
            int modRow = itemPosition / spanCount + 1;//当前Item行数
            if (modRow == 1)
                return true;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if (itemPosition < spanCount)
                    return true;
            } else {
                if ((itemPosition + 1) % spanCount == 0)
                    return true;
            }
        }
        return false;
    }

    private int getSpanCount(RecyclerView parent) {
        // Stays -1 for any other layout manager.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }

        return spanCount;
    }
}
