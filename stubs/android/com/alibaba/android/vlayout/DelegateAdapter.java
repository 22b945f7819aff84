// Stand-in for vlayout's DelegateAdapter: chains sub-adapters into one RecyclerView adapter, each section laid out by its LayoutHelper.
package com.alibaba.android.vlayout;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<Adapter> adapters = new ArrayList<>();
    private final List<Section> sections = new ArrayList<>();
    private final android.util.SparseArray<Adapter> adapterOfType = new android.util.SparseArray<>();
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            changed();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            changed();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            changed();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            changed();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            changed();
        }
    };

    /**
     * The hasConsistItemType flag is ignored. Each sub-adapter's view types pass through
     * unchanged, whereas vlayout, when the flag is false, folds the sub-adapter's index into the
     * type so types cannot collide. Here, two sub-adapters that return the same type share one
     * adapterOfType entry, and whichever was asked last creates holders for both.
     */
    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        layoutManager.setDelegateAdapter(this);
    }

    public void setAdapters(List<Adapter> list) {
        for (Adapter a : adapters) a.unregisterAdapterDataObserver(observer);
        adapters.clear();
        for (Adapter a : list) addAdapter(adapters.size(), a);
        changed();
    }

    public void addAdapter(Adapter adapter) {
        addAdapter(adapters.size(), adapter);
    }

    public void addAdapter(int index, Adapter adapter) {
        adapters.add(Math.max(0, Math.min(index, adapters.size())), adapter);
        adapter.registerAdapterDataObserver(observer);
        changed();
    }

    public void removeAdapter(Adapter adapter) {
        if (adapters.remove(adapter)) adapter.unregisterAdapterDataObserver(observer);
        changed();
    }

    private void changed() {
        sections.clear();
        int start = 0;
        for (Adapter a : adapters) {
            Section s = new Section(a, a.onCreateLayoutHelper(), start, a.getItemCount());
            sections.add(s);
            start += s.count;
        }
        notifyDataSetChanged();
    }

    Section sectionAt(int position) {
        for (Section s : sections)
            if (position >= s.start && position < s.start + s.count) return s;
        return null;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section s : sections) count += s.count;
        return count;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getItemViewType(int position) {
        Section s = sectionAt(position);
        int type = s.adapter.getItemViewType(position - s.start);
        adapterOfType.put(type, s.adapter);
        return type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return adapterOfType.get(viewType).onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Section s = sectionAt(position);
        s.adapter.onBindViewHolder(holder, position - s.start);
    }

    static class Section {
        final Adapter adapter;
        final LayoutHelper helper;
        final int start, count;

        Section(Adapter adapter, LayoutHelper helper, int start, int count) {
            this.adapter = adapter;
            this.helper = helper;
            this.start = start;
            this.count = count;
        }
    }

    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();
    }
}
