// Stand-in for YCRefreshView's SpaceViewItemLine: leaves the given space in pixels below each row.
package org.calravio.ycrefreshviewlib.item;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceViewItemLine extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceViewItemLine(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, space);
    }
}
