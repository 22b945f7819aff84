/*
 * Lists the saved collect items of one type, as passed in the intent, in a refreshable list with
 * thin grey dividers. initData reads the "type" and "title" extras, loads the matching items from
 * CollectRepository and hands them to a CollectAdapter. It then subscribes to the event bus, so
 * that when TagSettingActivity posts an edited CollectDao, onCollectDao copies the new tag onto
 * the matching row and redraws the list.
 */
package com.telvoro.carfriend.ui.group.collect;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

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

public class CollectListFormTypeActivity extends BaseActivity {

    @BindView(R.id.mRecyclerView)
    YCRefreshView mRecyclerView;


    /**
     * Holds the rows shown in the list; onCollectDao edits these elements in place rather than
     * reloading from the repository.
     */
    private List<CollectDao> mData;
    private CollectAdapter mAdapter;

    /**
     * Both extras are read back in initData; "type" must be non-null there because initData calls
     * equals on it.
     */
    public static Intent createIntent(Context context, String type, String title) {
        Intent intent = new Intent(context, CollectListFormTypeActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.telvoro.carfriend.R.layout.activity_collect_list_form_type);
    }

    @Override
    protected void initData() {
        String type = getIntent().getStringExtra("type");
        setTitle(getIntent().getStringExtra("title"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new DividerViewItemLine(Color.parseColor("#DEDEDE"), 1));
        mData = CollectRepository.getInstance().getCollectsByType(type);
        if (type.equals("6")) { // 类型6同时显示类型8的收藏
            // Type-8 rows are appended after the type-6 rows, so the list shows all sixes first,
            // then all eights.
            mData.addAll(CollectRepository.getInstance().getCollectsByType("8"));
        }
        mAdapter = new CollectAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setData(mData);
        // The adapter still receives the empty list; mRecyclerView.showEmpty() is called only when
        // nothing was found.
        if (mData.size() == 0) {
            mRecyclerView.showEmpty();
        }
        // Registration comes after mData is assigned, so onCollectDao never loops over a null
        // list.
        registerEventBus();
    }

    @Subscribe
    public void onCollectDao(CollectDao collectDao) {
        for (CollectDao dao : mData) {
            if (dao.getTimestamp() == collectDao.getTimestamp()) {
                dao.setTag(collectDao.getTag());
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }
}
