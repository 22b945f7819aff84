/*
 * Lets the user browse nearby parties through a horizontal strip of categories above four sort
 * tabs, each tab a PartyListFragment for sort 1 to 4. Categories are loaded from
 * rendezvous_cat_list, with a local all-categories entry placed first. Tapping a category marks it
 * as the only chosen one and posts it on the default EventBus. The floating button starts
 * PartyCreateActivity for a result, with request code 999.
 */
package com.telvoro.carfriend.ui.home.party;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.BaseActivity;
import com.base.Presenter;
import com.google.android.material.tabs.TabLayout;
import com.util.GlideUtils;
import com.util.XToastHelper;
import com.view.DragFloatImageView;
import com.view.TabPagerBuilder;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.party.PartyClassify;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.calravio.ycrefreshviewlib.YCRefreshView;
import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.item.SpaceViewItemLine;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.HttpCallback;

import com.zhouyou.http.EasyHttp;

/**
 * 附近的聚会
 */
public class NearbyPartyActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.mRecyclerView)
    YCRefreshView mRecyclerView;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.create_party)
    DragFloatImageView createParty;
    private List<String> sortTitles = new ArrayList<>();
    private List<Fragment> fragments;
    private RecyclerArrayAdapter<PartyClassify> classifyAdapter;
    /**
     * Backs classifyAdapter. After a successful load both hold the same entries in the same order,
     * so an adapter position also indexes this list.
     */
    private List<PartyClassify> classifies = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_party);
        setTitle(R.string.near_by_party);
    }

    @Override public Presenter initPresenter() {return null;}

    @Override protected void initData() {
        createParty.setPlace(2);

        // A horizontal layout makes the categories scroll sideways as a strip.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mRecyclerView.addItemDecoration(new SpaceViewItemLine(4));
        classifyAdapter = new RecyclerArrayAdapter<PartyClassify>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ClassifyHolder(parent);
            }
        };
        mRecyclerView.setAdapterWithProgress(classifyAdapter);

        classifyAdapter.setOnItemClickListener(this::onClassifySelected);


        // Sort titles pair with fragments by index: tab 0 (最近距离) is sort 1, through tab 3 (信誉最高),
        // which is sort 4.
        sortTitles.add("最近距离");
        sortTitles.add("最快开始");
        sortTitles.add("最多参与");
        sortTitles.add("信誉最高");

        fragments = new ArrayList<>();
        fragments.add(PartyListFragment.newInstance(1));
        fragments.add(PartyListFragment.newInstance(2));
        fragments.add(PartyListFragment.newInstance(3));
        fragments.add(PartyListFragment.newInstance(4));

        TabPagerBuilder.create(mContext, tabLayout, getSupportFragmentManager(), mViewPager)
                .setFragments(fragments)
                .setTitles(sortTitles)
                .setSelectedTextSize(16)
                .setUnselectedTextSize(14)
                .build();
        loadClassifies();
    }

    //选择了某个分类
    private void onClassifySelected(int position) {
        if (position < 0) return;
        for (PartyClassify classify : classifies) {
            classify.setChoice(false);
        }
        classifies.get(position).setChoice(true);
        EventBus.getDefault().post(classifies.get(position));
        classifyAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.create_party)
    public void onViewClicked() {
        //创建聚会
        startActivityForResult(new Intent(mContext, PartyCreateActivity.class), 999);
    }

    //获取聚会分类列表
    protected void loadClassifies() {
        // With a cache key and CACHEANDREMOTEDISTINCT mode, onSuccess may run for cached data and
        // again for remote data. Each run clears the adapter before adding, so rows do not pile
        // up.
        addDisposable(EasyHttp.get("party/v1/rendezvous_cat_list")
                .cacheKey("party/v1/rendezvous_cat_list")
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .execute(new HttpCallback<List<PartyClassify>>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(mContext, e.getMessage());
                        // The error is shown as the empty view only if no categories are held.
                        if (classifies.size() == 0) mRecyclerView.showEmpty(R.id.tv_content, e.getMessage());
                    }
                    @Override
                    public void onSuccess(List<PartyClassify> classifies) {
                        // The received list replaces the field and gets the all-categories entry
                        // at index 0, so server categories start at position 1.
                        NearbyPartyActivity.this.classifies = classifies;
                        //需要添加一个全部分类
                        PartyClassify allClassify = new PartyClassify();
                        // This entry gets only a local drawable, which ClassifyHolder shows when
                        // getClassX is empty.
                        allClassify.setDrawable(R.drawable.ic_party_all);
                        allClassify.setId("");
                        NearbyPartyActivity.this.classifies.add(0, allClassify);

                        classifyAdapter.clear();
                        classifyAdapter.addAll(NearbyPartyActivity.this.classifies);
                    }
                }));
    }


    class ClassifyHolder extends BaseViewHolder<PartyClassify> {
        private ImageView image = (ImageView) getView(R.id.image);
        private ImageView choiceView = (ImageView) getView(R.id.party_choice);
        public ClassifyHolder(ViewGroup parent) {
            super(parent, R.layout.item_party_classify);
        }

        @Override public void setData(PartyClassify data) {
            super.setData(data);
            // A remote image takes priority over the drawable. If there is neither, the ImageView
            // keeps whatever it showed before.
            if (!TextUtils.isEmpty(data.getClassX())) {
                GlideUtils.loadRoundedImage(mContext, data.getClassX(), image);
            } else if (data.getDrawable() != 0) {
                GlideUtils.loadRoundedImage(mContext, data.getDrawable(), image);
            }
            // Driven by the choice flag that onClassifySelected sets.
            if (data.isChoice()) choiceView.setVisibility(View.VISIBLE);
            else choiceView.setVisibility(View.GONE);

        }
    }
}
