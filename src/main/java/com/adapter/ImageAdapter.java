/*
 * Drives an editable grid of LocalMedia. A fluent setup chain ends in build(), which creates the
 * add-button footer and loads medias through setMedias. The footer shows while fewer than maxCount
 * images are present. Binding loads each picture and, with a watcher, records the cell in viewMap
 * for preview. bindRecyclerView adds drag reordering that swaps medias, the adapter's data and
 * viewMap together. Deleting removes the item from medias and the adapter and may bring the footer
 * back. setWatcher must run before build(), since only setMedias creates viewMap, and only when a
 * watcher is set.
 */
package com.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.util.AppUtils;
import com.util.GlideUtils;
import com.util.PictureHelper;
import com.util.UriPathResolver;
import com.view.SquareImageView;
import com.yuan.basemodule.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.callback.DefaultItemTouchHelpCallback;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

/**
 * 图片添加，删除，拖拽换位置，图片预览adapter
 */
public class ImageAdapter extends RecyclerArrayAdapter<LocalMedia> {

    /**
     * When null, cells get no click-to-preview and setMedias never creates viewMap.
     */
    private byc.imagewatcher.WatcherHelper watcher;

    private DefaultItemTouchHelpCallback touchCallback;

    private RecyclerView recyclerView;

    private Context context;

    /**
     * Holds the caller's own list after setMedias, so deletions and drags made here change that
     * list too.
     */
    private List<LocalMedia> medias; // 数据List

    /**
     * Rebuilt from medias on each preview click.
     */
    private List<Uri> uris;

    // 用于存储图片视图的映射
    private SparseArray<ImageView> viewMap;

    // 自定义的布局参数对象，用于设置新视图的大小
    private RelativeLayout.LayoutParams itemLayoutParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    // 表示最大显示的图片数量
    private int maxCount = 3;

    /**
     * Drawable loaded into the add-button footer.
     */
    private int placeholderRes = R.drawable.ic_getpic;

    /**
     * Divides the 340 dp width budget in build(); see the worked size there.
     */
    private int columnCount = 3;

    //删除图片开关
    private boolean deletable = true;

    private boolean addable = false;

    //添加按钮点击监听
    private AddListener addListener;

    //图片变化监听
    private ChangeListener changeListener;

    //移除图片监听
    private RemoveListener removeListener;

    //添加图片按钮
    private RecyclerArrayAdapter.InterItemView viewCreator;

    /**
     * The constructor is private, so this factory is the only way to get an instance.
     */
    public static ImageAdapter create(Activity context) {
        return new ImageAdapter(context);
    }

    private ImageAdapter(Context context) {
        super(context);
        this.context = context;
        medias = new ArrayList<>();
    }

    //最多显示图片数量
    public ImageAdapter setMaxCount(int count) {
        this.maxCount = count;
        return this;
    }

    public ImageAdapter setAddListener(AddListener addListener) {
        this.addListener = addListener;
        return this;
    }

    public ImageAdapter setPlaceholder(@DrawableRes int placeholderRes) {
        this.placeholderRes = placeholderRes;
        return this;
    }

