/*
 * Shows the user's seckill reminders as a paged list, fetched from the
 * "c2c/seckill/mySeckillRemind" endpoint, with recommended goods appended after the reminded ones.
 * loadData posts the page number, and onSuccess merges the remind entries and the recommended
 * goods into one list that it hands to postData. getCustomViewType reads the view type that
 * onSuccess stamps on remind entries to pick between two row kinds. A row holder can call back
 * into removeItem, which reloads from page one once the adapter is empty. Tapping a row opens that
 * goods page in ShoppingActivity.
 */
package com.telvoro.carfriend.c2c.seckill;

import android.os.Bundle;
import android.view.ViewGroup;

import com.Urls;
import com.base.ListActivity;
import com.util.SpUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.ShoppingActivity;
import com.telvoro.carfriend.c2c.bean.SeckillBean;
import com.telvoro.carfriend.c2c.bean.SeckillGoodsBean;
import com.telvoro.carfriend.c2c.viewholder.SeckillListViewHolder;
import com.telvoro.carfriend.common.RentApp;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.List;

import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.HttpCallback;

public class SeckillRemindActivity extends ListActivity<SeckillGoodsBean> {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This title is only the starting text: onSuccess for page 1 replaces it with the same
        // string formatted with the server's remind total.
        setTitle(R.string.my_seckill_remind);
    }

    @Override
    protected void initViews() {
        refreshView.setEmptyView(R.layout.layout_seckill_remind_null);
        // openGoods uses the position to index items and builds the page URL by appending goods_id
        // to Urls.goodsPageUrl, passing the saved token and uid along.
        adapter.setOnItemClickListener(this::openGoods);
        setAutoLoadMore();
    }

    private void openGoods(int position) {
        ShoppingActivity.start(mContext,
                Urls.goodsPageUrl + items.get(position).getGoods_id(),
                SpUtils.getToken(), RentApp.getInstance().getUid());
    }

    @Override
    protected void loadData() {
        // The page number is sent as a string, and the limit is the fixed literal 20 for every
        // request.
        addDisposable(EasyHttp.post("c2c/seckill/mySeckillRemind")
                .params("page", page + "")
                .params("limit", "20")
                .execute(new HttpCallback<SeckillBean>() {
                    @Override
                    public void onSuccess(SeckillBean bean) {
                        // Clearing only on page 1 means a refresh replaces the old rows, while
                        // later pages append to them.
                        if (page == 1) {
                            setTitle(getString(R.string.my_seckill_remind, bean.getRemind_total()));
                            adapter.clear();
                        }
                        List<SeckillGoodsBean> beanList = new ArrayList<>();
                        if (bean.getRemind_lists() == null || bean.getRemind_lists().size() == 0) {
                            // The empty-state footer is added only when the first page has no
                            // reminders; an empty later page adds nothing.
                            if (page == 1) {
                                addFooter(R.layout.layout_seckill_remind_null);
                            }
                        } else {
                            // remind items use view type 2
                            for (SeckillGoodsBean seckillGoodsBean : bean.getRemind_lists()) {
                                seckillGoodsBean.setViewType(2);
                                // Every entry from remind_lists gets remind_self set to 1, while
                                // recommended entries from goods_lists are added as the server
                                // sent them.
                                seckillGoodsBean.setRemind_self(1);
                                beanList.add(seckillGoodsBean);
                            }
                        }
                        if (bean.getGoods_lists() != null && bean.getGoods_lists().size() > 0) {
                            if (page == 1) {
                                // The recommend header footer is added once, on page 1; later
                                // pages append goods without another header.
                                addFooter(R.layout.layout_seckill_recommend_title);
                            }
                            beanList.addAll(bean.getGoods_lists());
                        }
                        // Remind entries always come before recommended ones. For example, page 1
                        // with 3 reminders and 5 goods posts 8 items: indices 0–2 have view type 2
                        // and indices 3–7 fall to type 1. The empty string is the message passed
                        // for no data.
                        postData(beanList, "");
                    }

                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                    }
                }));
    }

    @Override
    protected int getCustomViewType(int position) {
        // Any view type other than 2, including the unset value on recommended goods, maps to 1.
        if (items.get(position).getViewType() == 2) {
            return 2;
        }
        return 1;
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // One holder class serves both view types because viewType is not used here; the holder
        // gets removeItem as its callback.
        return new SeckillListViewHolder(parent, this::removeItem);
    }

    private void removeItem(int position) {
        adapter.remove(position);
        // reload from the first page once the list is empty
        if (adapter.getAllData().size() == 0) {
            // Resetting page to 1 makes onSuccess clear the adapter, redo the title and re-add the
            // footers, instead of appending as page 2.
            page = 1;
            loadData();
        }
    }
}
