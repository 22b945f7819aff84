/*
 * Row holder that inflates item_group_user into a parent; setData only defers to the base class
 * and binds nothing of its own.
 */
package com.telvoro.carfriend.ui.group;

import android.view.ViewGroup;

import com.telvoro.carfriend.R;

import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

public class UserHolder extends BaseViewHolder {

    public UserHolder(ViewGroup parent) {
        super(parent, R.layout.item_group_user);
    }

    @Override
    public void setData(Object data) {
        super.setData(data);
    }

}
