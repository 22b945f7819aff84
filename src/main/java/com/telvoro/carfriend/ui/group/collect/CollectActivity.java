/*
 * Shows the user's collected items in a refreshable list and sends the category buttons to
 * per-type list screens, search or note creation. initData sets up the list with a layout manager,
 * divider and adapter, subscribes to the event bus and then fills the list through loadCollects.
 * Two bus handlers keep the screen current: a CollectDao event updates the tag of matching items
 * in place, and the string "deleteCollect" reloads everything from the repository. collectList
 * holds the last repository result and is shared by loadCollects and onCollectDao.
 */
package com.telvoro.carfriend.ui.group.collect;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.telvoro.carfriend.adapter.CollectAdapter;
import com.telvoro.carfriend.entity.CollectDao;
import com.telvoro.carfriend.singleton.CollectRepository;
import com.telvoro.maplib.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.calravio.ycrefreshviewlib.YCRefreshView;
import org.calravio.ycrefreshviewlib.item.DividerViewItemLine;

import unnamed.ClickGuard;

/**
 * 我的收藏
 * */
public class CollectActivity extends BaseActivity {

    @BindView(R.id.mRecyclerView)
    YCRefreshView mRecyclerView;

    /**
     * Holds whatever getCollects returned, including null; onCollectDao treats null as nothing
     * loaded yet and drops its event.
     */
    private List<CollectDao> collectList;

    private CollectAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.telvoro.carfriend.R.layout.activity_collect);
        setTitle("我的收藏");
    }

    @Override
    protected void initData() {

        // The adapter must exist before loadCollects runs, because loadCollects starts with
        // adapter.clear().
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(
                new DividerViewItemLine(Color.parseColor("#DEDEDE"), 1));
        adapter = new CollectAdapter(mContext);
        mRecyclerView.setAdapter(adapter);

        // Subscribing before the first load lets both @Subscribe handlers below receive events
        // from this point on.
        registerEventBus();

        loadCollects();
    }

    /**
     * Rebuilds the list from the repository. A null or empty result leaves the adapter cleared and
     * takes the showEmpty branch. Otherwise showRecycler runs before the data is set.
     */
    private void loadCollects() {
        adapter.clear();
        collectList = CollectRepository.getInstance().getCollects();
        if (collectList != null && collectList.size() > 0) {
            mRecyclerView.showRecycler();
            adapter.setData(collectList);
        } else {
            mRecyclerView.showEmpty();
        }
    }

    @Override
    public Presenter initPresenter() {
        // The screen uses no presenter, so null is returned.
        return null;
    }

    @OnClick({com.telvoro.carfriend.R.id.text, com.telvoro.carfriend.R.id.image,
            com.telvoro.carfriend.R.id.video, com.telvoro.carfriend.R.id.voice,
            com.telvoro.carfriend.R.id.location, com.telvoro.carfriend.R.id.file,
            com.telvoro.carfriend.R.id.ll_search, com.telvoro.carfriend.R.id.ll_create,
            com.telvoro.carfriend.R.id.record, com.telvoro.carfriend.R.id.text_biji})
    public void onViewClicked(View view) {

        // Returns before any screen opens when ClickGuard.isAllowed() is false; this check runs
        // after the binding's debouncing listener has already passed the click on.
        if (!ClickGuard.isAllowed()) {
            return;
        }

        // Stays null for search and create, which open their screens through readyGo, and for any
        // id not handled by the switch, so the startActivity call at the end is skipped for them.
        Intent intent = null;

        switch (view.getId()) {
            case com.telvoro.carfriend.R.id.text:
                // Each category button passes a type code string and a title to createIntent; the
                // codes used in this switch run from "0" to "7".
                intent = CollectListFormTypeActivity.createIntent(mContext, "0", "文字");
                break;
            case com.telvoro.carfriend.R.id.image:
                intent = CollectListFormTypeActivity.createIntent(mContext, "1", "图片");
                break;
            case com.telvoro.carfriend.R.id.video:
                intent = CollectListFormTypeActivity.createIntent(mContext, "2", "视频");
                break;
            case com.telvoro.carfriend.R.id.voice:
                intent = CollectListFormTypeActivity.createIntent(mContext, "3", "语音");
                break;
            case com.telvoro.carfriend.R.id.location:
                intent = CollectListFormTypeActivity.createIntent(mContext, "4", "位置");
                break;
            case com.telvoro.carfriend.R.id.file:
                intent = CollectListFormTypeActivity.createIntent(mContext, "5", "文件");
                break;
            case com.telvoro.carfriend.R.id.ll_search:
                readyGo(CollectSearchActivity.class);
                break;
            case com.telvoro.carfriend.R.id.ll_create:
                readyGo(CreateNoteActivity.class);
                break;
            case com.telvoro.carfriend.R.id.record:
                intent = CollectListFormTypeActivity.createIntent(mContext, "6", "聊天记录");
                break;
            case com.telvoro.carfriend.R.id.text_biji:
                intent = CollectListFormTypeActivity.createIntent(mContext, "7", "笔记");
                break;
        }

        if (intent != null) {
            startActivity(intent);
        }

    }

    /**
     * Items are matched by timestamp equality and only the tag is copied, so every item sharing
     * that timestamp is updated. notifyDataSetChanged then redraws all rows, because the changed
     * positions are not tracked.
     */
    @Subscribe
    public void onCollectDao(CollectDao collect) {
        if (collectList == null) {
            return;
        }
        for (CollectDao c : collectList) {
            if (c.getTimestamp() == collect.getTimestamp()) {
                c.setTag(collect.getTag());
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void deleteCollect(String event) {
        if (event.equals("deleteCollect")) {
            loadCollects();
        }
    }
}
