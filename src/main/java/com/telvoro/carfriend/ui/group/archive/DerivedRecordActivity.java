/*
 * Shows archive records split into tabs: one tab holding every record, then one tab per category.
 * initData reads the mode from the intent extras, and loadData starts two independent requests,
 * one for categories and one for records. Each success callback stores its list and calls
 * setupTabs, which does nothing until both lists exist, so whichever request finishes last builds
 * the tabs. Dialog results and bus events lead to a full reload, a category-only reload, or a
 * rebuild from the cached lists, and the fragments read the categories back through getCategories.
 */
package com.telvoro.carfriend.ui.group.archive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.google.android.material.tabs.TabLayout;
import com.util.AppUtils;
import com.util.NumberUtils;
import com.util.SpUtils;
import com.util.XToastHelper;
import com.view.TabPagerBuilder;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.group.ArchhiveListBean;
import com.telvoro.carfriend.entity.group.CategoryBean;
import com.telvoro.carfriend.entity.group.UserCategoryBean;
import com.telvoro.carfriend.popup.SingleSelectionPopup;
import com.zhouyou.http.EasyHttp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx_activity_result2.Result;
import rx_activity_result2.RxActivityResult;

import unnamed.ClickGuard;
import unnamed.ApiException;
import unnamed.HttpCallback;

public class DerivedRecordActivity extends BaseActivity {

