/*
 * Shows a paged two-column grid of subsidy goods for one parent category passed in the intent,
 * with a horizontal strip of subcategory tabs and a sort popup above it. initViews reads the
 * intent extras and wires both lists. loadData is the hook overridden from ListActivity, and it is
 * also called directly after a tab or sort change; it posts the current tab, sort, page and type
 * to the subsidyGoods endpoint. The chosen tab and sort stay in fields, so later pages reuse them.
 * Tapping a good opens its page in ShoppingActivity.
 */
package com.telvoro.carfriend.c2c.subsidy;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.Urls;
import com.base.ListActivity;
import com.util.SpUtils;
import com.util.XToastHelper;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.ShoppingActivity;
import com.telvoro.carfriend.c2c.bean.CatetabBean;
import com.telvoro.carfriend.c2c.bean.SubsidyBean;
import com.telvoro.carfriend.c2c.bean.SubsidyGoodsBean;
import com.telvoro.carfriend.c2c.bean.SubsidySortBean;
import com.telvoro.carfriend.c2c.popup.SubsidySortPopup;
import com.telvoro.carfriend.c2c.viewholder.SubsidyGoods1Holder;
import com.telvoro.carfriend.common.RentApp;
import com.zhouyou.http.EasyHttp;

import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ClickGuard;
import unnamed.HttpCallback;
import unnamed.ApiException;

public class SubsidyGoodsActivity extends ListActivity<SubsidyGoodsBean> {

    @BindView(R.id.tabRecyclerView)
    RecyclerView tabRecyclerView;
    @BindView(R.id.sort)
    ImageView sort;
    /**
     * Parent category taken from the intent; its name becomes the title and its cate_id is sent as
     * parent_id on every request.
     */
    CatetabBean category;
    /**
     * Passed through unchanged as the "type" request parameter.
     */
    private String listType;
    /**
     * Stays null until the user taps a tab; while it is null, requests send cate_id "0".
     */
    CatetabBean selectedTab;
    SubsidySortPopup sortPopup;
    /**
     * Stays null until a sort is picked; while it is null, requests send sort "1".
     */
    SubsidySortBean selectedSort;

    protected RecyclerArrayAdapter<CatetabBean> tabAdapter;

