/*
 * Shows a paged list of speed-zone goods under a collapsing header, with pull to refresh and load
 * more, and sends searches through other screens. loadSpeedGoods and searchGoods each request one
 * page using the shared page counter and pass the items to updateGoodsList. That method replaces
 * the list on page 1 and appends otherwise, then advances page and enables or disables load-more
 * by how many items arrived. Load-more picks search or the speed list by the serch text; refresh
 * clears that text and reloads page 1. Tapping the search bar opens SearchInputActivity and, on an
 * OK result, starts SubsidySearchActivity with the chosen keyword.
 */
package com.telvoro.carfriend.c2c.subsidy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Urls;
import com.base.BaseActivity;
import com.base.Presenter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.util.GlideUtils;
import com.util.SpUtils;
import com.util.XToastHelper;
import com.view.dialog.SureDialog;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.c2c.ShoppingActivity;
import com.telvoro.carfriend.c2c.bean.AppBarStateChangeListener;
import com.telvoro.carfriend.c2c.bean.SubsidyBean;
import com.telvoro.carfriend.c2c.bean.SubsidyGoodsBean;
import com.telvoro.carfriend.c2c.viewholder.SubsidyGoodsHolder;
import com.telvoro.carfriend.common.RentApp;
import com.telvoro.carfriend.ui.SearchInputActivity;

import java.util.ArrayList;
import java.util.List;

import com.zhouyou.http.EasyHttp;

import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import rx_activity_result2.Result;
import rx_activity_result2.RxActivityResult;

