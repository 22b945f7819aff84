/*
 * Shows a fixed menu of four group entries, each an icon resource, a title and a numeric code,
 * built once in the constructor. Every view type gets the same holder, which displays only the
 * icon and the title; the code is stored in MenuBean but is not read here.
 */
package com.telvoro.carfriend.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bean.MenuBean;
import com.telvoro.carfriend.R;

import java.util.ArrayList;
import java.util.List;

import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

public class GroupMenuAdapter extends RecyclerArrayAdapter<MenuBean> {

    public GroupMenuAdapter(Context context) {
        super(context);
        List<MenuBean> list = new ArrayList<>();
        list.add(new MenuBean(R.mipmap.qgg, "公告", 1));
        list.add(new MenuBean(R.mipmap.qjh, "精华", 2));
        list.add(new MenuBean(R.mipmap.qxc, "相册", 4));
        list.add(new MenuBean(R.mipmap.qwj, "文件", 5));

        // Added in one call once the list is complete, so the adapter starts with all four
        // entries.
        addAll(list);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every entry uses the same layout.
        return new GroupMenuViewHolder(parent);
    }

    class GroupMenuViewHolder extends BaseViewHolder<MenuBean> {
        ImageView iconView;

        public GroupMenuViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_im_group_menu);
            iconView = (ImageView) getView(R.id.res);
        }

        @Override
        public void setData(MenuBean menu) {
            super.setData(menu);
            iconView.setImageResource(menu.getResId());
            setText(R.id.text, menu.getTitle());
        }
    }

}
