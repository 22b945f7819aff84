/*
 * Shows the party screen: a horizontal strip of party categories fetched from the server, four
 * sort tabs that page between PartyListFragment instances, and a location label the user can
 * change through an address picker. Setup waits for lazyLoad, which builds the category adapter
 * and the pager before tryLazyLoad fetches categories, so the adapter already exists when the
 * callback fills it. Choosing a category marks it alone as chosen and posts it on EventBus.
 * Choosing a location geocodes the last segment of the picked path and posts "PartyCreate" when
 * that succeeds. Tab clicks and page swipes both go through selectTab, which keeps the tab
 * highlight and the pager position in step.
 */
package com.telvoro.carfriend.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.adapter.FragmentAdapter;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.base.BaseFragment;
import com.base.Presenter;
import com.bean.AreaBean;
import com.milelia.AddressPickerPopup;
import com.util.GlideUtils;
import com.util.XToastHelper;
import com.view.DragFloatImageView;
import com.telvoro.carfriend.R;
import com.telvoro.carfriend.entity.party.PartyClassify;
import com.telvoro.carfriend.ui.home.party.MyPartyActivity;
import com.telvoro.carfriend.ui.home.party.PartyCreateActivity;
import com.telvoro.carfriend.ui.home.party.PartyListFragment;
import com.telvoro.maplib.LocationCache;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.model.CacheMode;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.calravio.ycrefreshviewlib.YCRefreshView;
import org.calravio.ycrefreshviewlib.adapter.RecyclerArrayAdapter;
import org.calravio.ycrefreshviewlib.item.SpaceViewItemLine;
import org.calravio.ycrefreshviewlib.viewHolder.BaseViewHolder;

import unnamed.ApiException;
import unnamed.ClickGuard;
import unnamed.HttpCallback;

public class PartyFragment extends BaseFragment {
    /**
     * Its id comes from com.telvoro.maplib.R, not the app's own R, and the binding class looks it
     * up in that same R.
     */
    @BindView(com.telvoro.maplib.R.id.mRecyclerView)
    YCRefreshView mRecyclerView;


    @BindView(R.id.ll_tab1)
    RelativeLayout llTab1;
    @BindView(R.id.ll_tab2)
    RelativeLayout llTab2;
    @BindView(R.id.ll_tab3)
    RelativeLayout llTab3;
    @BindView(R.id.ll_tab4)
    RelativeLayout llTab4;
    /**
     * Filled in lazyLoad in tab order, so index i here is pager page i and the index that
     * selectTab receives.
     */
    private List<RelativeLayout> tabLayouts = new ArrayList<>();
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    private List<Fragment> fragments;

    /**
     * Replaced wholesale by the server list in onSuccess, with a locally made entry at index 0.
     * onClassifySelected indexes into it with adapter positions, so the two lists must keep the
     * same order.
     */
    private List<PartyClassify> classifies = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    private RecyclerArrayAdapter<PartyClassify> adapter;

