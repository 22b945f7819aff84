// Stand-in for YCRefreshView's DefaultItemTouchHelpCallback: drag and swipe of RecyclerView rows reported to a listener.
package org.calravio.ycrefreshviewlib.callback;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class DefaultItemTouchHelpCallback extends ItemTouchHelper.Callback {
    private final do_ listener;
    private boolean drag, swipe;

    public DefaultItemTouchHelpCallback(do_ listener) {
        this.listener = listener;
    }

    public void do__3(boolean enable) {
        drag = enable;
    }

    public void if__3(boolean enable) {
        swipe = enable;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return drag;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipe;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        boolean grid = recyclerView.getLayoutManager() instanceof GridLayoutManager;
        int dragFlags = grid ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(dragFlags, grid ? 0 : ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
        return listener != null && listener.do__4(from.getAdapterPosition(), to.getAdapterPosition());
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        if (listener != null) listener.do__3(viewHolder.getAdapterPosition());
    }

    public interface do_ {
        boolean do__4(int fromPosition, int toPosition);

        void do__3(int position);
    }
}
