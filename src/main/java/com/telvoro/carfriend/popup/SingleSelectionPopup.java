/*
 * A generic one-column list popup. setItems stores the list and callback, refills the adapter and
 * shows the popup. The ItemCallback both renders each row through bindItemView and receives the
 * tapped entry through onItemChosen. Rows fall back to toString() when no callback is set. Rows
 * exist only after setItems, and a tapped row is looked up by adapter position in the stored list,
 * so the two must stay in step.
 */
package com.telvoro.carfriend.popup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvoro.maplib.R;

import java.util.List;

import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import razerdp.basepopup.BasePopupWindow;

public class SingleSelectionPopup<T> extends BasePopupWindow {

    public SingleSelectionPopup(Activity context) {
        super(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        /**
         * ItemView 的绑定过程都是在 RecyclerArrayAdapter 的onCreateViewHolder方法中
         */
        adapter = new RecyclerArrayAdapter<T>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ItemViewHolder(parent);
            }
        };
        /**
         * 怎么设置条目点击事件呢？
         * 通过setOnItemClickListener 方法或setOnItemLongClickListener方法进行绑定
         */
        adapter.setOnItemClickListener(position -> {
            onItemSelected(position);
        });
        recyclerView.setAdapter(adapter);
        cancelView.setOnClickListener(this::onCancelClick);
    }

    /**
     * These initializers run after super(context) returns, so the layout built for the popup must
     * already contain these ids.
     */
    private RecyclerView recyclerView = findViewById(R.id.mRecyclerView);
    private TextView titleView = findViewById(com.telvoro.carfriend.R.id.title);
    private TextView cancelView = findViewById(com.telvoro.carfriend.R.id.cancle);
    protected RecyclerArrayAdapter<T> adapter;
    private List<T> items;
    private ItemCallback<T> listener;

    /**
     * The position comes from the adapter, which setItems filled from the same list, so
     * get(position) returns the tapped entry.
     */
    private void onItemSelected(int position) {
        if (listener != null) {
            listener.onItemChosen(items.get(position), position);
        }
        dismiss(false);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * 设置可选择的条目
     */
    public void setItems(List<T> items, ItemCallback<T> listener) {
        // The list is kept by reference, and the adapter is cleared before refilling so that rows
        // from an earlier call don't remain. This call also shows the popup.
        this.items = items;
        adapter.clear();
        adapter.addAll(this.items);
        this.listener = listener;
        showPopupWindow();
    }

    /**
     * 设置标题
     */
    public void setTitle(String title){
        // Can be called before or after setItems, since titleView is resolved at construction.
        titleView.setText(title);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.telvoro.carfriend.R.layout.popup_sigle_select1);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }


    class ItemViewHolder extends BaseViewHolder<T> {

        TextView contentView;

        public ItemViewHolder(ViewGroup parent) {
            super(parent, com.telvoro.carfriend.R.layout.popup_sigle_select_item1);
            contentView = (TextView) getView(com.telvoro.carfriend.R.id.content);
        }

        @Override
        public void setData(T data) {
            super.setData(data);
            // With a callback, the row text is left entirely to bindItemView. Without one,
            // data.toString() is shown, so a null entry would throw here.
            if (listener != null){
                listener.bindItemView(contentView, data);

            }else{
                contentView.setText(data.toString());
            }
        }
    }

    /**
     * One object serves both roles: binding each row's TextView and receiving the chosen item with
     * its position.
     */
    public interface ItemCallback<T> {
        void onItemChosen(T data, int position);
        void bindItemView(TextView itemView, T data);
    }
}