import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class SubsidySpeedGoodsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.luckyLl2)
    LinearLayout luckyLl2;
    @BindView(R.id.explainLl2)
    LinearLayout explainLl2;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.titleLl)
    LinearLayout titleLl;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.serch)
    TextView serch;
    @BindView(R.id.serchLl)
    LinearLayout serchLl;
    @BindView(R.id.ptr_layout)
    SmartRefreshLayout ptr_layout;
    /**
     * The adapter and goodsList are filled together in the same order, so a clicked adapter
     * position indexes straight into goodsList for the goods id.
     */
    protected RecyclerArrayAdapter<SubsidyGoodsBean> adapter;
    protected List<SubsidyGoodsBean> goodsList = new ArrayList<>();
    /**
     * Next page to request, shared by the speed and search requests. Refresh resets it to 1, and
     * only updateGoodsList moves it forward.
     */
    protected int page = 1;
    //一页条数
    protected int pageSize = 20;


    /**
     * The list is cast to ArrayList, so callers must pass an ArrayList or null. It is stored as a
     * serializable extra and read back in initData.
     */
    public static Intent newIntent(Activity activity, List<String> hotWords) {
        Intent intent = new Intent(activity, SubsidySpeedGoodsActivity.class);
        intent.putExtra("hot_words", (ArrayList) hotWords);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subsidy_speed_goods);
    }

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    /**
     * Set only from a page-1 speed response; while it is null or empty the explain buttons do
     * nothing.
     */
    private String explain;
    /**
     * Hot words from the launching intent, forwarded unchanged to SearchInputActivity.
     */
    private ArrayList<String> hotWords;
    @Override
    protected void initData() {
        hotWords = getIntent().getStringArrayListExtra("hot_words");
        toolbar.setTitle("");
        // Only the fully collapsed header shows the compact title row with the dark back icon; the
        // expanded and in-between states hide it and use the white icon.
        appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    titleLl.setVisibility(View.GONE);
                    toolbar.setNavigationIcon(R.drawable.head_back_white);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    titleLl.setVisibility(View.VISIBLE);
                    toolbar.setNavigationIcon(R.drawable.head_back);
                } else {
                    //中间状态
                    titleLl.setVisibility(View.GONE);
                    toolbar.setNavigationIcon(R.drawable.head_back_white);
                }
            }
        });
        // The navigation listener is set after setSupportActionBar, which installs its own
        // navigation handling on the toolbar and would replace a listener set earlier.
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        adapter = new RecyclerArrayAdapter<SubsidyGoodsBean>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new SubsidyGoodsHolder(parent, 1);
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        // A tap builds the goods page URL from goodsPageUrl plus the tapped item's goods id and
        // opens it in ShoppingActivity with the stored token and the app's uid.
        adapter.setOnItemClickListener(this::openGoodsDetail);
        // 上拉加载。下拉刷新
        ptr_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout event) {
                // Load-more follows the text in serch: a non-empty trimmed value runs the keyword
                // search, otherwise the speed list is loaded. Both use the current page.
                if (!TextUtils.isEmpty(serch.getText().toString().trim())) {
                    searchGoods(serch.getText().toString().trim());
                } else {
                    loadSpeedGoods();
                }
            }
        });
        ptr_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout event) {
                // Refresh always returns to the unfiltered speed list. Page 1 makes
                // updateGoodsList replace the old items, and clearing serch makes later load-more
                // calls use loadSpeedGoods.
                page = 1;
                serch.setText("");
                loadSpeedGoods();
            }
        });
        // The first load starts from page 1 with an empty keyword.
        serch.setText("");
        loadSpeedGoods();
    }

    private void onNavigationClick(View v) {
        finish();
    }

    /**
     * 打开商品详情页面
     *
     */
    private void openGoodsDetail(int position) {
        //商城内商品详情页链接
        ShoppingActivity.start(mContext, Urls.goodsPageUrl + goodsList.get(position).getGoods_id(), SpUtils.getToken(), RentApp.getInstance().getUid());
    }

    /**
     * 加载加速专区商品
     */
    private void loadSpeedGoods() {
        // The request is registered through addDisposable and sends page and limit as strings. Its
        // callback updates the list, the header image and the explanation.
        addDisposable(
                EasyHttp.post("c2c/goods/speedGoods")
                        .params("page", page + "")
                        .params("limit", pageSize + "")
                .execute(new HttpCallback<SubsidyBean>() {
                    @Override
                    public void onSuccess(SubsidyBean bean) {
                        // Both indicators are ended because this callback serves the refresh, the
                        // load-more and the first load alike.
                        ptr_layout.finishLoadMore(1);
                        ptr_layout.finishRefresh(1);
                        // Checked before showGoods, which may advance page, so the header image
                        // and explain come only from a page-1 response.
                        if(page == 1){
                            GlideUtils.loadImage(mContext,bean.getSpeed_bg(),image);
                            explain = bean.getSpeed_explain();
                        }
                        showGoods(bean.getList(), "");
                        // This check relies on updateGoodsList having already run, and
                        // runOnUiThread runs it at once only when called on the UI thread. An
                        // empty result with no footer adds the empty view once; a result with
                        // items removes the footers, including an empty view added earlier.
                        if (goodsList.size() == 0) {
                            if (adapter.getFooterCount() == 0) {
                                //无数据
                                setEmptyView(R.layout.view_custom_empty_data);
                            }
                        } else {
                            if (adapter.getFooterCount() > 0) {
                                adapter.removeAllFooter();
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Passing false marks the refresh or load as failed. Items already shown
                        // stay, and the empty view is added only when nothing is shown.
                        ptr_layout.finishLoadMore(false);
                        ptr_layout.finishRefresh(false);
                        XToastHelper.showError(mContext, e.getMessage());
                        if (goodsList.size() == 0
                                && adapter.getFooterCount() == 0) {
                            //无数据
                            setEmptyView(R.layout.view_custom_empty_data);
                        }
                    }
                })
        );
    }

    /**
     * Uses the same paging as loadSpeedGoods but filters by keyword, with type fixed to "2". It
     * leaves the header image and explain unchanged.
     */
    private void searchGoods(String keyword) {
        addDisposable(
                EasyHttp.post("c2c/goods/searchGoods")
                        .params("keywords", keyword)
                        .params("page", page + "")
                        .params("limit", pageSize + "")
                        .params("type", "2")
                        .execute(new HttpCallback<List<SubsidyGoodsBean>>() {
                            @Override
                            public void onSuccess(List<SubsidyGoodsBean> goodsList) {
                                // The parameter goodsList shadows the field, so the field is
                                // reached below through SubsidySpeedGoodsActivity.this.
                                showGoods(goodsList, "");
                                if (SubsidySpeedGoodsActivity.this.goodsList.size() == 0) {
                                    if(adapter.getFooterCount() == 0){
                                        //显示空视图
                                        setEmptyView(R.layout.view_custom_empty_data);
                                    }
                                } else {
                                    if (adapter.getFooterCount() > 0) {
                                        adapter.removeAllFooter();
                                    }
                                }
                            }

                            @Override
                            public void onError(ApiException e) {
                                XToastHelper.showError(mContext, e.getMessage());
                                // No parameter is in scope here, so goodsList is the activity's
                                // field.
                                if (goodsList.size() == 0
                                        && adapter.getFooterCount() == 0) {
                                    //无数据
                                    setEmptyView(R.layout.view_custom_empty_data);
                                }
                            }
                        })
        );
    }

    /**
     * 展示商品
     *
     */
    protected void showGoods(List<SubsidyGoodsBean> goodsList, String error) {
        // Adapter changes are posted to the UI thread, so the list is changed there whatever
        // thread the callback used.
        mContext.runOnUiThread(() -> updateGoodsList(goodsList));
    }

    /**
     * A page-1 response replaces the content; any later page appends to it.
     */
    private void updateGoodsList(List<SubsidyGoodsBean> goodsList) {
        if (page == 1) {
            adapter.clear();
            this.goodsList.clear();
        }
        this.goodsList.addAll(goodsList);
        adapter.addAll(goodsList);

        // Both branches advance page only when more than 10 items (pageSize / 2) arrive. For
        // example, 20 items on page 1 move page to 2, while 8 items leave it at 1 and, by the
        // check below, disable load-more.
        if (page == 1) {
            if (goodsList.size() > pageSize / 2) {
                page++;
            }
        }else{
            if (goodsList.size() > pageSize / 2) {
                page++;
            }
        }
        // The same threshold of more than 10 items chooses true for ptr_layout.setEnableLoadMore, otherwise
        // false.
        if(goodsList.size() <= pageSize / 2){
            ptr_layout.setEnableLoadMore(false);
        }else{
            ptr_layout.setEnableLoadMore(true);
        }
    }

    /**
     * 设置空视图
     *
     * @param layoutId
     */
    public void setEmptyView(@LayoutRes int layoutId) {
        // The empty state is an adapter footer, so callers use getFooterCount to see whether it is
        // already present and removeAllFooter to clear it when items arrive.
        adapter.addFooter(new RecyclerArrayAdapter.InterItemView() {

            @Override
            public View onCreateView(ViewGroup parent) {
                // Inflated without a parent; onBindView is empty because the layout has nothing to
                // fill.
                return LayoutInflater.from(mContext).inflate(layoutId, null);
            }

            @Override
            public void onBindView(View emptyView) {

            }
        });
    }

    @Override
    public Presenter initPresenter() {
        return null;
    }

    @OnClick({R.id.explainLl1, R.id.explainLl2,R.id.serchLl,R.id.serch,2131297589,2131297590})
    public void onViewClicked(View view) {
        // Clicks that ClickGuard rejects are dropped before any action runs.
        if(!ClickGuard.isAllowed()){
            return ;
        }
        switch (view.getId()) {
            case R.id.explainLl1:
            case R.id.explainLl2:
                // The explanation comes from the first speed page; before that page loads, or if
                // the explanation is empty, no dialog opens.
                if(!TextUtils.isEmpty(explain)){
                    SureDialog sureDialog = new SureDialog(mContext);
                    sureDialog.setTitleText("加速说明");
                    sureDialog.setContentText(explain);
                    sureDialog.setOnConfirmClickListener(v -> dismissDialog(sureDialog, v));
                    sureDialog.show();
                }
                break;
            case R.id.serchLl:
            case R.id.serch:
                Intent intent = new Intent(mContext, SearchInputActivity.class);
                // The search input screen gets type "3" and the hot words, and its result arrives
                // through RxActivityResult in onSearchResult.
                intent.putExtra("type","3");
                intent.putExtra("hot_words",hotWords);
                addDisposable(RxActivityResult.on(mContext)
                        .startIntent(intent)
                        .subscribe(this::onSearchResult));
                break;
        }
    }

    /**
     * 搜索对应的回调，获取被点击搜索框中的内容
     *
     * @param result
     * @throws Exception
     */
    private void onSearchResult(Result result) throws Exception {
        // Only an OK result opens the one-page SubsidySearchActivity with the chosen keyword. type
        // is put as an int because that screen reads it with getIntExtra, which returns its
        // default for a value of another type.
        if (result.resultCode() == Activity.RESULT_OK) {
            String searchKey = result.data().getStringExtra("search");
            Intent intent = new Intent(mContext,SubsidySearchActivity.class);
            intent.putExtra("search",searchKey);
            intent.putExtra("type",2);
            startActivity(intent);
        }
    }

    /**
     * Confirm only closes the dialog; the clicked view is not used.
     */
    private static void dismissDialog(SureDialog sureDialog, View v) {
        sureDialog.dismiss();
    }
}
