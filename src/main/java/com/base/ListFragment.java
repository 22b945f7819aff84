/*
 * Fragment counterpart of the paged list screen: initViews(Bundle) binds an adapter to the view
 * with id mRecyclerView, which may be a YCRefreshView or a plain RecyclerView, and the first
 * request comes from lazyLoad instead of from setup. Subclasses supply the holders, initViews and
 * loadData, and results return through postData, which runs handleData on the UI thread.
 * handleData, page, halfPageSize and the load-more flags decide whether a batch replaces or
 * extends the list and when paging ends.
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

public abstract class ListFragment<T> extends BaseFragment {
    protected RecyclerArrayAdapter<T> adapter;
    /**
     * Kept in step with the adapter: cleared together on page 1 and extended with each batch.
     */
    protected List<T> items = new ArrayList<>();
    protected YCRefreshView refreshView;
    protected RecyclerView recyclerView;
    /**
     * halfPageSize comes from the initial pageSize (20 gives 10); setPageSize keeps the two in
     * step.
     */
    protected int pageSize = 20, halfPageSize = pageSize / 2;
    protected RecyclerArrayAdapter.InterItemView noMoreFooter;
    /**
     * 1-based; while it is 1, handleData replaces the list instead of appending.
     */
    protected int page = 1;
    protected View rootView2;
    private boolean useNoMoreFooter = true;
    /**
     * autoLoadMore is a request read by handleData; loadMoreEnabled is set only by enableLoadMore.
     */
    protected boolean autoLoadMore, loadMoreEnabled;

    /**
     * @return 布局id
     */
    @Override
    protected int getLayoutId() {
        // A return of 0 from getCustomLayoutId() selects the default list layout.
        return (getCustomLayoutId() == 0 ? R.layout.fragment_recycleview : getCustomLayoutId());
    }

    /**
     * 获取布局id
     *
     * @return 布局id
     */
    protected abstract int getCustomLayoutId();

    /**
     * 设置背景
     *
     * @param backgroundRes 背景资源id
     */
    public void setBackgroundRes(int backgroundRes) {
        // rootView2 is null until initViews(Bundle) has run, so calling this earlier throws
        // NullPointerException.
        rootView2.setBackgroundResource(backgroundRes);
    }


    /**
     * 不使用Presenter
     *
     * @return null
     */
    @Override
    public Presenter initPresenter() {
        return null;
    }

    /**
     * 初始化数据
     *
     */
    @Override
    protected void initData() {

    }

    /**
     * 创建view后的操作
     *
     * @param saveInstance 保存的状态
     */
    @Override
    protected void initViews(Bundle saveInstance) {
        rootView2 = rootView;
        try {
            // If the view is a plain RecyclerView the cast throws ClassCastException and setup
            // continues in the catch branch with refreshView left null, which turns the refresh,
            // error and empty calls into no-ops.
            refreshView = (YCRefreshView) rootView.findViewById(R.id.mRecyclerView);
            if (refreshView == null) {
                throw new NullPointerException("mRecyclerView is null,need id is R.id.mRecyclerView");
            }
            refreshView.setLayoutManager(new LinearLayoutManager(activity));

            adapter = new RecyclerArrayAdapter<T>(activity) {

                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                    return ListFragment.this.createViewHolder(parent, viewType);
                }

                @Override
                public int getViewType(int position) {
                    if (ListFragment.this.getCustomViewType(position) != 0)
                        return ListFragment.this.getCustomViewType(position);
                    return super.getViewType(position);
                }

                @Override
                public void onViewRecycled(@NonNull BaseViewHolder holder) {
                    super.onViewRecycled(holder);
                    ListFragment.this.onItemRecycled(holder);
                }
            };

            refreshView.setAdapterWithProgress(adapter);
        } catch (ClassCastException e) {
            recyclerView = (RecyclerView) rootView.findViewById(R.id.mRecyclerView);
            if (recyclerView == null)
                throw new NullPointerException("aRecyclerView is null,need id is R.id.mRecyclerView");
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));

            adapter = new RecyclerArrayAdapter<T>(activity) {

                @Override
                public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                    return ListFragment.this.createViewHolder(parent, viewType);
                }

                @Override
                public int getViewType(int position) {
                    // A nonzero result replaces the adapter's type and 0 keeps it, so 0 cannot be
                    // a custom type.
                    if (ListFragment.this.getCustomViewType(position) != 0)
                        return ListFragment.this.getCustomViewType(position);

                    return super.getViewType(position);
                }

                @Override
                public void onViewRecycled(@NonNull BaseViewHolder holder) {
                    super.onViewRecycled(holder);
                    ListFragment.this.onItemRecycled(holder);
                }
            };

            recyclerView.setAdapter(adapter);
        }
        // Subclass setup runs once the adapter exists, so initViews may enable load more; no data
        // is requested here.
        initViews();
        noMoreFooter = createFooterHolder(R.layout.view_nomore);
    }

    protected int getCustomViewType(int position) {
        return 0;
    }

    /**
     * 生成一个新的view
     *
     * @param parent
     * @param viewType view的类型
     */
    protected abstract BaseViewHolder createViewHolder(ViewGroup parent, int viewType);

    /**
     * itemView被回收时调用
     *
     * @param holder
     */
    protected void onItemRecycled(@NonNull BaseViewHolder holder) {
    }

    /**
     * 页面构造成功后的初始化
     */
    protected abstract void initViews();

    /**
     * 懒加载
     */
    @Override
    protected void lazyLoad() {
        loadData();
    }

    /**
     * 加载数据
     */
    protected abstract void loadData();

    protected void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        // Integer division: pageSize 25 gives 12, so a batch needs 13 or more items to advance the
        // page.
        this.halfPageSize = pageSize / 2;
    }

    /**
     * 设置LayoutManager
     *
     **/
    protected void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        if (refreshView != null)
            refreshView.setLayoutManager(layoutManager);
        else
            recyclerView.setLayoutManager(layoutManager);
    }


    /**
     * 设置下拉刷新监听
     **/
    protected void tryLazyLoad() {
        // Sets the pull-to-refresh listener; without a YCRefreshView it does nothing.
        if (refreshView == null) return;
        refreshView.setRefreshListener(refreshEvent -> {
            // Back on page 1, the next handleData clears the list before adding the fresh batch.
            page = 1;
            loadData();
        });
    }

    /**
     * 是否自动加载更多
     *
     **/
    protected void setAutoLoadMore() {
        // Read by handleData on the next response that arrives while page is 1.
        autoLoadMore = true;
    }


    /**
     * 设置加载更多
     *
     **/
    protected void enableLoadMore() {
        loadMoreEnabled = true;
        // loadData is registered as the load-more callback and reads page, which handleData has
        // already advanced.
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

        // As in ListActivity, a list with a header stays shown instead of the error page, on any
        // page.
        if (adapter.getHeaderCount() > 0) {
            refreshView.showRecycler();
            return;
        }

        if (TextUtils.isEmpty(msg)) {
            refreshView.showEmpty();
        } else {
            refreshView.showEmpty(R.id.tv_content, msg);
        }
    }

    protected void showEmpty(String msg) {
        if (refreshView == null) return;
        if (adapter.getHeaderCount() > 0) {
            refreshView.showRecycler();
            return;
        }
        // An empty or null msg keeps the default text; otherwise msg goes into the view with id
        // tv_content.
        if (TextUtils.isEmpty(msg)) {

            refreshView.showError();

        } else {

            refreshView.showError(R.id.tv_content, msg);

        }
    }

    /**
     * Presenter 向view插入数据
     *
     * @param datas 插入的数据
     * @param msg 请求失败的提示
     **/
    protected void postData(List<T> datas, String msg) {
        // handleData touches the adapter and views, so batches from a background thread are
        // handled on the UI thread.
        activity.runOnUiThread(() -> handleData(datas, msg));

    }

    private void handleData(List<T> datas, String msg) {
        if (refreshView != null) refreshView.stopRefresh();

        if (page == 1) {
            // On page 1 the batch replaces the list, and a no-more footer from an earlier end of
            // paging is removed so paging can show it again later.
            adapter.clear();
            items.clear();
            if (useNoMoreFooter && noMoreFooter != null && adapter.getFooterCount() > 0)
                adapter.removeFooter(noMoreFooter);
        }

        items.addAll(datas);
        adapter.addAll(datas);

        // Only an entirely empty list shows the placeholder; an empty later page does not.
        if (items.size() == 0) {
            showError(msg);
        }

        // Example with halfPageSize 10: a first batch of 12 turns on load more and page moves to
        // 2; a first batch of 10 leaves load more off and page at 1.
        if (autoLoadMore) {
            if (page == 1) {
                if (datas.size() > halfPageSize)
                    enableLoadMore();
            }
        }

        // A batch over halfPageSize counts as full, so the next load-more request asks for the
        // following page.
        if (loadMoreEnabled)
            if (datas.size() > halfPageSize)
                page++;
        // A batch of at most halfPageSize marks the last page: load more stops and the no-more
        // footer is appended.
        if (datas.size() <= halfPageSize && loadMoreEnabled) {
            adapter.stopMore();
            if (useNoMoreFooter)
                adapter.addFooter(noMoreFooter);
        }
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
                // Inflated with no parent whenever the adapter needs the view; onBindView binds
                // nothing.
                return LayoutInflater.from(activity).inflate(layoutResId, null);
            }

            @Override
            public void onBindView(View headerView) {
            }
        };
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
}
