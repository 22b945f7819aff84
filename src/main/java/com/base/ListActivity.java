/*
 * Base activity for a paged list bound to the view with id mRecyclerView, which may be a
 * YCRefreshView with refresh and placeholder pages or a plain RecyclerView. Subclasses supply the
 * layout, view holders and loadData, and loadData's results come back through postData, which runs
 * handleData on the UI thread. handleData, page, halfPageSize and the load-more flags decide
 * whether a batch replaces or extends the list and whether another page is requested.
 */
package com.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yuan.basemodule.R;

import java.util.ArrayList;
import java.util.List;

import org.calravio.ycrefreshviewlib.YCRefreshView;
import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.OnItemChildClickListener;

public abstract class ListActivity<T> extends BaseActivity {

    protected RecyclerArrayAdapter<T> adapter;
    /**
     * Mirrors the adapter's items: both are cleared on page 1 and extended with each batch.
     */
    protected List<T> items = new ArrayList<>();
    protected YCRefreshView refreshView;
    protected RecyclerView recyclerView;
    /**
     * halfPageSize is taken once from the initial pageSize (20 gives 10), so change both through
     * setPageSize; a batch larger than halfPageSize counts as a full page.
     */
    protected int pageSize = 20, halfPageSize = pageSize / 2;
    /**
     * Starts at 1; handleData replaces the list while it is 1 and advances it only while load more
     * is enabled.
     */
    protected int page = 1;
    protected RecyclerArrayAdapter.InterItemView noMoreFooter;
    protected boolean loadMoreEnabled;
    private boolean useNoMoreFooter = true;
    protected boolean autoLoadMore;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId() == 0 ? R.layout.activity_list : getLayoutId());
    }

    @Override
    protected void initData() {
        try {
            // A plain RecyclerView makes this cast throw ClassCastException and sends setup into
            // the catch branch; refreshView then stays null, so the refresh, error and empty calls
            // below do nothing.
            refreshView = (YCRefreshView) findViewById(R.id.mRecyclerView);
            if (refreshView == null) throw new NullPointerException("mRecyclerView is null,need id is R.id.mRecyclerView");
            refreshView.setLayoutManager(new LinearLayoutManager(mContext));

            adapter = new RecyclerArrayAdapter<T>(mContext) {

                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                    return ListActivity.this.createViewHolder(parent, viewType);
                }

                @Override
                public int getViewType(int position) {
                    // A nonzero custom type wins and 0 keeps the adapter's own type, so 0 cannot
                    // serve as a custom type.
                    if (ListActivity.this.getCustomViewType(position) != 0)
                        return ListActivity.this.getCustomViewType(position);
                    return super.getViewType(position);
                }

                @Override
                public void onViewRecycled(@NonNull BaseViewHolder holder) {
                    super.onViewRecycled(holder);
                    ListActivity.this.onItemRecycled(holder);
                }
            };

            refreshView.setAdapterWithProgress(adapter);
        } catch (ClassCastException e) {
            recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
            if (recyclerView == null) throw new NullPointerException("aRecyclerView is null,need id is R.id.mRecyclerView");
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

            adapter = new RecyclerArrayAdapter<T>(mContext) {

                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                    return ListActivity.this.createViewHolder(parent, viewType);
                }

                @Override
                public int getViewType(int position) {
                    if (ListActivity.this.getCustomViewType(position) != 0)
                        return ListActivity.this.getCustomViewType(position);
                    return super.getViewType(position);
                }

                @Override
                public void onViewRecycled(@NonNull BaseViewHolder holder) {
                    super.onViewRecycled(holder);
                    ListActivity.this.onItemRecycled(holder);
                }
            };

            recyclerView.setAdapter(adapter);
        }
        // initViews runs after the adapter exists and before the first loadData, so it may call
        // enableLoadMore or set listeners.
        initViews();
        noMoreFooter = createFooterHolder( R.layout.view_nomore);

        loadData();
    }



    /**
     * 设置每页数量
     *
     * @param pageSize 每页数量
     **/
    protected  void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        // Integer division: a size of 15 gives 7, so batches of 8 or more advance the page.
        this.halfPageSize = pageSize / 2;
    }

    /**
     * 设置LayoutManager
     *
     **/
    protected  void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        if (refreshView != null) refreshView.setLayoutManager(layoutManager);
        else recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * 设置下拉刷新监听
     **/
    protected void initRefreshListener() {
        if (refreshView == null) return;
        refreshView.setRefreshListener(refreshEvent -> {
            // With page back at 1, the next handleData clears the list before adding the fresh
            // batch.
            page = 1;
            loadData();
        });
    }

    /**
     * 是否自动加载更多
     *
     **/
    protected void setAutoLoadMore() {
        autoLoadMore = true;
    }

    /**
     * 设置加载更多
     *
     **/
    protected void enableLoadMore() {
        loadMoreEnabled = true;
        // loadData is the load-more callback; it sees page already advanced by the previous
        // handleData.
        adapter.setMore(R.layout.view_more, () -> loadData());
        adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.SimpleNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                adapter.stopMore();
            }

            @Override
            public void onNoMoreClick() {

            }
        });
    }

    /**
     * 显示错误页面
     *
     * @param msg 错误提示
     **/
    protected void showError(String msg) {
        if (refreshView == null) return;
        // With any header present the list stays visible instead of the placeholder, so header
        // content remains on screen.
        if (adapter.getHeaderCount() > 0) {
            refreshView.showRecycler();
            return;
        }

        if (TextUtils.isEmpty(msg)) refreshView.showEmpty();
        else refreshView.showEmpty(R.id.tv_content, msg);
    }

    protected void showEmpty(String msg) {
        if (refreshView == null) return;
        if (adapter.getHeaderCount() > 0) {
            refreshView.showRecycler();
            return;
        }

        if (TextUtils.isEmpty(msg)) refreshView.showError();
        else refreshView.showError(R.id.tv_content, msg);
    }


    /**
     * Presenter 向view插入数据
     *
     * @param datas 插入的数据
     * @param msg   请求失败的提示
     **/
    protected void postData(List<T> datas, String msg) {
        // handleData touches the adapter and views, so a batch delivered on another thread is
        // handled on the UI thread.
        mContext.runOnUiThread(() -> {
            handleData(datas, msg);
        });
    }

    private void handleData(List<T> datas, String msg) {
        if (refreshView != null) refreshView.stopRefresh();

        if (page == 1) {
            // On page 1 the batch replaces the list, and a no-more footer left from an earlier end
            // of paging is removed.
            adapter.clear();
            items.clear();

            if (useNoMoreFooter && noMoreFooter != null && adapter.getFooterCount() > 0)
                adapter.removeFooter(noMoreFooter);
        }

        items.addAll(datas);
        adapter.addAll(datas);
        // The placeholder appears only when the whole list is empty, not when a later page returns
        // nothing.
        if (items.size() == 0)
            showError(msg);

        // Example with halfPageSize 10: a first batch of 15 enables load more and page becomes 2
        // below; a first batch of 8 leaves load more off and page at 1.
        if (autoLoadMore)
            if (page == 1) {
                if (datas.size() > halfPageSize)
                    enableLoadMore();
            }

        if (loadMoreEnabled)
            if (datas.size() > halfPageSize)
                page++;

        // A batch of at most halfPageSize is treated as the last page: load more stops and the
        // no-more footer is appended.
        if (datas.size() <= halfPageSize && loadMoreEnabled) {
            adapter.stopMore();
            if (useNoMoreFooter)
                adapter.addFooter(noMoreFooter);
        }
    }

    /**
     * 添加装饰
     *
     * @param decoration 装饰
     **/
    protected void addItemDecoration(RecyclerArrayAdapter.ItemClickListener decoration) {
        adapter.setOnItemClickListener(decoration);
    }

    /**
     * 监听
     *
     * @param childClickListener 监听
     **/
    protected void setListener(OnItemChildClickListener childClickListener) {
        adapter.setOnItemChildClickListener(childClickListener);
    }

    protected abstract void loadData();

    protected abstract BaseViewHolder createViewHolder(ViewGroup parent, int viewType);

    protected void onItemRecycled(@NonNull BaseViewHolder holder) {
    }

    /**
     * 创建底部布局
     *
     * @param layoutResId 布局id
     **/
    public RecyclerArrayAdapter.InterItemView createFooterHolder(@LayoutRes final int layoutResId) {
        return new RecyclerArrayAdapter.InterItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // Inflated without a parent each time the adapter asks for the view; onBindView
                // has nothing to bind.
                return LayoutInflater.from(mContext).inflate(layoutResId, null);
            }

            @Override
            public void onBindView(View headerView) {
            }
        };
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Override
    public Presenter initPresenter() {
        // Returns null, so list screens run without a presenter unless a subclass overrides this.
        return null;
    }


    /**
     * 添加底部布局
     *
     * @param layoutResId 布局id
     **/
    public void addFooter(@LayoutRes final int layoutResId) {
        adapter.addHeader(createFooterHolder(layoutResId));
    }

    protected int getCustomViewType(int position) {
        return 0;
    }
}
