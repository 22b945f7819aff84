/*
 * Builds a generic image grid where each item becomes a picture through a UriProvider. Binding
 * loads a cell and records it for preview, and a click builds the Uri list for the whole data set
 * and opens the watcher. The delete button drops the item from both data and the adapter's own
 * list. The add footer comes back once the count falls below maxCount, and changeListener hears of
 * each deletion.
 */
package com.adapter;

import android.net.Uri;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.yuan.basemodule.R;

import java.util.ArrayList;
import java.util.List;

import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

public class IImageAdapter<T> extends RecyclerArrayAdapter<T> {
    private List<Uri> uris;
    private UriProvider uriProvider;
    private ChangeListener changeListener;
    private List<T> data;
    private boolean editable;
    private int maxCount;
    private byc.imagewatcher.WatcherHelper watcher;
    private RecyclerArrayAdapter.InterItemView viewCreator;
    private SparseArray<ImageView> viewMap;
    private RelativeLayout.LayoutParams itemLayoutParams;
    private RemoveListener removeListener;

    protected IImageAdapter() {
        super(null);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHoder(parent);
    }

    public class ImageHoder extends BaseViewHolder<T> {
        ImageView imageView;
        ImageView deleteView;

        ImageHoder(ViewGroup parent) {
            super(parent, R.layout.item_image);
            imageView = (ImageView) getView(R.id.image);
            deleteView = (ImageView) getView(R.id.iv_delete);
        }

        @Override
        public void setData(T entity) {
            {
                imageView.setLayoutParams(itemLayoutParams);
                // The return value is ignored here: the provider gets the cell's view on binding,
                // and gets null in onImageClick, where only the Uri is wanted.
                uriProvider.getUri(entity, imageView);
                if (watcher != null) {
                    // Keyed by getRealPosition(), to line up with the uris list that onImageClick builds
                    // from data.
                    viewMap.put(getRealPosition(), imageView);
                    imageView.setOnClickListener(this::onImageClick);
                }
                if (editable) {
                    deleteView.setVisibility(View.VISIBLE);
                    deleteView.setOnClickListener(view -> onDeleteClick(entity, view));
                } else {
                    deleteView.setVisibility(View.GONE);
                }
            }
        }

        private void onImageClick(View view) {
            // Rebuilt on every click, so the preview follows the current order and count of data.
            uris = new ArrayList<>();
            for (T t : data) {
                Uri uri = uriProvider.getUri(t, null);
                uris.add(uri);
            }
            watcher.show(imageView, viewMap, uris);
        }

        private void onDeleteClick(T entity, View view) {
            {
                // The listener gets the position before the item leaves either list.
                if (removeListener != null && getRealPosition() >= 0)
                    removeListener.onRemove(getRealPosition());
                // Both lists must lose the item: data feeds the preview and the footer check,
                // while the adapter's list drives the cells.
                data.remove(entity);
                IImageAdapter.this.remove(entity);
                // Same rule as setMedias: addFooter(viewCreator) runs only while getFooterCount() is 0 and,
                // after the removal, fewer than maxCount items remain.
                if (IImageAdapter.this.getFooterCount() == 0 && data.size() < maxCount) {
                    IImageAdapter.this.addFooter(viewCreator);
                }
                if (changeListener != null)
                    changeListener.onChange();
                // A full refresh makes bound cells rebind and record themselves in viewMap under
                // their new positions.
                notifyDataSetChanged();
            }
        }
    }

    public interface UriProvider<T> {
        Uri getUri(T t, ImageView imageView);
    }

    public interface ChangeListener {
        void onChange();
    }

    public interface RemoveListener {
        void onRemove(int position);
    }
}
