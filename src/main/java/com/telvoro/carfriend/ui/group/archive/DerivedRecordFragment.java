/*
 * Shows one tab's records: newInstance packs the list, group id and admin flag into the arguments,
 * and initViews reads them back and posts the list straight to the adapter, so loadData has
 * nothing to fetch. Tapping a row opens the record editor for that item.
 */
package com.telvoro.carfriend.ui.group.archive;

import android.os.Bundle;
import android.view.ViewGroup;

import com.base.ListFragment;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.group.ArchhiveListBean;

import java.util.ArrayList;
import java.util.List;

import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

public class DerivedRecordFragment extends ListFragment<ArchhiveListBean> {

    private boolean isAdmin;
    private String groupId;

    public static DerivedRecordFragment newInstance(List<ArchhiveListBean> list, boolean isAdmin,String groupId) {
        DerivedRecordFragment fragment = new DerivedRecordFragment();
        Bundle args = new Bundle();
        // The list travels in the arguments bundle as a Serializable ArrayList under the key
        // "category".
        args.putSerializable("category", (ArrayList)list);
        args.putString("group_id",groupId);
        args.putBoolean("isAdmin", isAdmin);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getCustomLayoutId() {
        return 0;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        setBackgroundRes(R.color.grey200);
        groupId=getArguments().getString("group_id");
        isAdmin =  getArguments().getBoolean("isAdmin");
        ArrayList<ArchhiveListBean> list = (ArrayList<ArchhiveListBean>)getArguments().getSerializable("category");
        addItemDecoration(position -> onItemClick(position));
        postData(list,"");
    }

    private void onItemClick(int position) {
        // The item is taken from the adapter's current data, so the position has to index that
        // list.
        startActivity(RecordActivity.createEditIntent(getActivity(),adapter.getAllData().get(position), 3,groupId));
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // The cast means this fragment works only inside DerivedRecordActivity, which supplies the
        // category list to each view holder.
        return new RecordViewHolder(parent, activity,groupId,isAdmin,adapter, ((DerivedRecordActivity)activity).getCategories());
    }
}
