/*
 * Adapts a list to an AdapterView by inflating one layout per row and letting subclasses fill each
 * row through bindItem. getView asks ViewHolder.obtain for a holder. obtain either inflates a new
 * row and stores itself as the row's tag, or takes the holder back out of a recycled row's tag.
 * bindItem then writes the item into views that are looked up once per row and cached by id.
 */
package com.view.inputpwd;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import java.util.List;

public abstract class HolderAdapter<T> extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> items;
    protected final int layoutId;

    public HolderAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.items = items;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return items.size();
    }


    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so they do not stay with an item when items are added or
        // removed.
        return position;
    }


    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = getHolder(position, convertView, parent);
        bindItem(holder, getItem(position), position);
        return holder.getRootView();
    }

    private ViewHolder getHolder(int position, View convertView, ViewGroup parent) {
        return ViewHolder.obtain(context, convertView, parent, layoutId, position);
    }


    public abstract void bindItem(ViewHolder holder, T item, int position);


    public static class ViewHolder {
        private final SparseArray<View> views;
        private View convertView;
        private int position;

        /**
         * 创建viewHolder并缓存到根布局
         */
        private ViewHolder(Context context, ViewGroup parent, @LayoutRes int layoutId,
                           int position) {
            this.position = position;
            this.views = new SparseArray<>();
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            // 设置缓存
            convertView.setTag(this);
        }

        public static ViewHolder obtain(Context context, View convertView, ViewGroup parent, @LayoutRes int layoutId, int position) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder(context, parent, layoutId, position);
            } else {
                // A recycled convertView must have been created here, since its tag is cast
                // straight to ViewHolder.
                holder = (ViewHolder) convertView.getTag();
            }
            return holder;
        }

        public View getRootView() {
            return convertView;
        }

        /**
         * 返回一个控件
         */
        public <T extends View> T findView(@IdRes int viewId) {
            // Each id is looked up in the row with findViewById once; later calls for the same id
            // return the cached view.
            View view = views.get(viewId);
            if (view == null) {
                view = convertView.findViewById(viewId);
                views.put(viewId, view);
            }
            // This is an unchecked cast: the type the caller assigns to must match the actual
            // view, or a ClassCastException arises at the call site.
            return (T) view;
        }

        public ViewHolder setText(@IdRes int id, String text) {
            TextView textView = findView(id);
            textView.setText(text);
            // Returns the holder so that calls can be chained, as in holder.setText(a,
            // x).setText(b, y).
            return this;
        }
    }

}
