/*
 * Lays out a real three-column RecyclerView with the grid divider and checks the offsets it gives
 * a cell and the colour it paints. Six cells 100 tall are measured and laid out at 300 × 600, so
 * there are two rows of three. The offsets are then read for the middle cell of the first row, and
 * the divider draws into a bitmap that is sampled just below the first cell.
 */
package com.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The grid divider spaces the cells of a three-column grid by its size and draws its colour in the gaps. */
@RunWith(RobolectricTestRunner.class)
public class GridDividerTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void spacesTheCellsAndDrawsTheDivider() {
        RecyclerView grid = new RecyclerView(RuntimeEnvironment.getApplication());
        grid.setLayoutManager(new GridLayoutManager(grid.getContext(), 3));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View cell = new View(parent.getContext());
                // Each cell fills its column's width and is 100 tall.
                cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(cell) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                // Six items in three columns make two rows.
                return 6;
            }
        });
        // A divider size of 30, drawn in blue.
        GridDivider divider = new GridDivider(30, Color.BLUE);
        grid.addItemDecoration(divider);
        // Measures and lays out the grid by hand, because it is not attached to a window.
        grid.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 300, 600);

        Rect offsets = new Rect();
        // Child 1 is the middle cell of the first row.
        divider.getItemOffsets(offsets, grid.getChildAt(1), grid, new RecyclerView.State());
        // It is expected to get 10 on the left and right, 20 above and the full 30 below.
        assertEquals(new Rect(10, 20, 10, 30), offsets);
        Bitmap screen = Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888);
        divider.onDraw(new Canvas(screen), grid, new RecyclerView.State());
        View first = grid.getChildAt(0);
        // A point 5 to the right of the first cell's left edge and 5 below its bottom lies in the
        // gap under that cell, which must be blue.
        assertEquals(Color.BLUE, screen.getPixel(first.getLeft() + 5, first.getBottom() + 5));
    }
}
