/*
 * Backs a fixed five-entry action menu for a chat message, filled once in the constructor; each
 * MenuBean carries an icon resource, a title and a numeric id, and MenuViewHolder binds the icon
 * and title into item_im_message_menu.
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

/**
 * Description 消息菜单 adapter
 */
public class MessageMenuAdapter extends RecyclerArrayAdapter<MenuBean> {

    public MessageMenuAdapter(Context context) {
        super(context);
        // The numeric id is not the list position: entries one to four carry 1 to 4, and the fifth
        // carries 7.
        List<MenuBean> menus = new ArrayList<>();
        menus.add(new MenuBean(R.mipmap.casend, "转发", 1));
        menus.add(new MenuBean(R.mipmap.cacopy, "复制", 2));
        menus.add(new MenuBean(R.mipmap.caputout, "导出", 3));
        menus.add(new MenuBean(R.mipmap.cadel, "删除", 4));
        menus.add(new MenuBean(R.mipmap.casave, "收藏", 7));
        addAll(menus);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuViewHolder(parent);
    }

    class MenuViewHolder extends BaseViewHolder<MenuBean>{

        /**
         * This field initializer runs after the super constructor has inflated the layout, so
         * getView can find the view here.
         */
        ImageView icon = (ImageView) getView(R.id.res);

        public MenuViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_im_message_menu);
        }

        @Override
        public void setData(MenuBean data) {
            super.setData(data);
            icon.setImageResource(data.getResId());
            setText(R.id.text, data.getTitle());
        }
    }

}
