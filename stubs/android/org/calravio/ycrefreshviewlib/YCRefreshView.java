// Stand-in for YCRefreshView: a RecyclerView in a pull-to-refresh frame that switches between list, progress, empty and error views.
package org.calravio.ycrefreshviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class YCRefreshView extends FrameLayout {
    private final SwipeToRefresh swipe;
    private final RecyclerView recyclerView;
    private final ProgressBar progressView;
    private View emptyView, errorView;

    public YCRefreshView(Context context) {
        this(context, null);
    }

    public YCRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        swipe = new SwipeToRefresh(context, recyclerView);
        addView(swipe, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressView = new ProgressBar(context);
        addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        emptyView = addText("暂无数据");
        errorView = addText("加载失败");
        show(swipe);
    }

    private View addText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    private void show(View shown) {
        for (View v : new View[]{swipe, progressView, emptyView, errorView})
            v.setVisibility(v == shown ? VISIBLE : GONE);
    }

    private void show(View shown, int textId, String msg) {
        View text = shown.findViewById(textId);
        if (text == null && shown instanceof TextView) text = shown;
        if (text instanceof TextView) ((TextView) text).setText(msg);
        show(shown);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeToRefresh getSwipeToRefresh() {
        // This stub returns its own pull-down frame, which only supports setRefreshing,
        // isRefreshing and autoRefresh, where YCRefreshView returns an androidx
        // SwipeRefreshLayout.
        return swipe;
    }

    /** A pull-down refresh calls the listener (the list is not a RefreshLayout, so it gets none). */
    public void setRefreshListener(OnRefreshListener listener) {
        swipe.onRefresh = () -> listener.onRefresh(null);
    }

    public View getErrorView() {
        return errorView;
    }

    public void setEmptyView(int layoutRes) {
        int index = indexOfChild(emptyView);
        removeView(emptyView);
        emptyView = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        addView(emptyView, index);
        show(swipe);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (adapter.getItemCount() > 0) show(swipe);
                else if (swipe.getVisibility() == VISIBLE) show(emptyView);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }
        });
        show(swipe);
    }

    public void setAdapterWithProgress(RecyclerView.Adapter<?> adapter) {
        setAdapter(adapter);
        show(progressView);
    }

    public void showRecycler() {
        show(swipe);
    }

    public void showProgress() {
        show(progressView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showEmpty(int textId, String msg) {
        show(emptyView, textId, msg);
    }

    public void showError() {
        show(errorView);
    }

    public void showError(int textId, String msg) {
        show(errorView, textId, msg);
    }

    public void stopRefresh() {
        swipe.setRefreshing(false);
    }

    /** Pull-down frame around the list: a downward drag at the list top past a threshold starts a refresh. */
    public static class SwipeToRefresh extends FrameLayout {
        private final View target;
        private final ProgressBar indicator;
        private final int touchSlop, trigger;
        private Runnable onRefresh;
        private boolean refreshing, dragging;
        private float startY;

        SwipeToRefresh(Context context, View target) {
            super(context);
            this.target = target;
            addView(target, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            indicator = new ProgressBar(context);
            indicator.setVisibility(GONE);
            addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            trigger = (int) (64 * getResources().getDisplayMetrics().density);
        }

        private boolean canPull() {
            return isEnabled() && !refreshing && onRefresh != null && !target.canScrollVertically(-1);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent e) {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                startY = e.getY();
                dragging = false;
            } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && e.getY() - startY > touchSlop && canPull()) {
                dragging = true;
            }
            return dragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            float pull = Math.max(0, (e.getY() - startY) / 2);
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    startY = e.getY();
                    return canPull();
                case MotionEvent.ACTION_MOVE:
                    dragging = dragging || pull * 2 > touchSlop && canPull();
                    if (dragging) {
                        indicator.setVisibility(VISIBLE);
                        indicator.setTranslationY(Math.min(pull, trigger));
                    }
                    return dragging;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    boolean start = dragging && e.getActionMasked() == MotionEvent.ACTION_UP && pull >= trigger;
                    dragging = false;
                    setRefreshing(start);
                    if (start) onRefresh.run();
                    return true;
            }
            return false;
        }

        public void setRefreshing(boolean refreshing) {
            this.refreshing = refreshing;
            indicator.setTranslationY(refreshing ? trigger / 2f : 0);
            indicator.setVisibility(refreshing ? VISIBLE : GONE);
        }

        public boolean isRefreshing() {
            return refreshing;
        }

        public void autoRefresh() {
            setRefreshing(true);
            if (onRefresh != null) onRefresh.run();
        }
    }
}