    @BindView(R.id.create_party)
    DragFloatImageView createParty;
    @BindView(R.id.locationTv)
    TextView locationTv;
    private AddressPickerPopup addressPickerPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_party;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Registers this fragment so onEventMainThread receives posts from the moment the views
        // exist, before lazyLoad runs.
        registerEventBus();
    }
    @Override
    protected void initData() {

    }

    @Override
    protected void lazyLoad() {
        createParty.setPlace(2);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));       // 设置布局管理器
        int spaceInPixels2 = 4;
        mRecyclerView.addItemDecoration(new SpaceViewItemLine(spaceInPixels2));
        // The adapter is kept in a field so the tryLazyLoad callback and onClassifySelected can
        // refill and redraw it. Each row uses PartyClassifyViewHolder.
        mRecyclerView.setAdapterWithProgress(adapter = new RecyclerArrayAdapter<PartyClassify>(activity) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new PartyClassifyViewHolder(parent);
            }

        });
        adapter.setOnItemClickListener(this::onClassifySelected);

        tabTitles.add("最近距离");
        tabTitles.add("最快开始");
        tabTitles.add("最多参与");
        tabTitles.add("信誉最高");

        fragments = new ArrayList<>();
        fragments.add(PartyListFragment.newInstance(1));
        fragments.add(PartyListFragment.newInstance(2));
        fragments.add(PartyListFragment.newInstance(3));
        fragments.add(PartyListFragment.newInstance(4));
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(fragmentAdapter);
        // With four pages the limit is 3, so every list fragment stays alive and keeps its state
        // while the user moves between tabs.
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int i) {
                // Swipes reuse selectTab so the tab highlight follows the page. Calling
                // setCurrentItem for the page already shown does not change the page.
                selectTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayouts.add(llTab1);
        tabLayouts.add(llTab2);
        tabLayouts.add(llTab3);
        tabLayouts.add(llTab4);
        // Starts on tab 0 before the category fetch, so the first list is highlighted and shown at
        // once.
        selectTab(0);
        tryLazyLoad();
    }

    /**
     * Positions come from the adapter, whose list is classifies after onSuccess, and a negative
     * position is ignored. Clearing every flag first keeps at most one entry chosen: tapping
     * position 2 after position 0 leaves only 2 chosen.
     */
    private void onClassifySelected(int position) {
        if (position < 0) {
            return;
        }
        for (PartyClassify classify : classifies) {
            classify.setChoice(false);
        }
        classifies.get(position).setChoice(true);
        // Posts the chosen PartyClassify instance itself, with its choice flag already set.
        EventBus.getDefault().post(classifies.get(position));
        adapter.notifyDataSetChanged();
    }

    /**
     * Row for one category: an icon, plus a check mark shown only while the entry is chosen.
     */
    class PartyClassifyViewHolder extends BaseViewHolder<PartyClassify> {
        private ImageView imageView;
        private ImageView choiceView;

        public PartyClassifyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_party_classify);

            imageView = (ImageView) getView(R.id.image);
            choiceView = (ImageView) getView(R.id.party_choice);
        }

        @Override
        public void setData(PartyClassify data) {
            super.setData(data);
            // Server categories carry an image URL in classX. The local entry at index 0 has none,
            // so it falls back to its drawable resource.
            if (!TextUtils.isEmpty(data.getClassX())) {
                GlideUtils.loadThumbnail(activity, data.getClassX(), imageView);
            } else if(data.getDrawable()!=0){
                GlideUtils.loadThumbnail(activity, data.getDrawable(), imageView);
            }

            // Both branches are needed because rows are recycled, and setting only VISIBLE would
            // leave check marks on rows that are no longer chosen.
            if (data.isChoice()) {
                choiceView.setVisibility(View.VISIBLE);
            } else {
                choiceView.setVisibility(View.GONE);
            }
        }
    }


    @OnClick({R.id.ll_tab1, R.id.ll_tab2, R.id.ll_tab3, R.id.ll_tab4, R.id.create_party,R.id.locationLl,R.id.ll_my_party})
    public void onViewClicked(View view) {
        // Returns before any case runs when ClickGuard.isValidClick is false. This is on top of
        // the debouncing listener the binding class installs.
        if(!ClickGuard.isValidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_tab1:
                selectTab(0);
                break;
            case R.id.ll_tab2:
                selectTab(1);
                break;
            case R.id.ll_tab3:
                selectTab(2);
                break;
            case R.id.ll_tab4:
                selectTab(3);
                break;

            case R.id.locationLl:
                String path = LocationCache.getInstance().getProvince();
                String city = LocationCache.getInstance().getCity();
                String district = LocationCache.getInstance().getDistrict();
                // The popup is built only once and seeded with the cached province, city and
                // district at that first open. Later opens reuse it and do not read LocationCache
                // again.
                if (addressPickerPopup == null) {
                    addressPickerPopup = new AddressPickerPopup(activity, path, city, district);
                    addressPickerPopup.setOnSureListener((path1, provinceStr, cityStr, districtStr) -> updateLocation(path1, provinceStr, cityStr, districtStr));
                }
                addressPickerPopup.showBottomPopup();

                break;
            case R.id.create_party:
                // Opens the create screen for a result with request code 999.
                startActivityForResult(new Intent(activity, PartyCreateActivity.class),999);
                break;
            case R.id.ll_my_party:
                readyGo(MyPartyActivity.class);
                break;
        }
    }

    /**
     * Marks only tab postion as selected and bold, then moves the pager. Each tab's label is read
     * as child 0 of its layout, so every tab layout must keep its TextView first.
     */
    private void selectTab(int postion) {
        for (int i = 0; i < tabLayouts.size(); i ++) {
            RelativeLayout layout = tabLayouts.get(i);
            TextView tv = (TextView) layout.getChildAt(0);
            layout.setSelected(i == postion);
            tv.getPaint().setFakeBoldText(i == postion);
        }
        mViewPager.setCurrentItem(postion);

    }

    protected void tryLazyLoad() {
        // CACHEANDREMOTEDISTINCT can deliver the cached categories first and then the remote list
        // when it differs, so onSuccess may run more than once. Each run rebuilds the adapter from
        // scratch.
        addDisposable(EasyHttp.get("party/v1/rendezvous_cat_list")
                .cacheKey("party/v1/rendezvous_cat_list")
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .execute(new HttpCallback<List<PartyClassify>>() {
                    @Override
                    public void onError(ApiException e) {
                        XToastHelper.showError(activity,e.getMessage());
                        // The empty view with the error text appears only when nothing has loaded
                        // yet. If a list is already shown, the toast alone reports the failure.
                        if(classifies.size()==0){
                            mRecyclerView.showEmpty(R.id.tv_content, e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(List<PartyClassify> partyClassifies) {
                        // The callback's list becomes classifies itself, so the insert below
                        // changes that list. The entry with an empty id and the all drawable goes
                        // first, which shifts the server entries to positions 1 and up.
                        classifies = partyClassifies;
                        PartyClassify partyClassify = new PartyClassify();
                        partyClassify.setDrawable(R.drawable.ic_party_all);
                        partyClassify.setId("");
                        classifies.add(0,partyClassify);
                        // Clearing before addAll stops repeated callbacks from stacking duplicate
                        // rows.
                        adapter.clear();
                        adapter.addAll(classifies);
                    }
                }));
    }


    @Override
    public Presenter initPresenter() {
        return null;
    }

    /**
     * Only the last space-separated segment of path is shown: a path "A B C" gives "C". Returning
     * when it already matches the label skips a geocode for an unchanged choice.
     */
    private void updateLocation(final String path, AreaBean province, AreaBean city, AreaBean district) {
        String[] tmp = path.split(" ");
        if (tmp.length > 0) {
            String loca = tmp[tmp.length - 1];

            if(loca.equals(locationTv.getText().toString())){
                return;
            }
            locationTv.setText(loca);


            GeocodeSearch geocodeSearch = new GeocodeSearch(activity);
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                    // The event is posted only for a successful search that returns at least one
                    // address.
                    if (i == AMapException.CODE_AMAP_SUCCESS) {
                        if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                                geocodeResult.getGeocodeAddressList().size() > 0) {
                            GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                            EventBus.getDefault().post("PartyCreate");
                        }
                    }
                }
            });
            // Geocodes the label that was just set, with "29" passed as the query's city argument.
            GeocodeQuery q =  new GeocodeQuery(locationTv.getText().toString(), "29");
            // Runs asynchronously, and onGeocodeSearched reports the result later.
            geocodeSearch.getFromLocationNameAsyn(q);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object message) {
        // The Object parameter means every posted type arrives here on the main thread. Only the
        // string "UpdateLocation" is acted on, and it copies the cached district into the label
        // when that district is not empty.
        if(message instanceof String && "UpdateLocation".equals(message.toString())){
            //更新集合地址
            if(!TextUtils.isEmpty(LocationCache.getInstance().getDistrict())){
                locationTv.setText(LocationCache.getInstance().getDistrict());
            }
        }
    }

}
