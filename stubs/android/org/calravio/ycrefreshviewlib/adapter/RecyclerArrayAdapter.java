// Stand-in for YCRefreshView's RecyclerArrayAdapter: list adapter with headers, footers and load-more/no-more footer.
package org.calravio.ycrefreshviewlib.adapter;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.OnItemChildClickListener;

public class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int HEADER = -10000, FOOTER = -20000, STATE = -30000;
    private static final int NONE = 0, MORE = 1, NO_MORE = 2;
    private final Context context;
    private final List<T> objects;
    private final List<ItemView> headers = new ArrayList<>();
    private final List<ItemView> footers = new ArrayList<>();
    private int moreLayout, noMoreLayout, state = NONE;
    /** The end footer's listener was called since the end was last reached: once each time it is shown. */
    private boolean told;
    private OnLoadMoreListener moreListener;
    private OnNoMoreListener noMoreListener;
    private ItemClickListener itemClickListener;
    private long clickInterval, lastClickAt;
    private OnItemLongClickListener itemLongClickListener;
    private OnItemChildClickListener childClickListener;

    public RecyclerArrayAdapter(Context context) {
        this(context, new ArrayList<>());
    }

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        this.context = context;
        this.objects = objects == null ? new ArrayList<>() : new ArrayList<>(objects);
    }

    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        throw new IllegalStateException("RecyclerArrayAdapter needs OnCreateViewHolder");
    }

    public int getViewType(int position) {
        return 0;
    }

    public Context getContext() {
        return context;
    }

    // data
    public void add(T object) {
        objects.add(object);
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> collection) {
        if (collection != null && !collection.isEmpty()) told = false;
        if (collection != null) objects.addAll(collection);
        notifyDataSetChanged();
    }

    public void insert(T object, int index) {
        objects.add(index, object);
        notifyDataSetChanged();
    }

    public void insertItem(T object, int index) {
        insert(object, index);
    }

    public void update(T object, int position) {
        objects.set(position, object);
        notifyDataSetChanged();
    }

    public void updateItem(T object, int position) {
        update(object, position);
    }

    public void removeItem(T object) {
        remove(object);
    }

    public void remove(T object) {
        if (objects.remove(object)) notifyDataSetChanged();
    }

    public void remove(int position) {
        objects.remove(position);
        notifyDataSetChanged();
    }

    public void clear() {
        told = false;
        objects.clear();
        notifyDataSetChanged();
    }

    public void removeAll() {
        clear();
    }

    public void setNewData(Collection<? extends T> collection) {
        objects.clear();
        addAll(collection);
    }

    public void setData(Collection<? extends T> collection) {
        setNewData(collection);
    }

    public T getItem(int position) {
        return objects.get(position);
    }

    public List<T> getAllData() {
        return objects;
    }

    public List<T> getData() {
        return objects;
    }

    public int getCount() {
        return objects.size();
    }

    public int getLastPosition() {
        return objects.size() - 1;
    }

    // headers and footers
    public void addHeader(ItemView view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void removeAllHeader() {
        headers.clear();
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public void addFooter(ItemView view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    public void removeFooter(ItemView view) {
        if (footers.remove(view)) notifyDataSetChanged();
    }

    public void removeAllFooter() {
        footers.clear();
        notifyDataSetChanged();
    }

    public int getFooterCount() {
        return footers.size();
    }

    // load more
    public void setMore(int layoutRes, OnLoadMoreListener listener) {
        moreLayout = layoutRes;
        moreListener = listener;
        resumeMore();
    }

    public void setNoMore(int layoutRes, OnNoMoreListener listener) {
        noMoreLayout = layoutRes;
        noMoreListener = listener;
    }

    public void stopMore() {
        if (state != NO_MORE) told = false;
        state = NO_MORE;
        notifyDataSetChanged();
    }

    public void resumeMore() {
        if (state != MORE) told = false;
        state = MORE;
        notifyDataSetChanged();
    }

    private boolean stateShown() {
        return !objects.isEmpty() && (state == MORE && moreLayout != 0 || state == NO_MORE && noMoreLayout != 0);
    }

    // listeners
    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setItemListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setClickInterval(int intervalMillis) {
        clickInterval = intervalMillis;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        childClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return childClickListener;
    }

    // RecyclerView.Adapter
    @Override
    public int getItemCount() {
        return headers.size() + objects.size() + footers.size() + (stateShown() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) return HEADER - position;
        position -= headers.size();
        if (position < objects.size()) return getViewType(position);
        position -= objects.size();
        return position < footers.size() ? FOOTER - position : STATE;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == STATE) return new BaseViewHolder(new FrameLayout(parent.getContext()));
        if (viewType <= HEADER && viewType > FOOTER) return new BaseViewHolder(fullWidth(headers.get(HEADER - viewType).onCreateView(parent)));
        if (viewType <= FOOTER && viewType > STATE) return new BaseViewHolder(fullWidth(footers.get(FOOTER - viewType).onCreateView(parent)));
        return OnCreateViewHolder(parent, viewType);
    }

    /** As the library does, a header or footer view made without layout params gets the list's width and its own height. */
    private static View fullWidth(View view) {
        if (view.getLayoutParams() == null) view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int type = holder.getItemViewType();
        if (type == STATE) {
            bindState((FrameLayout) holder.itemView);
        } else if (type <= HEADER && type > FOOTER) {
            headers.get(HEADER - type).onBindView(holder.itemView);
        } else if (type <= FOOTER) {
            footers.get(FOOTER - type).onBindView(holder.itemView);
        } else {
            int pos = position - headers.size();
            if (itemClickListener != null)
                holder.itemView.setOnClickListener(v -> {
                    if (SystemClock.uptimeMillis() - lastClickAt < clickInterval) return;
                    lastClickAt = SystemClock.uptimeMillis();
                    itemClickListener.onItemClick(holder.getAdapterPosition() - headers.size());
                });
            if (itemLongClickListener != null)
                holder.itemView.setOnLongClickListener(v -> itemLongClickListener.onItemLongClick(holder.getAdapterPosition() - headers.size()));
            holder.bindData(objects.get(pos), pos);
        }
    }

    private void bindState(FrameLayout box) {
        box.removeAllViews();
        box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (state == MORE) {
            LayoutInflater.from(box.getContext()).inflate(moreLayout, box, true);
            if (!told && moreListener != null) {
                told = true;
                box.post(moreListener::onLoadMore);
            }
        } else {
            LayoutInflater.from(box.getContext()).inflate(noMoreLayout, box, true);
            box.setOnClickListener(v -> { if (noMoreListener != null) noMoreListener.onNoMoreClick(); });
            if (!told && noMoreListener != null) {
                told = true;
                box.post(noMoreListener::onNoMoreShow);
            }
        }
    }

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface InterItemView extends ItemView {
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnNoMoreListener {

        default void onNoMoreShow() {
        }

        default void onNoMoreClick() {
        }
    }

    public interface SimpleNoMoreListener extends OnNoMoreListener {
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemClickListener extends ItemClickListener {
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(int position);
    }
}
