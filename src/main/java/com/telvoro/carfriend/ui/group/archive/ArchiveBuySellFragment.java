/*
 * Shows a paged list of one side of the user's document trades, either what was paid for or what
 * was sold. newInstance stores the type in the arguments, and initViews reads it back before
 * loading starts, because loadData picks the endpoint from it and createViewHolder passes it on to
 * every ArchiveBuySellHolder. Each page request sends the page and page_count values kept by
 * ListFragment and posts the returned beans. Tapping a row opens RecordActivity for that row's
 * archive.
 */
package com.telvoro.carfriend.ui.group.archive;

import android.os.Bundle;
import android.view.ViewGroup;

import com.base.ListFragment;
import com.telvoro.carfriend.entity.group.ArchiveBuySellBean;
import com.zhouyou.http.EasyHttp;

import java.util.List;

import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.HttpCallback;

/**
 * 卖出、付费
 */
public class ArchiveBuySellFragment extends ListFragment<ArchiveBuySellBean> {
    /**
     * loadData treats any value other than 0 as the sold list.
     */
    private int type;//0、付费；1、卖出

    public static ArchiveBuySellFragment newInstance(int type) {
        ArchiveBuySellFragment archiveBuySellFragment = new ArchiveBuySellFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        archiveBuySellFragment.setArguments(bundle);
        return archiveBuySellFragment;
    }

    @Override
    protected int getCustomLayoutId() {
        return 0;
    }

    @Override
    protected void initViews() {
        // This reads the arguments written by newInstance; a fragment built some other way has no
        // arguments, and this line would throw.
        type = getArguments().getInt("type");
        // type has already been set above, so the first lazy load already asks for the right list.
        tryLazyLoad();
        setAutoLoadMore();
        addItemDecoration(pos -> openRecord(pos));
    }

    private void openRecord(int pos) {
        // The row's archive is taken from the adapter at the tapped position, so pos must be an
        // adapter index.
        startActivity(RecordActivity.createEditIntent(getActivity(), adapter.getItem(pos).getArchive(), 3, null));
    }

    @Override
    protected void loadData() {
        // Example: type 0 with page 2 and pageSize 20 requests group/v1/buy with page=2 and
        // page_count=20.
        addDisposable(EasyHttp.get(type == 0 ? "group/v1/buy" : "group/v1/sell")
                .params("page", "" + page)
                .params("page_count", "" + pageSize)
                .execute(new HttpCallback<List<ArchiveBuySellBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // On failure only the loading dialog is closed; no message is shown and no
                        // data is posted.
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(List<ArchiveBuySellBean> beanList) {
                        dismissLoadingDialog();
                        postData(beanList, "");
                    }
                }));
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new ArchiveBuySellHolder(parent, type);
    }
}
