/*
 * Lists group votes through ListActivity using a single row holder type, and tapping a row's
 * states view opens GroupVoteDetailsActivity. loadData registers the child-click listener on the
 * inherited adapter, adds the entries and then shows the recycler in the inherited refresh view.
 */
package com.telvoro.carfriend.ui.group;

import android.view.View;
import android.view.ViewGroup;

import com.base.ListActivity;
import com.telvoro.carfriend.R;

import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.OnItemChildClickListener;

public class GroupVoteListActivity extends ListActivity {

    static class GroupVoteItemHolder extends BaseViewHolder<Object> {

        public GroupVoteItemHolder(ViewGroup parent) {
            super(parent, R.layout.item_group_vote_list);
        }

        @Override
        public void setData(Object data) {
            super.setData(data);
            // Marks states as a clickable child, so its clicks reach the adapter's
            // OnItemChildClickListener along with the row position.
            addOnClickListener(R.id.states);
        }
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViews() {
        setTitle(R.string.group_vote_list);
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new GroupVoteItemHolder(parent);
    }

    @Override
    protected void loadData() {
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                // Only the states child is handled, and position is ignored, so every row opens
                // the same details screen.
                if (view.getId() == R.id.states) {
                    GroupVoteDetailsActivity.launch(mContext);
                }
            }
        });

        // placeholder entries
        adapter.add(1);

        adapter.add(1);

        adapter.add(1);

        adapter.add(1);

        // Called after the rows are added so the refresh view switches to showing the list.
        refreshView.showRecycler();
    }
}
