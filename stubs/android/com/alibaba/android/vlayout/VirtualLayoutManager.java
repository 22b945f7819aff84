// Stand-in for vlayout's VirtualLayoutManager on AndroidX: a GridLayoutManager whose span sizes, spacing and backgrounds come from the DelegateAdapter's LayoutHelpers.
package com.alibaba.android.vlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Unlike vlayout's VirtualLayoutManager, which lets each LayoutHelper lay out its own range, this
 * puts every item into one 840-span grid, which divides evenly by 1 to 8 columns (3 columns give
 * 280 spans each). Sticky, fixed and staggered helpers therefore become ordinary rows that never
 * pin or stagger.
 */
public class VirtualLayoutManager extends GridLayoutManager {
    static final int SPAN = 840;
    private DelegateAdapter adapter;
    private final RecyclerView.ItemDecoration spacing = new Spacing();

    public VirtualLayoutManager(Context context) {
        super(context, SPAN);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                DelegateAdapter.Section section = adapter == null ? null : adapter.sectionAt(position);
                return section == null ? SPAN : section.helper.getSpanSize(position - section.start, section.count, SPAN);
            }
        });
    }

    void setDelegateAdapter(DelegateAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.removeItemDecoration(spacing);
        view.addItemDecoration(spacing);
    }

    /** Applies each helper's margin, padding and gaps around its items and paints its background colour. */
    private class Spacing extends RecyclerView.ItemDecoration {
        private final Paint paint = new Paint();

        @Override
        public void getItemOffsets(@NonNull Rect out, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            DelegateAdapter.Section section = adapter == null || position < 0 ? null : adapter.sectionAt(position);
            if (section == null) return;
            LayoutHelper h = section.helper;
            int index = position - section.start, columns = h.getColumns();
            int row = index / columns, lastRow = (section.count - 1) / columns, column = index % columns;
            out.left = (column == 0 ? h.marginLeft + h.paddingLeft : h.getHGap() / 2);
            out.right = (column == columns - 1 || index == section.count - 1 ? h.marginRight + h.paddingRight : h.getHGap() / 2);
            out.top = row == 0 ? h.marginTop + h.paddingTop : h.getVGap();
            out.bottom = row == lastRow ? h.marginBottom + h.paddingBottom : 0;
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            Rect bounds = new Rect();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                DelegateAdapter.Section section = adapter == null || position < 0 ? null : adapter.sectionAt(position);
                if (section == null || section.helper.bgColor == 0) continue;
                parent.getDecoratedBoundsWithMargins(child, bounds);
                paint.setColor(section.helper.bgColor);
                c.drawRect(bounds, paint);
            }
        }
    }
}
