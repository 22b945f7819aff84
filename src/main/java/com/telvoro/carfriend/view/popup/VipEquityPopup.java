/*
 * Shows a list of VIP tasks, where each row loads an icon and shows a title and a description,
 * plus a close button that dismisses the popup. The task list is handed to the adapter once in the
 * constructor and is not reloaded afterwards. The popup scales out when it is dismissed.
 */
package com.telvoro.carfriend.view.popup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.util.GlideUtils;
import com.telvoro.carfriend.entity.mine.VipTaskBean;
import com.telvoro.maplib.R;

import java.util.List;

import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import razerdp.basepopup.BasePopupWindow;

public class VipEquityPopup extends BasePopupWindow {
    /**
     * Java runs field initializers after super(context) returns and before the constructor body,
     * so these lookups see the content view set up by the base constructor and are ready when the
     * body uses them.
     */
    private RecyclerView recyclerView = findViewById(R.id.mRecyclerView);
    protected RecyclerArrayAdapter<VipTaskBean> adapter;
    private ImageView closeButton = findViewById(com.telvoro.carfriend.R.id.close);

    public VipEquityPopup(Activity context, List<VipTaskBean> tasks) {
        super(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The tasks list goes straight into the adapter's constructor, so the rows are built from
        // it without a separate addAll call.
        adapter = new RecyclerArrayAdapter<VipTaskBean>(getContext(), tasks) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new VipEquityItemHolder(parent);
            }
        };
        recyclerView.setAdapter(adapter);
        closeButton.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(com.telvoro.carfriend.R.layout.popup_vip_qy);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }

    class VipEquityItemHolder extends BaseViewHolder<VipTaskBean> {
        ImageView iconView;

        public VipEquityItemHolder(ViewGroup parent) {
            super(parent, com.telvoro.carfriend.R.layout.item_vip_qy);
            iconView = (ImageView) getView(com.telvoro.carfriend.R.id.icon);
        }

        @Override
        public void setData(VipTaskBean data) {
            super.setData(data);
            // Every bind reloads the icon from the bean into the row's ImageView, so a recycled
            // row never keeps the previous item's image.
            GlideUtils.loadImage(getContext(), data.getIcon(), iconView);
            setText(com.telvoro.carfriend.R.id.title, data.getTitle());
            setText(com.telvoro.carfriend.R.id.desc, data.getDesc());
        }
    }
}