    @BindView(R.id.et_keyword)
    EditText etKeyword;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.manage)
    ImageView manage;
    private Intent intent;
    private List<String> titles = new ArrayList<>();
    /**
     * Forced to true when no group id is given, so export-record mode always passes admin rights
     * to the fragments and to search.
     */
    private boolean isAdmin;
    /**
     * An empty or missing id selects the personal export-record mode; a non-empty one selects
     * group mode, which changes the title, the toolbar and both request URLs.
     */
    private String groupId;
    TabPagerBuilder tabHelper;
    /**
     * Null until the category request succeeds; setupTabs and search both wait for it and for
     * archiveList.
     */
    private List<CategoryBean> categories;
    private List<ArchhiveListBean> archiveList;
    private List<Fragment> fragments;

    /**
     * The extra keys written here must match the ones initData reads back.
     */
    public static Intent newIntent(Context context, boolean isAdmin, String groupId) {
        Intent intent = new Intent(context, DerivedRecordActivity.class);
        intent.putExtra("isAdmin", isAdmin);
        intent.putExtra("group_id", groupId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_derived_record);
    }


    @Override
    public Presenter initPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        intent = getIntent();
        isAdmin = intent.getBooleanExtra("isAdmin", false);
        groupId = intent.getStringExtra("group_id");
        registerEventBus();

        // Example: group id "42" with isAdmin true gives the group title and a toolbar add action;
        // "42" with isAdmin false hides the manage icon; a null id gives the export title and
        // keeps the manage icon visible.
        if (!TextUtils.isEmpty(groupId)) {
            setTitle("群精华");
            if (isAdmin) {
                TextView rightTextView = toolbar.getRightTextView();
                rightTextView.setText("新增");
                rightTextView.setTextColor(ContextCompat.getColor(mContext, R.color.indigoa400));
                // 设置leftDrawable
                Drawable leftDrawable = getResources().getDrawable(R.drawable.ic_add_phone);
                leftDrawable.setBounds(0, 0, AppUtils.dp2px(mContext, 18.0F), AppUtils.dp2px(mContext, 18.0F));
                rightTextView.setCompoundDrawables(leftDrawable, null, null, null);
                rightTextView.setOnClickListener(view1 -> showAddPopup(view1));
            } else {
                manage.setVisibility(View.GONE);
            }
        } else {
            setTitle("导出记录");
            isAdmin = true;
        }

        initSearch();
        loadData();
    }

    /**
     * Offers a single choice; picking it opens SearchRecordActivity in select mode, and a
     * RESULT_OK from there reloads both categories and records so an added record shows up in the
     * tabs.
     */
    private void showAddPopup(View view) {
        List<String> data = new ArrayList<>();
        data.add("从导出记录添加");

        SingleSelectionPopup<String> selectionPopup = new SingleSelectionPopup<>(mContext);
        selectionPopup.setItems(data, new SingleSelectionPopup.ItemCallback<String>() {

            @Override
            public void bindItemView(TextView tv, String item) {
                tv.setText(item);
            }

            @Override
            public void onItemChosen(String item, int position) {
                addDisposable(RxActivityResult.on(mContext)
                        .startIntent(SearchRecordActivity.createSelectIntent(mContext, groupId, true))
                        .subscribe(result -> handleResult(result)));
            }

            private void handleResult(Result result) throws Exception {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    loadData();
                }
            }
        });
    }

    /**
     * On a reload the previous lists are still cached, so the tabs may be rebuilt twice: once when
     * the first response arrives, paired with the other list's older value, and again when the
     * second response arrives.
     */
    private void loadData() {
        loadCategories();
        loadArchives();
    }

    /**
     * Read by each fragment's view holders; it is non-null whenever those fragments exist, because
     * setupTabs only creates them after the categories have loaded.
     */
    public List<CategoryBean> getCategories() {
        return categories;
    }

    private void loadCategories() {
        showLoadingDialog("");
        addDisposable(EasyHttp.get(TextUtils.isEmpty(groupId) ? "group/v1/getUserCategory" : "group/v1/getUserGroupCategory")
                .params("group_id", groupId)
                .execute(new HttpCallback<UserCategoryBean>() {
                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        XToastHelper.showError(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(UserCategoryBean userCategoryBean) {
                        dismissLoadingDialog();
                        categories = userCategoryBean.getCategory();
                        // A response without a category list still yields an empty list, so
                        // setupTabs can build the all-records tab on its own.
                        if (categories == null) {
                            categories = new ArrayList<>();
                        }

                        // The sort string is matched to categories by position: with "5,2" and
                        // three categories, the first gets 5, the second 2, and the third keeps
                        // its own value. The list is re-sorted only when a sort string is present.
                        if (userCategoryBean.getSort() != null) {
                            String[] sorts = userCategoryBean.getSort().split(",");
                            if (sorts.length > 0) {
                                for (int i = 0; i < categories.size(); i++) {
                                    if (i < sorts.length) {
                                        categories.get(i).setSort(NumberUtils.toInt(sorts[i]));
                                    }
                                }
                            }

                            CategoryBean.CityComparator comparator = new CategoryBean.CityComparator();
                            Collections.sort(categories, comparator);
                        }

                        setupTabs(categories, archiveList);
                    }
                })
        );
    }

    private void loadArchives() {
        addDisposable(EasyHttp.get(TextUtils.isEmpty(groupId) ? "group/v1/archive_list" : "group/v1/archiveGrouplist")
                .params("group_id", groupId)
                .execute(new HttpCallback<List<ArchhiveListBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(List<ArchhiveListBean> archhiveListBeans) {
                        dismissLoadingDialog();
                        archiveList = archhiveListBeans;
                        setupTabs(categories, archiveList);
                    }
                })
        );
    }

    private void setupTabs(List<CategoryBean> categories, List<ArchhiveListBean> archiveList) {
        // Either list being null means its request has not succeeded yet, so nothing is built.
        if (categories == null || archiveList == null) return;


        // Mark the archive saved as pinned so it sorts first
        int archhiveTop = (int) SpUtils.getValue(mContext,"ArchhiveTop",0);
        if(archhiveTop>0){
            // Entries before the pinned one are reset to 0 and the loop stops at the match, so
            // entries after it keep the sort values they already had.
            for (ArchhiveListBean listBean:archiveList){
                listBean.setSort(0);
                if(listBean.getId()==archhiveTop){
                    listBean.setSort(1);
                    break;
                }
            }
        }


        Collections.sort(archiveList, new ArchhiveListBean.CityComparator());

        // Tab 0 holds the whole sorted list, and each later tab i+1 matches categories.get(i),
        // keeping titles and fragments aligned by index.
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        titles.add("最新");
        fragments.add(DerivedRecordFragment.newInstance(archiveList, isAdmin,groupId));

        // Records are grouped by category id: with categories 1 and 2 and records whose
        // category_id is 1, 1, 2 and 7, the tabs hold 4, 2 and 1 records, and the record in
        // category 7 appears only in the first tab. Each category tab keeps the order sorted
        // above.
        for (int i = 0; i < categories.size(); i++) {
            CategoryBean category = categories.get(i);
            List<ArchhiveListBean> archives = new ArrayList<>();
            for (ArchhiveListBean archive : archiveList) {
                if (archive.getCategory_id() == category.getId()) {
                    archives.add(archive);
                }
            }
            titles.add(category.getName());
            fragments.add(DerivedRecordFragment.newInstance(archives, isAdmin,groupId));
        }

        // The pager and its tab styling are set up once; later calls only swap fragments and
        // titles.
        if (tabHelper == null) {
            tabHelper = TabPagerBuilder.create(mContext, mTabLayout, getSupportFragmentManager(), mViewPager)
                    .setFragments(fragments)
                    .setTitles(titles)
                    .setSelectedTextColor(R.color.indigoa400)
                    .setSelectedTextSize(16)
                    .setUnselectedTextSize(14);
            tabHelper.build();
        } else {
            tabHelper.setData(fragments, titles);
        }
    }

    /**
     * String events arrive on the main thread: "updateList" rebuilds the tabs from the cached
     * lists with no network call, while "updateArchhiveListFomeNew" refetches both lists. Any
     * other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(String event) {
        if ("updateList".equals(event)) {
            setupTabs(categories, archiveList);
        }
        if ("updateArchhiveListFomeNew".equals(event)) {
            loadData();
        }
    }


    /**
     * 初始化搜索
     */
    private void initSearch() {
        // The leading spaces leave room for the icon: the ImageSpan covers only the first
        // character, replacing it with a 12dp search icon aligned to the baseline.
        SpannableString hint = new SpannableString("   快速搜索");

        Drawable leftDrawable = getResources().getDrawable(R.drawable.ic_search_gray);
        leftDrawable.setBounds(0, 0, AppUtils.dp2px(mContext, 12.0F), AppUtils.dp2px(mContext, 12.0F));
        ImageSpan leftSpan = new ImageSpan(leftDrawable, ImageSpan.ALIGN_BASELINE);
        hint.setSpan(leftSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        etKeyword.setHint(hint);

        etKeyword.setOnClickListener(view -> onSearchClicked(view));
    }

    /**
     * Search opens only once both lists have loaded, because both are passed into the search
     * screen's intent.
     */
    private void onSearchClicked(View view) {
        if (!ClickGuard.isValidClick()) {
            return;
        }

        if (archiveList == null || categories == null) {
            return;
        }

        startActivity(SearchRecordActivity.createIntent(mContext, archiveList, categories, groupId, isAdmin));
    }

    @OnClick(R.id.manage)
    public void onViewClicked() {
        if (!ClickGuard.isValidClick()) {
            return;
        }
        addDisposable(RxActivityResult.on(mContext)
                .startIntent(ClassifyManageActivity.createIntent(mContext, groupId))
                .subscribe(result -> onClassifyResult(result)));
    }

    /**
     * After category management returns RESULT_OK only the categories are refetched; the cached
     * record list is reused and regrouped under the new categories.
     */
    private void onClassifyResult(Result result) throws Exception {
        if (result.getResultCode() == Activity.RESULT_OK) {
            loadCategories();
        }
    }
}