    public ImageAdapter setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        return this;
    }

    //拖动换位置，删除图片时recyclerView的变化监听
    public ImageAdapter bindRecyclerView(RecyclerView recyclerView, ChangeListener changeListener) {
        this.recyclerView = recyclerView;
        this.changeListener = changeListener;
        // Uses the RecyclerView just stored; each call builds and attaches a new ItemTouchHelper.
        initTouchHelper();
        return this;
    }

    public ImageAdapter setDeletable(boolean deletable) {
        this.deletable = deletable;
        return this;
    }

    public ImageAdapter setWatcher(@NonNull byc.imagewatcher.WatcherHelper watcher) {
        this.watcher = watcher;
        return this;
    }

    /**
     * Call after the setters: setMedias here reads maxCount and watcher right away, and the footer
     * reads columnCount and placeholderRes when its view is created.
     */
    public ImageAdapter build() {
        this.viewCreator = new RecyclerArrayAdapter.InterItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                ImageView imageView = new SquareImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Integer division: with columnCount 3, 340 / 3 is 113, and minus 5 gives 108,
                // which is passed to AppUtils.dp2px. itemLayoutParams is one object shared with
                // every image cell, so this width is theirs as well.
                itemLayoutParams.width = AppUtils.dp2px(context, 340 / columnCount - 5);
                itemLayoutParams.height = itemLayoutParams.width;
                imageView.setLayoutParams(itemLayoutParams);
                GlideUtils.loadImage(context, placeholderRes, imageView);
                imageView.setOnClickListener(this::onItemClick);
                return imageView;
            }

            private void onItemClick(View view) {
                if (addListener != null) {
                    // Always reports position 0 to the listener.
                    addListener.addOnCilck(0);
                }
            }

            @Override
            public void onBindView(View headerView) {

            }
        };
        // Loads the current list now that viewCreator exists for the footer logic.
        setMedias(medias);
        return this;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHoder(parent);
    }

    public void setMedias(List<LocalMedia> medias) {
        this.medias = medias;
        // A new viewMap on every call drops cells recorded for the previous list; without a
        // watcher, the old value is kept.
        if (watcher != null)
            viewMap = new SparseArray<>();
        // Refills the adapter's own data from medias; the footer is handled separately below.
        this.clear();
        this.addAll(this.medias);
        // 未满时显示添加按钮，已满时移除添加按钮
        if (this.getFooterCount() == 0 && (this.medias == null || this.medias.size() < maxCount)) {
            // Example with maxCount 3: two medias and no footer adds it; three medias with the
            // footer present removes it; a null list counts as not full.
            this.addFooter(this.viewCreator);
        } else if (this.getFooterCount() == 1 && this.medias != null && this.medias.size() >= maxCount) {
            this.removeFooter(this.viewCreator);
        }
    }

    public List<LocalMedia> getMedias() {
        return medias;
    }

    /**
     * create ItemTouchHelper
     */
    private void initTouchHelper() {
        // Lets the user drag and swipe items on recyclerView; all reordering happens in onMove
        // while dragging.
        touchCallback = new DefaultItemTouchHelpCallback(new DefaultItemTouchHelpCallback.OnItemTouchCallbackListener() {
            @Override
            public boolean onMove(int oldPosition, int newPosition) {
                // When getFooterCount() is positive, a move that touches an index at or past
                // medias.size() is reported as handled but nothing is swapped.
                if (getFooterCount() > 0) {
                    // Example: with two medias and the footer at index 2, a drag onto index 2
                    // stops here.
                    if (oldPosition >= medias.size() || newPosition >= medias.size()) {
                        return true;
                    }
                }
                // changeListener fires after the swap takes place.
                if (medias != null) {
                    // Swap both lists (the kept one and the adapter's own) and the preview's
                    // viewMap first, then notify, so data, cells and adapter positions stay aligned.
                    Collections.swap(medias, oldPosition, newPosition);
                    Collections.swap(getAllData(), oldPosition, newPosition);
                    if (viewMap != null) {
                        ImageView moved = viewMap.get(oldPosition);
                        viewMap.put(oldPosition, viewMap.get(newPosition));
                        viewMap.put(newPosition, moved);
                    }
                    notifyItemMoved(oldPosition, newPosition);
                    if (changeListener != null)
                        changeListener.onChange();
                    return true;
                }
                // Reached only when medias is null.
                return false;
            }

            @Override
            public void onSwiped(int pos) {
            }
        });

        touchCallback.setDragEnable(true);
        touchCallback.setSwipeEnable(true);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(touchCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

    }

    public class ImageHoder extends BaseViewHolder<LocalMedia> {
        ImageView imageView;
        ImageView deleteView;

        ImageHoder(ViewGroup parent) {
            super(parent, R.layout.item_image);
            imageView = (ImageView) getView(R.id.image);
            deleteView = (ImageView) getView(R.id.iv_delete);
        }

        @Override
        public void setData(LocalMedia entity) {
            // The display path feeds Glide here and, in onImageClick, decides which kind of Uri is
            // built.
            String path = PictureHelper.getDisplayPath(entity);
            imageView.setLayoutParams(itemLayoutParams);
            GlideUtils.loadRoundedImage(context, path, imageView);
            // 设置图片预览点击事件
            if (watcher != null) {
                viewMap.put(getRealPosition(), imageView); // 将位置与图片视图关联起来
                // Needs viewMap, which setMedias creates only when a watcher was already set.
                imageView.setOnClickListener(this::onImageClick);
            }
            // 删除图片开关和点击事件
            if (deletable) {
                deleteView.setVisibility(View.VISIBLE);
                // Each rebind replaces the listener, so it deletes the entity currently bound to
                // this holder.
                deleteView.setOnClickListener(view -> onDeleteClick(entity, view));
            } else {
                deleteView.setVisibility(View.GONE);
            }
        }

        private void onImageClick(View view) {
            // Rebuilt from medias on each click, so drags and deletions show in the preview.
            uris = new ArrayList<>();
            for (LocalMedia media : medias) {
                Uri uri;
                // Any path starting with http, https included, is parsed as a web Uri; every other
                // path is treated as a local file and resolved through UriPathResolver.
                if (PictureHelper.getDisplayPath(media).startsWith("http")) {
                    uri = Uri.parse(PictureHelper.getDisplayPath(media));
                } else {
                    uri = UriPathResolver.getUriForFile(context, new File(PictureHelper.getDisplayPath(media))); // 获取每张图片的URI
                }
                uris.add(uri); // 将URI添加到列表中
            }
            // Opens the preview from the tapped cell; viewMap supplies the cells by position,
            // matching the order of uris.
            watcher.show(imageView, viewMap, uris);
        }

        private void onDeleteClick(LocalMedia entity, View view) {
            {
                // Reported before removal, while the holder still has a valid position.
                if (removeListener != null && getRealPosition() >= 0)
                    removeListener.onRemove(getRealPosition());
                medias.remove(entity);
                // Both lists must lose the item: medias feeds the preview and the footer check,
                // while the adapter's list drives the cells.
                ImageAdapter.this.remove(entity);
                // Example with maxCount 3: three medias and no footer; deleting one leaves two, so
                // the add button returns.
                if (ImageAdapter.this.getFooterCount() == 0 && medias.size() < maxCount) {
                    ImageAdapter.this.addFooter(viewCreator);
                }
                if (changeListener != null)
                    changeListener.onChange();
                // A full refresh rebinds the remaining cells so their positions and viewMap
                // entries match again.
                notifyDataSetChanged();
            }
        }
    }

    public interface RemoveListener {
        void onRemove(int position);
    }

    public interface ChangeListener {
        void onChange();
    }

    public interface AddListener {
        void addOnCilck(int position);
    }
}
