/*
 * Hosts a five-page profile completion flow in a NoScrollViewPager. initData reads the avatar,
 * name, sex and flow type from the launching intent, seeds submitParams with the flow type and the
 * cached location, and creates the five page fragments. Pages change through setPage, and activity
 * results go to the first page while it is showing. submitParams and the profile fields are public
 * state that outside code can read and fill.
 */
package com.telvoro.carfriend.user.ui.new_account;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.adapter.FragmentAdapter;
import com.base.BaseActivity;
import com.base.BasePresenter;
import com.util.NumberUtils;
import com.util.SensitiveWordFilter;
import com.view.NoScrollViewPager;
import com.telvoro.carfriend.R;
import com.telvoro.maplib.LocationCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PerfectInfoActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    private PerfectInfoOneFrag pageOne;
    private PerfectInfoTwoFrag pageTwo;
    private PerfectInfoThreeFrag pageThree;
    private PerfectInfoFourFrag pageFour;
    private PerfectInfoFiveFrag pageFive;
    /**
     * Request parameters collected for submission; initData writes perfectType, longitude and
     * latitude, plus address when a location is cached.
     */
    public Map<String, Object> submitParams = new HashMap<>();
    public String headImg;
    public String userName;
    public int sex = 1;
    public int perfectType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_info);
    }

    @Override
    protected int showToolBarType() {
        return NO_TITLE;
    }

    @Override
    protected void initData() {
        headImg = getIntent().getStringExtra("headImg");
        userName = getIntent().getStringExtra("userName");
        // The sex extra is read as a String and converted with NumberUtils.toInt, replacing the
        // default of 1.
        sex = NumberUtils.toInt(getIntent().getStringExtra("sex"));
        perfectType = getIntent().getIntExtra("type", 0);

        submitParams.put("perfectType", perfectType);
        // Coordinates default to "0" strings and are replaced, as strings, only when LocationCache
        // holds a location.
        submitParams.put("longitude", "0");
        submitParams.put("latitude", "0");
        if (LocationCache.getInstance().getLocation() != null) {
            submitParams.put("address", LocationCache.getInstance().getLocation().getPoiName());
            submitParams.put("longitude", "" + LocationCache.getInstance().getLocation().getLongitude());
            submitParams.put("latitude", "" + LocationCache.getInstance().getLocation().getLatitude());
        }

        List<Fragment> fragments = new ArrayList<>();
        pageOne = new PerfectInfoOneFrag();
        pageTwo = new PerfectInfoTwoFrag();
        pageThree = new PerfectInfoThreeFrag();
        pageFour = new PerfectInfoFourFrag();
        pageFive = new PerfectInfoFiveFrag();
        fragments.add(pageOne);
        fragments.add(pageTwo);
        fragments.add(pageThree);
        fragments.add(pageFour);
        fragments.add(pageFive);
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentAdapter);
        // With five pages the limit is 4, so every page stays created whichever page is current,
        // and entered data survives paging.
        viewPager.setOffscreenPageLimit(fragments.size()-1);

        SensitiveWordFilter.loadSensitiveWords(mContext);
    }

    public void setPage(int page){
        viewPager.setCurrentItem(page);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only page one receives results, and only while it is current; the other pages never get
        // them.
        if (viewPager.getCurrentItem() == 0){
            pageOne.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * This screen has no presenter.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
