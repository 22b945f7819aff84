/*
 * Shows a fixed list of lucky-stone bonus entries. newInstance packs a mode, a colour flag and the
 * whole LuckyStoneBean into the fragment arguments. initViews reads them back and hands either the
 * personal list or the overall list to postData. The row holder reads the same fields to pick
 * which money and description pair to show, and loadData is empty, so nothing is fetched here.
 */
package com.telvoro.carfriend.ui.pool;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.base.ListFragment;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.mine.LuckyStoneBean;

import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

public class MyLuckyBonusFragment extends ListFragment<LuckyStoneBean.ListBean> {
    int bonusType = 1;
    int bonusMold=0;
    LuckyStoneBean stoneBean;

    /**
     * The keys "type", "mold" and "result" must match the reads in initViews, and putSerializable
     * requires the bean to be Serializable.
     */
    public static Fragment newInstance(int type, LuckyStoneBean luckyStoneBean,int bonusMold) {
        MyLuckyBonusFragment fragment = new MyLuckyBonusFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("mold", bonusMold);
        bundle.putSerializable("result", luckyStoneBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        bonusType = getArguments().getInt("type");
        bonusMold = getArguments().getInt("mold");
        stoneBean =(LuckyStoneBean) getArguments().getSerializable("result");
        // Type 1 selects getMy_lists, and any other value, for example 2, selects getAll_lists.
        // setData makes the same split, so each row's columns match the list it came from.
        if (bonusType ==1) {
            postData(stoneBean.getMy_lists(), "");
        } else {
            postData(stoneBean.getAll_lists(), "");
        }
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int type) {
        return new LuckyBonusViewHolder(parent);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getCustomLayoutId() {
        return 0;
    }

    class LuckyBonusViewHolder extends BaseViewHolder<LuckyStoneBean.ListBean> {

        public LuckyBonusViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_lucky_bonus);
        }

        @Override
        public void setData(LuckyStoneBean.ListBean bean) {
            setText(R.id.time, bean.getAdd_time());
            if (bonusType == 1) {
                setText(R.id.number, bean.getChange_money());
                setText(R.id.month, bean.getChange_desc());
            } else {
                setText(R.id.number, bean.getMonth_money());
                setText(R.id.month, bean.getMonth_desc());
            }

            // Only mold 1 recolours the number text, and any other value keeps the colour from the
            // layout.
            if (bonusMold == 1) {
                setTextColor(R.id.number, 0xFF795CE8);
            }

        }
    }
}