    @Override
    protected void initViews() {
        // The extra must be present under the "CatetabBean" key; otherwise category is null and
        // setTitle below throws.
        category = (CatetabBean) getIntent().getSerializableExtra("CatetabBean");
        listType = getIntent().getStringExtra("type");
        setTitle(category.getName());
        // Goods are laid out as a vertical staggered grid two columns wide.
        setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        initRefreshListener();
        setAutoLoadMore();
        // The clicked position indexes into items, the list loaded through postData.
        adapter.setOnItemClickListener(position -> {
            openGoodsDetail(position);
        });
        refreshView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.grey200));


        tabRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        tabRecyclerView.setAdapter(tabAdapter = new RecyclerArrayAdapter<CatetabBean>(mContext) {

            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new CategoryViewHolder(parent);
            }
        });
        tabAdapter.setOnItemClickListener(pos -> {
            onTabSelected(pos);
        });

    }

    /**
     * The page URL is Urls.goodsPageUrl followed by the goods id; the stored token and the app uid
     * are passed along with it.
     */
    private void openGoodsDetail(int position) {
        //商品url
        ShoppingActivity.start(mContext, Urls.goodsPageUrl + items.get(position).getGoods_id(), SpUtils.getToken(), RentApp.getInstance().getUid());
    }

    private void onTabSelected(int pos) {
        CatetabBean item = tabAdapter.getAllData().get(pos);
        // Tapping the tab that is already selected does nothing, so it triggers no reload. Tabs
        // are compared by cate_id with equals, so getCate_id must not be null.
        if (selectedTab != null && selectedTab.getCate_id().equals(item.getCate_id())) {
            return;
        }
        // Every flag is cleared before the chosen tab is set to "1", so only one tab is
        // highlighted; notifyDataSetChanged then repaints the colours in CategoryViewHolder.
        for (CatetabBean tab : tabAdapter.getAllData()) {
            tab.setSelected("0");
        }
        selectedTab = tabAdapter.getAllData().get(pos);
        selectedTab.setSelected("1");
        tabAdapter.notifyDataSetChanged();
        // The page is reset to 1 so the new filter starts from its first page, and onSuccess then
        // rebuilds the tab strip.
        page = 1;
        loadData();
    }

    @Override
    protected void loadData() {
        loadGoodsPage();
    }

    /**
     * 分页加载
     */
    private void loadGoodsPage() {
        // Example: with no tab or sort chosen on the first load, the request sends cate_id "0",
        // page "1", limit pageSize and sort "1", plus the parent id and type.
        addDisposable(
                EasyHttp.post("c2c/goods/subsidyGoods")
                        .params("cate_id", selectedTab == null ? "0" : selectedTab.getCate_id())
                        .params("page", page + "")
                        .params("limit", pageSize + "")
                        .params("parent_id", category.getCate_id() + "" + "")
                        .params("sort", selectedSort == null ? "1" : selectedSort.getSort())
                        .params("type", listType)
                        .execute(new HttpCallback<SubsidyBean>() {
                            @Override
                            public void onError(ApiException e) {
                                XToastHelper.showError(mContext, e.getMessage());
                                // The empty state is shown only when nothing has been loaded yet;
                                // otherwise existing goods stay on screen and only the toast
                                // appears.
                                if (items.size() == 0)
                                    showEmpty(e.getMessage());
                            }

                            @Override
                            public void onSuccess(SubsidyBean data) {
                                // The tab strip is replaced with the response's cat_tab list only
                                // on page 1, so loading more pages never duplicates the tabs.
                                if (page == 1) {
                                    tabAdapter.clear();
                                    tabAdapter.addAll(data.getCat_tab());

                                }


                                // Hands this page's goods to the ListActivity base.
                                postData(data.getList(), "");


                            }
                        })
        );


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subsidy_goods;
    }

    @Override
    protected BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Every goods cell uses SubsidyGoods1Holder with argument 1, whatever the viewType.
        return new SubsidyGoods1Holder(parent, 1);
    }

    @OnClick(R.id.sort)
    public void onViewClicked() {
        // ClickGuard.allowClick filters out rapid repeat taps before the popup is touched.
        if (!ClickGuard.allowClick()) {
            return;
        }
        // The popup and its listener are created once, on first use, and then reused.
        if (sortPopup == null) {
            sortPopup = new SubsidySortPopup(mContext);
            sortPopup.setListener((item, position) -> {
                onSortSelected(item, position);
            });
        }
        sortPopup.showAt(sort);
    }

    private void onSortSelected(SubsidySortBean item, int position) {
        // The popup is closed before the duplicate check, so picking the current sort still
        // dismisses it without a reload.
        sortPopup.close();
        if (selectedSort != null && selectedSort.getSort().equals(item.getSort())) {
            return;
        }
        selectedSort = item;
        page = 1;
        loadData();
    }


    /**
     * Tab cell that renders a subcategory name in deep orange when its selected flag is "1" and in
     * grey900 otherwise.
     */
    class CategoryViewHolder extends BaseViewHolder<CatetabBean> {
        TextView titleView;

        public CategoryViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_subsidy_menu);
            titleView = (TextView) getView(R.id.title);

        }

        @Override
        public void setData(CatetabBean item) {
            super.setData(item);
            setText(R.id.title, item.getName());
            // A null or empty selected value counts as not selected.
            if (!TextUtils.isEmpty(item.getSelected()) && item.getSelected().equals("1")) {
                setTextColor(R.id.title, ContextCompat.getColor(getContext(), R.color.deeporange400));

            } else {
                setTextColor(R.id.title, ContextCompat.getColor(getContext(), R.color.grey900));
            }
        }


    }
}
