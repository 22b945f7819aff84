/*
 * Shows the details of one group vote: a header of bound views and a vertical list of vote
 * options, where each option row holds its own five-column grid of user cells. launch opens the
 * screen over another BaseActivity, onCreate sets the layout and title, and initData wires the
 * outer list and fills it. Each option row builds a fresh inner list and adapter every time it is
 * bound.
 */
package com.telvoro.carfriend.ui.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.BaseActivity;
import com.base.Presenter;
import com.telvoro.carfriend.R;

import java.util.ArrayList;
import java.util.List;

import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

public class GroupVoteDetailsActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.initiator)
    TextView initiator;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.states)
    TextView states;
    @BindView(R.id.allNum)
    TextView allNum;
    @BindView(R.id.realityNum)
    TextView realityNum;
    @BindView(com.telvoro.maplib.R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    protected RecyclerArrayAdapter<Object> adapter;
    protected List<Object> items = new ArrayList<>();

    /**
     * Opens this screen on top of the given activity, which also serves as the Intent's context.
     */
    public static void launch(BaseActivity activity) {
        Intent intent = new Intent(activity, GroupVoteDetailsActivity.class);
        intent.putExtra("data", "");
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_vote_details);
        setTitle(R.string.group_vote_details);
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // The outer list scrolls vertically with one row per vote option, and every row is a
        // VoteOptionHolder whatever the viewType.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new RecyclerArrayAdapter<Object>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new VoteOptionHolder(parent);
            }
        };
        mRecyclerView.setAdapter(adapter);

        // placeholder entries
        adapter.add(1);

        adapter.add(1);

        adapter.add(1);
    }

    /**
     * One vote-option row that owns a nested RecyclerView for the users shown under that option.
     */
    static class VoteOptionHolder extends BaseViewHolder<Object> {
        RecyclerArrayAdapter<Object> userAdapter;
        RecyclerView userRecycler;
        List<Object> users;

        VoteOptionHolder(ViewGroup parent) {
            super(parent, R.layout.item_group_vote_details);
            // The lookup runs inside this row's own layout, so it finds the row's grid rather than
            // the activity's list that uses the same id.
            userRecycler = getView(com.telvoro.maplib.R.id.mRecyclerView);
        }

        @Override
        public void setData(Object data) {
            super.setData(data);
            // A new list and adapter replace the old ones on every bind, so a recycled row keeps
            // nothing from its last position. Seven entries in five columns lay out as two grid
            // rows, 5 + 2.
            users = new ArrayList<>();
            users.add(1);
            users.add(1);
            users.add(1);
            users.add(1);
            users.add(1);
            users.add(1);
            users.add(1);
            userRecycler.setLayoutManager(new GridLayoutManager(getContext(), 5));
            userRecycler.setAdapter(userAdapter = new RecyclerArrayAdapter<Object>(getContext(), users) {
                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                    return new UserHolder(parent);
                }
            });
        }
    }
}
